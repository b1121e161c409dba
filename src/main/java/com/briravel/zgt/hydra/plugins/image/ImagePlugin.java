/*
 * Lets a page pick one image. chooseImage keeps the call and opens the system content picker.
 * onActivityResult reads the chosen content on the engine's worker and answers with its bytes as
 * unwrapped Base64 plus the resolver's MIME type. A cancelled or empty pick answers the stored
 * call with CANCEL, and any read failure answers with OPEN_FILE_FAIL and the URI.
 */
package com.briravel.zgt.hydra.plugins.image;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraLog;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * chooseImage: the user picks one picture from the gallery; the answer is
 * {"base64": ..., "mimeType": ...}. Cancelling answers 10007.
 */
public class ImagePlugin extends HydraPlugin {

    private static final String TAG = "ImagePlugin";
    private static final int REQUEST_CODE_CHOOSE_IMAGE = 1002;

    /**
     * Holds one pick at a time; a second chooseImage replaces the stored call.
     */
    private JsMessage mChooseMessage;

    public ImagePlugin(HydraEngine engine) {
        super(engine);
    }

    public void chooseImage(JsMessage jsMessage) {
        mChooseMessage = jsMessage;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, or with no call pending, are left to other handlers.
        if (requestCode != REQUEST_CODE_CHOOSE_IMAGE || mChooseMessage == null) {
            return;
        }
        final JsMessage message = mChooseMessage;
        // Cleared before answering so a repeated result cannot answer the same call twice.
        mChooseMessage = null;
        // Backing out of the picker yields a non-OK code or no data, and both are answered as
        // CANCEL.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            sendError(message, JsResult.CANCEL);
            return;
        }
        final Uri uri = data.getData();
        // Reading and encoding run on the engine's worker thread, not the main one.
        mEngine.submit(() -> {
            // try-with-resources closes the stream on every path, including the early return for a
            // null stream.
            try (InputStream in = mContext.getContentResolver().openInputStream(uri)) {
                if (in == null) {
                    sendError(message, JsResult.OPEN_FILE_FAIL, uri.toString());
                    return;
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Copies 8192 bytes at a time; a 20000-byte image takes reads of 8192, 8192 and
                // 3616, then -1 ends the loop.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                JSONObject result = new JSONObject();
                // NO_WRAP keeps the Base64 text free of line breaks inside the JSON string.
                result.put("base64", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
                // getType returns null when the resolver cannot tell the type.
                result.put("mimeType", mContext.getContentResolver().getType(uri));
                sendResult(message, JsResult.OK, result.toString());
            } catch (IOException | SecurityException | JSONException e) {
                HydraLog.e(TAG, e);
                sendError(message, JsResult.OPEN_FILE_FAIL, uri.toString());
            }
        });
    }
}
