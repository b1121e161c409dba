/*
 * Wraps the SDK audio-call plugin so that a tap first requests the IM_CALL permission type through
 * PermissionHandler. The parent click runs only from onSuccess; on a denial the tap is only logged
 * and nothing opens.
 */
package com.briravel.zgt.Module.IMPlugin;

import androidx.fragment.app.Fragment;

import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.permission.PermissionCallBack;
import com.iflytek.scmpframebase.utils.permission.PermissionHandler;

import io.rong.callkit.AudioPlugin;
import io.rong.imkit.RongExtension;

public class MyAudioPlugin extends AudioPlugin {

    @Override
    public void onClick(Fragment currentFragment, final RongExtension extension) {

        // The handler is a shared singleton configured through chained setters, so the type and
        // listener must be set before request(). requireActivity() throws if the fragment is
        // detached.
        PermissionHandler.getInstance()
                .setPermissionType(PermissionHandler.IM_CALL)
                .setPermissionListener(new PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        // The parent is reached through MyAudioPlugin.super because this code runs
                        // inside an anonymous callback class.
                        MyAudioPlugin.super.onClick(currentFragment, extension);
                    }

                    @Override
                    public void onFiled() {
                        ScLogUtil.i("MyAudioPlugin权限获取失败");
                    }
                }).request(currentFragment.requireActivity());

    }

}
