/*
 * Conversation screen that hides call plugins based on the other user's settings. onCreateView
 * grabs the extension panel, the application and a Handler. initFragment then reads targetId from
 * the conversation Uri and posts a settings query for it, so it relies on application and handler
 * already being set. The reply arrives in handleMessage with code 324 and is parsed from JSON into
 * a UserSettingBean. Unless that user is whitelisted, setUserSetting removes the video and/or
 * audio plugin from the extension panel.
 */
package com.briravel.zgt.ui.fragment.AddressIMFragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.iflytek.scmpframebase.application.ScBaseApplication;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.UserSettingBean;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.WstRestClient;

import io.rong.callkit.AudioPlugin;
import io.rong.callkit.VideoPlugin;
import io.rong.imkit.RongExtension;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.plugin.IPluginModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话页面
 */
public class MyConversationFragment extends ConversationFragment implements Handler.Callback {

    private String mTargetId = "";
    private RongExtension rongExtension = null;
    private ScBaseApplication application;
    private Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Kept so setUserSetting can read and remove plugins once the settings reply arrives.
        rongExtension = (RongExtension) view.findViewById(R.id.rc_extension);

        application = (ScBaseApplication) ScBaseApplication.getAppContext();

        // Built with this fragment as callback on the looper of the thread running onCreateView,
        // so the query reply is handled there by handleMessage.
        handler = new Handler(this);

        return view;
    }

    @Override
    protected void initFragment(Uri uri) {

        super.initFragment(uri);

        if (uri != null) {

            //从会话Uri中获取对方的targetId
            mTargetId = uri.getQueryParameter("targetId");

            // If the Uri has no targetId, getQueryParameter returns null and null is sent as
            // outUserId.
            queryUsersInfo(mTargetId);
        }


    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 查询对方用户的设置
     */

    private void queryUsersInfo(String terminalCode) {
        Map<String, String> list = new HashMap<>();
        list.put("outUserId", terminalCode);
        list.put("token", application.getToken());
        // 324 is the message code handleMessage checks to recognise this reply.
        WstRestClient.getInstance().apiRequest("/addressBook/queryUserSettingByOutUserId", HttpMethod.POST_BODY, list, ResponseType.CUSTOM, handler, 324);
    }

    @Override
    public boolean handleMessage(Message msg) {
        SoapResult result = (SoapResult) msg.obj;
        if (msg.what == 324) {
            try {
                // Only a successful result whose data is not the text "null" is parsed; parse or
                // setting errors are caught and ignored, leaving every plugin in place.
                if (result.isFlag() && !result.getData().equals("null")) {
                    UserSettingBean userSettingBean = new Gson().fromJson(result.getData(), UserSettingBean.class);
                    setUserSetting(userSettingBean);
                }
            } catch (Exception e) {
            }
        }

        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

    /**
     * 设置聊天界面里面的内容
     */
    private void setUserSetting(UserSettingBean userSettingBean) {

        //白名单用户不做限制
        if ("1".equals(userSettingBean.getIsWhite())) {
            return;
        }


        // Both removal loops scan this list as fetched here and keep the last matching plugin
        // found.
        List<IPluginModule> pluginModules = rongExtension.getPluginModules();
        //是否禁止视频功能
        boolean isCutVideo = "1".equals(userSettingBean.getVideoHidden());

        IPluginModule pluginModule = null;
        //去除视频功能
        if (isCutVideo) {
            for (int i = 0; i < pluginModules.size(); i++) {
                if (pluginModules.get(i) instanceof VideoPlugin) {
                    pluginModule = pluginModules.get(i);
                }
            }
            if (pluginModule != null) {
                rongExtension.removePlugin(pluginModule);
            }

        }

        //去除语音通话功能
        if ("1".equals(userSettingBean.getVoiceHidden())) {
            for (int i = 0; i < pluginModules.size(); i++) {
                if (pluginModules.get(i) instanceof AudioPlugin) {
                    pluginModule = pluginModules.get(i);
                }
            }

            if (pluginModule != null) {
                rongExtension.removePlugin(pluginModule);
            }
        }

    }

    @Override
    public boolean showMoreClickItem() {
        // Reports true instead of the base class default.
        return true;
    }

}
