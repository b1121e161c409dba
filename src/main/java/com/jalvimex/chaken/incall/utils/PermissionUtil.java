/*
 * Reports a three-bit permission summary to the server and skips the upload when the value matches
 * the last one the server accepted.
 */
package com.jalvimex.chaken.incall.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.jalvimex.chaken.api.impl.ChakenExp;
import com.jalvimex.chaken.incall.R;

public class PermissionUtil {

    // 检测单个权限
    public static boolean checkPermission(Context context,String permission){
        return ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * 上报三个权限的结果，本地判重
     * 结果按位组合：三个TextView显示的都是granted时结果为7，否则为0-6
     */
    public static void permissionUpload(Context context, TextView phoneReadStateTv, TextView contentTv, TextView postNotificationTv){
        // The grant state is read from each TextView's label text, not from the system. Example:
        // phone state and notifications shown as granted and content not gives 1 + 4 = 5.
        int result = (context.getString(R.string.permission_granted).equals(phoneReadStateTv.getText().toString()) ? 0b1 : 0)
                + (context.getString(R.string.permission_granted).equals(contentTv.getText().toString()) ? 0b10 : 0)
                + (context.getString(R.string.permission_granted).equals(postNotificationTv.getText().toString()) ? 0b100 : 0);
        com.jalvimex.chaken.utils.LogUtils.i("onDestroy result=" + result);
        // The default -1 lies outside 0 to 7, so the first call always uploads.
        Integer SpResult = SPUtil.get("permissionResult", -1);
        com.jalvimex.chaken.utils.LogUtils.i("onDestroy SpResult=" + SpResult);
        if (result != SpResult) {
            ChakenExp.getInstance().calledPermissionUpload(result, (code, msg, obj) -> {
                com.jalvimex.chaken.utils.LogUtils.i("calledPermissionUpload code=" + code + " msg=" + msg);
                // The value is stored only on code 1, so after a failed upload the next call with
                // the same result tries again.
                if (code == 1) {
                    SPUtil.put("permissionResult", result);
                }
            });
        }
    }

}
