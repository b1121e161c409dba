/*
 * Asks for write access to external storage as soon as the plugin is built, and shows a short
 * toast if the user turns it down. The constructor checks the current grant and calls
 * requestPermissions with request code 9527 only when it is missing. The answer comes back later
 * through onRequestPermissionsResult, which reacts only to that same code.
 */
package com.iflytek.hydra.framework.plugin.additional.perms.storage;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraLog;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.logger.UnicLog;

public class StoragePermsPlugin extends HydraPlugin {
    public static final String PLUGIN_NAME = "CrossPermStorage";

    public StoragePermsPlugin(HydraEngine HydraEngine){
        super(HydraEngine);
        // The same 9527 is matched in onRequestPermissionsResult, so changing one without the
        // other stops the denial toast from appearing.
        requestStoragePermission(9527);
    }

    private void requestStoragePermission(int requestCode){
        if (hasStoragePermission()){
            return;
        }
        HydraLog.d(PLUGIN_NAME, "Request external storage permission");
        requestPermissions(requestCode, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    private boolean hasStoragePermission(){
        int result = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HydraLog.d(PLUGIN_NAME, "Request permission result:" + result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        UnicLog.i(PLUGIN_NAME, "onRequestPermissionResult: " + requestCode + " " + 9527);

        if (requestCode == 9527) {
            // Only the first result is read because a single permission was requested; an empty
            // results array shows nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // The message is looked up by resource name at runtime; when no such string exists
                // the id is 0 and the English fallback text is used.
                int resId = mContext.getResources().getIdentifier("hydra_no_storage_permission", "string", mContext.getPackageName());
                String msg = resId > 0 ? mContext.getString(resId) : "You denied sdcard permission" ;
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
