/*
 * Registers the app's JavaScript-facing plugins on a Hydra instance, pairing each page-visible
 * name with the canonical class name of its implementation. Plugins are passed as class-name
 * strings, not as instances, so this method only records name-to-class mappings. addAllPlugin
 * needs to run on a Hydra before pages call any of these names, and a name left out here has no
 * mapping on that instance.
 */
package com.briravel.zgt.hydra.control;

import com.iflytek.hydra.framework.Hydra;
import com.iflytek.plugin.download.DownloadPlugin;
import com.briravel.zgt.hydra.plugins.ALIFacePlugin;
import com.briravel.zgt.hydra.plugins.AppSharePlugin;
import com.briravel.zgt.hydra.plugins.BaiduMapPlugin;
import com.briravel.zgt.hydra.plugins.BlueToothPlugin;
import com.briravel.zgt.hydra.plugins.CommonBluetoothPlugin;
import com.briravel.zgt.hydra.plugins.ContactPlugin;
import com.briravel.zgt.hydra.plugins.CustomFilePlugin;
import com.briravel.zgt.hydra.plugins.CustomJumpPlugin;
import com.briravel.zgt.hydra.plugins.CustomPlugin;
import com.briravel.zgt.hydra.plugins.FacePlugin;
import com.briravel.zgt.hydra.plugins.HxcertcorePlugin;
import com.briravel.zgt.hydra.plugins.ISpeechPlugin;
import com.briravel.zgt.hydra.plugins.IntelligentSpeechPlugin;
import com.briravel.zgt.hydra.plugins.KxrzPlugin;
import com.briravel.zgt.hydra.plugins.QRCodePlugin;
import com.briravel.zgt.hydra.plugins.ScanRecordPlugin;
import com.briravel.zgt.hydra.plugins.ServicePermissionPlugin;
import com.briravel.zgt.hydra.plugins.SignetPlugin;
import com.briravel.zgt.hydra.plugins.StorePlugin;
import com.briravel.zgt.hydra.plugins.TranslatePlugin;
import com.briravel.zgt.hydra.plugins.UserPlugin;
import com.briravel.zgt.hydra.plugins.UtilPlugin;
import com.briravel.zgt.hydra.plugins.audio.AudioRecordPlugin;
import com.briravel.zgt.hydra.plugins.image.ImagePlugin;
import com.briravel.zgt.hydra.plugins.video.VideoPlugin;

public class HydraPluginHelper {

    /**
     * Each name string matches the simple class name today, but the two are independent. Renaming
     * a class updates the mapping through the class literal while the name pages use stays the
     * same.
     */
    public void addAllPlugin(Hydra  hydra){
        hydra.registerPlugin("IntelligentSpeechPlugin", IntelligentSpeechPlugin.class.getCanonicalName());// 智能对话
        hydra.registerPlugin("TranslatePlugin", TranslatePlugin.class.getCanonicalName());// 会议翻译
        hydra.registerPlugin("ISpeechPlugin", ISpeechPlugin.class.getCanonicalName());// 科大讯飞工具类
        hydra.registerPlugin("UserPlugin", UserPlugin.class.getCanonicalName());
        hydra.registerPlugin("ServicePermissionPlugin", ServicePermissionPlugin.class.getCanonicalName());
        hydra.registerPlugin("ALIFacePlugin", ALIFacePlugin.class.getCanonicalName());
        hydra.registerPlugin("FacePlugin", FacePlugin.class.getCanonicalName());
        hydra.registerPlugin("CustomPlugin", CustomPlugin.class.getCanonicalName());
        hydra.registerPlugin("QRCodePlugin", QRCodePlugin.class.getCanonicalName());
        // The audio, video and image plugins come from their own subpackages, and their imports
        // must match those paths.
        hydra.registerPlugin("AudioRecordPlugin", AudioRecordPlugin.class.getCanonicalName());
        hydra.registerPlugin("VideoPlugin", VideoPlugin.class.getCanonicalName());   //播放视频
        hydra.registerPlugin("ImagePlugin", ImagePlugin.class.getCanonicalName());
        // DownloadPlugin is the only one here taken from an external library package rather than
        // the app's own plugins package.
        hydra.registerPlugin("DownloadPlugin", DownloadPlugin.class.getCanonicalName());
        hydra.registerPlugin("BaiduMapPlugin", BaiduMapPlugin.class.getCanonicalName());
        hydra.registerPlugin("CustomJumpPlugin", CustomJumpPlugin.class.getCanonicalName());//自定义跳转

        hydra.registerPlugin("UtilPlugin", UtilPlugin.class.getCanonicalName());

        hydra.registerPlugin("StorePlugin", StorePlugin.class.getCanonicalName());//本地存储功能封装

        hydra.registerPlugin("AppSharePlugin", AppSharePlugin.class.getCanonicalName());
        hydra.registerPlugin("SignetPlugin", SignetPlugin.class.getCanonicalName());//防伪标识
        hydra.registerPlugin("KxrzPlugin", KxrzPlugin.class.getCanonicalName());
        hydra.registerPlugin("ContactPlugin", ContactPlugin.class.getCanonicalName());
        // Two separate Bluetooth plugins are registered under distinct names, so pages choose
        // between them by name, and each name maps to its own class.
        hydra.registerPlugin("BlueToothPlugin", BlueToothPlugin.class.getCanonicalName());//蓝牙设置
        hydra.registerPlugin("CommonBluetoothPlugin", CommonBluetoothPlugin.class.getCanonicalName());//通用蓝牙设置
        hydra.registerPlugin("ScanRecordPlugin", ScanRecordPlugin.class.getCanonicalName());
        hydra.registerPlugin("HxcertcorePlugin", HxcertcorePlugin.class.getCanonicalName());//ca证书插件
        hydra.registerPlugin("CustomFilePlugin", CustomFilePlugin.class.getCanonicalName());

    }
}
