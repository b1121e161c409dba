/*
 * Gates the SDK video-call plugin behind the same IM_CALL permission request that the audio plugin
 * uses. Only a granted request forwards the tap to VideoPlugin.onClick; a refusal just writes a
 * log line.
 */
package com.briravel.zgt.Module.IMPlugin;

import androidx.fragment.app.Fragment;

import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.permission.PermissionCallBack;
import com.iflytek.scmpframebase.utils.permission.PermissionHandler;

import io.rong.callkit.VideoPlugin;
import io.rong.imkit.RongExtension;

public class MyVideoPlugin extends VideoPlugin {

    @Override
    public void onClick(Fragment currentFragment, final RongExtension extension) {
        // The request runs asynchronously against the fragment's activity, so onClick returns
        // before either callback fires, and requireActivity() throws if the fragment is detached.
        PermissionHandler.getInstance()
                .setPermissionType(PermissionHandler.IM_CALL)
                .setPermissionListener(new PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        // The qualified super call is needed inside the anonymous
                        // PermissionCallBack to reach VideoPlugin's click handler.
                        MyVideoPlugin.super.onClick(currentFragment, extension);
                    }

                    @Override
                    public void onFiled() {
                        ScLogUtil.i("MyVideoPlugin权限获取失败");
                    }
                }).request(currentFragment.requireActivity());
    }
}
