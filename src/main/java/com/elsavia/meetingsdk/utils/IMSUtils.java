/*
 * Replaces the primary clip on the system clipboard with a plain-text clip labeled "Label",
 * getting the service through the application context.
 */
package com.elsavia.meetingsdk.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class IMSUtils {

    /**
     * 复制文本到剪切板
     *
     * @param context
     * @param text
     */
    public static void copyTextClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
    }


}
