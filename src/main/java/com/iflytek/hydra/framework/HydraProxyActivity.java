/*
 * A plugin starts this activity with one of two actions, an extra_request_code, and either an
 * extra_intent to launch or extra_permissions to request. onCreate issues the request. The
 * system's answer arrives in onActivityResult or onRequestPermissionsResult, which broadcasts it
 * locally with the same action and request code and then finishes. An unknown action finishes at
 * once with no broadcast. The static running flag stays true from onCreate until a destroy that is
 * really finishing.
 */
package com.iflytek.hydra.framework;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * A window-less activity that runs one startActivityForResult or permission request for a plugin
 * and broadcasts the answer locally under the same action, where HydraEngine.ProxyEventReceiver
 * hands it to the running plugins.
 */
public class HydraProxyActivity extends Activity {

    /**
     * The same action string names both the launching intent and the answer broadcast, so
     * receivers filter on it.
     */
    private static final String ACTION_ACTIVITY_RESULT = "hydra.action.activity.result";
    private static final String ACTION_PERMISSION_RESULT = "hydra.action.permission.result";

    /**
     * This flag is static and so shared by every instance. It is cleared only by a finishing
     * destroy, not by a recreation.
     */
    private static boolean running;

    private int requestCode;

    public static boolean isRunning() {
        return running;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        running = true;
        Intent intent = getIntent();
        // The value is -1 when the extra is absent. It is echoed unchanged in the broadcast so
        // each plugin can recognise its own answer.
        requestCode = intent.getIntExtra("extra_request_code", -1);
        // A recreated proxy (after a configuration change) keeps waiting for the answer already
        // asked for.
        if (savedInstanceState != null) {
            return;
        }
        if (ACTION_ACTIVITY_RESULT.equals(intent.getAction())) {
            Intent target = intent.getParcelableExtra("extra_intent");
            try {
                // A missing target or an intent no app can handle is answered as RESULT_CANCELED,
                // so the plugin still gets a reply.
                startActivityForResult(target, requestCode);
            } catch (ActivityNotFoundException | NullPointerException e) {
                HydraLog.e(e);
                sendActivityResult(RESULT_CANCELED, null);
            }
        } else if (ACTION_PERMISSION_RESULT.equals(intent.getAction())) {
            String[] permissions = intent.getStringArrayExtra("extra_permissions");
            if (permissions == null) {
                // Null permissions become an empty array, so both branches and the broadcast
                // always carry an array.
                permissions = new String[0];
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissions, requestCode);
            } else {
                // Before Android 6 permissions are granted at install time.
                int[] grantResults = new int[permissions.length];
                for (int i = 0; i < grantResults.length; i++) {
                    grantResults[i] = PackageManager.PERMISSION_GRANTED;
                }
                // Every permission is reported as granted immediately, and the proxy finishes
                // without showing anything.
                sendPermissionResult(permissions, grantResults);
            }
        } else {
            // An unknown or missing action finishes without broadcasting, so no plugin receives an
            // answer.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The broadcast uses the stored request code rather than this parameter.
        sendActivityResult(resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        sendPermissionResult(permissions, grantResults);
    }

    private void sendActivityResult(int resultCode, Intent data) {
        Intent result = new Intent(ACTION_ACTIVITY_RESULT);
        result.putExtra("extra_request_code", requestCode);
        result.putExtra("extra_result_code", resultCode);
        result.putExtra("extra_intent", data);
        // The broadcast reaches only receivers registered in this process. finish() follows each
        // send, so each proxy answers once.
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
        finish();
    }

    private void sendPermissionResult(String[] permissions, int[] grantResults) {
        Intent result = new Intent(ACTION_PERMISSION_RESULT);
        result.putExtra("extra_request_code", requestCode);
        result.putExtra("extra_permissions", permissions);
        result.putExtra("extra_grant_results", grantResults);
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing separates a final destroy from a configuration-change recreation, during
        // which a request is still pending.
        if (isFinishing()) {
            running = false;
        }
    }
}
