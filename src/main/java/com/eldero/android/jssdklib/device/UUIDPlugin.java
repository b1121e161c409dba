/*
 * Answers the page's getUUID action with the value from PhoneUtils.getPhoneIMEI once
 * READ_PHONE_STATE is granted, and with an error when the permission is refused or the device
 * plugin switch is off.
 */
package com.eldero.android.jssdklib.device;

import android.Manifest;

import com.eldero.android.complat.utils.PhoneUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.utils.Constant;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

public class UUIDPlugin extends CordovaPlugin {
    private Disposable mDisposable;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        if (!Constant.GOT_DEVICE_PLUGIN) {
            ToastUtils.showShort("设备能力组件未被开启");
            callbackContext.error("设备能力组件未被开启");
            return true;
        }
        // Any other action returns false, which Cordova reports to the page as an unknown action.
        if ("getUUID".equals(action)) {
            getPhoneIMEI(callbackContext);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    private void getPhoneIMEI(CallbackContext callbackContext) {
        // Each request captures its own callback, but only the latest subscription is stored, and
        // that is the one onDestroy disposes.
        mDisposable = new RxPermissions(cordova.getActivity())
                .request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(granted -> {
                    if (granted) {
                        callbackContext.success(PhoneUtils.getPhoneIMEI());
                    } else {
                        ToastUtils.showShort("您已拒绝权限，无法使用该组件");
                        callbackContext.error("您已拒绝权限，无法使用该组件");
                    }
                });
    }
}
