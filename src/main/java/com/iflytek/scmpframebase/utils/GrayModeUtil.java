/*
 * Turns a view tree gray by rendering it through a hardware layer whose paint carries a
 * zero-saturation color filter. The window and activity variants only unwrap down to the decor
 * view, so applying the filter to an Activity grays its whole window. The stored flag is read
 * again on every call.
 */
package com.iflytek.scmpframebase.utils;

import android.app.Activity;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.view.Window;

/**
 * 全局灰色滤镜。开关存于SpUtil的KEY_GRAY_MODE（"1"为开启），关闭时各方法不做任何事
 */
public class GrayModeUtil {

    public static final String KEY_GRAY_MODE = "GRAY_MODE";

    public static final String GRAY_ON = "1";

    public static boolean isGrayMode() {
        return GRAY_ON.equals(SpUtil.getInstance().decodeString(KEY_GRAY_MODE));
    }

    public static void applyToView(View view) {
        if (view == null || !isGrayMode()) {
            return;
        }
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 maps every color to its gray level.
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    public static void applyToWindow(Window window) {
        if (window == null) {
            return;
        }
        applyToView(window.getDecorView());
    }

    public static void applyToActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        applyToWindow(activity.getWindow());
    }
}
