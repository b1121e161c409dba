/*
 * Opens a URL in another app with a browsable ACTION_VIEW intent, giving file URIs an explicit
 * MIME type, and can later turn that app's result into a JavaScript call. When the started
 * activity returns RESULT_OK under request code 1000, onActivityResult takes the "callback" and
 * "arguments" extras. It rejects malformed callback names, converts the arguments to one
 * JavaScript literal and loads them into the engine as a javascript: URL.
 */
package com.iflytek.hydra.framework.plugin.additional.deeplink;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.logger.UnicLog;
import com.iflytek.mobilex.utils.UriUtil;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class PluginDeepLink extends CrossDeepLink {
    /**
     * Accepts one or more identifiers joined by dots. "app.onDone" and "$cb" match, while
     * "alert(1)", "a..b" and "1x" do not, so only a dotted name is spliced into the javascript:
     * URL.
     */
    private static final Pattern CALLBACK_NAME =
            Pattern.compile("^[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*$");

    public PluginDeepLink(HydraEngine mEngine) {
        super(mEngine);
    }

    private void invokeJsCallback(String callback, String args) {
        if (!TextUtils.isEmpty(callback)) {
            if (!CALLBACK_NAME.matcher(callback).matches()) {
                UnicLog.e("PluginDeepLink", "Invalid callback name " + callback);
                return;
            }
            mEngine.loadUrl(String.format("javascript:%s(%s);", callback, toJsArgument(args)));
        }
    }

    /**
     * Turns the raw extra into one JavaScript argument. A null extra becomes the literal null, a
     * single complete JSON value is written back as JSON text, and anything else becomes a quoted
     * string.
     */
    private static String toJsArgument(String args) {
        if (args == null) {
            return "null";
        }
        try {
            JSONTokener tokener = new JSONTokener(args);
            Object value = tokener.nextValue();
            // nextClean returns 0 only when nothing but whitespace follows the first value. For "1
            // 2" it returns '2', so the whole text falls through and is quoted as "1 2".
            if (tokener.nextClean() == 0) {
                if (value instanceof String) {
                    return JSONObject.quote((String) value);
                }
                if (value instanceof Number) {
                    return JSONObject.numberToString((Number) value);
                }
                // Covers Boolean, JSONObject, JSONArray and JSONObject.NULL, whose toString is
                // already JSON, so "[1,2]" stays [1,2].
                return String.valueOf(value);
            }
        } catch (JSONException e) {
            // not a JSON value, passed on as a string
        }
        return JSONObject.quote(args);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    invokeJsCallback(intent.getStringExtra("callback"), intent.getStringExtra("arguments"));
                    break;
            }
        }
    }

    @Override
    public void openExternal(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            Uri uri = Uri.parse(url);
            if ("file".equals(uri.getScheme())) {
                intent.setDataAndType(uri, UriUtil.getMimeType(mContext.getContentResolver(), uri));
            } else {
                intent.setData(uri);
            }

            Activity activity = (Activity) mContext;
            String target = uri.getLastPathSegment();
            // "endp" also finishes the host activity after starting the target, and "hook" waits
            // for a result under code 1000. The cast requires mContext to be an Activity.
            if ("endp".equals(target)) {
                activity.startActivity(intent);
                activity.finish();
            } else if ("hook".equals(target)) {
                startActivityForResult(intent, 1000);
            } else {
                activity.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            UnicLog.e("PluginDeepLink", "Error loading url " + url, e);
        }
    }
}
