package com.briravel.zgt.Module.IMPlugin;

import androidx.fragment.app.Fragment;

import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.permission.PermissionCallBack;
import com.iflytek.scmpframebase.utils.permission.PermissionHandler;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.CombineLocationPlugin;

/**
 * Location plugin gated on two permission requests made one after the other.
 */
public class MyLocationPlugin extends CombineLocationPlugin {

    @Override
    public void onClick(Fragment currentFragment, final RongExtension extension) {
        PermissionHandler.getInstance()
                .setPermissionType(PermissionHandler.IM_LOCATION)
                .setPermissionListener(new PermissionCallBack() {
                    // Background location is requested only after the IM_LOCATION request
                    // succeeds. The parent click runs once IM_LOCATION succeeds.
                    @Override
                    public void onSuccess() {
                        // Location granted; also request background location before opening
                        PermissionHandler.getInstance()
                                .setPermissionType(PermissionHandler.ACCESS_BACKGROUND_LOCATION)
                                .setPermissionListener(new PermissionCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        MyLocationPlugin.super.onClick(currentFragment, extension);
                                    }

                                    @Override
                                    public void onFiled() {
                                        // Both failure paths write the same log line, so a log
                                        // cannot tell which request was denied. Foreground
                                        // location is enough to open the plugin.
                                        ScLogUtil.i("MyLocationPlugin权限获取失败");
                                        MyLocationPlugin.super.onClick(currentFragment, extension);
                                    }
                                }).request(currentFragment.requireActivity());
                    }

                    @Override
                    public void onFiled() {
                        ScLogUtil.i("MyLocationPlugin权限获取失败");
                    }
                }).request(currentFragment.requireActivity());
    }
}
