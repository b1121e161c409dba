// Stand-in for the syvonix applet (mini-program) container SDK (closed vendor SDK): answer callback of an extension API call.
package com.syvonix.lib.applet.interfaces;

import android.content.Intent;

import org.json.JSONObject;

public interface ICallback {
    void onSuccess(JSONObject result);

    void onFail(JSONObject result);

    void onFail();

    void startActivityForResult(Intent intent, int requestCode);
}
