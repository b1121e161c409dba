/*
 * Converts between dp and px using the display density, reads the full screen size and the status
 * bar height, and sets window and system UI flags to dim or restore the status and navigation
 * bars. All methods are static and keep no state; each reads only the Context or Activity passed
 * in.
 */
package com.iflytek.croods.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.iflytek.croods.compatibility.AndroidDevices;
import com.iflytek.mobilex.utils.AndroidVersion;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ScreenUtils {

    /**
     * 依据手机的分辨率从DP（像素）的单位转成PX（像素）.
     *
     * @param context .
     * @param dpValue 像素.
     * @return pxValue px.
     */
    public static float dpToPx(Context context, float dpValue) {

        // A null context gives the sentinel -1 instead of throwing; the int variants below turn it
        // into 0, because -1 + 0.5 truncates to 0.
        if (context == null) {
            return -1;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return dpValue * scale;
    }

    /**
     * 依据手机的分辨率从PX（像素）的单位转成DP（像素）.
     *
     * @param context .
     * @param pxValue px.
     * @return dpValue 像素.
     */
    public static float pxToDp(Context context, float pxValue) {
        if (context == null) {
            return -1;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return pxValue / scale;
    }

    /**
     * 依据手机的分辨率从DP（像素）向PX（像素）的转换.
     *
     * @param context .
     * @param dpValue 像素.
     * @return pxValue px.
     */
    public static int dpToPxInt(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds half up for non-negative values: with density 2.0,
        // 10.3 dp gives 20.6 + 0.5 = 21.1, which truncates to 21.
        return (int) (dpToPx(context, dpValue) + 0.5f);
    }

    /**
     * 依据手机的分辨率从PX（像素）向DP（像素）的转换.
     *
     * @param context .
     * @param pxValue px.
     * @return dpValue 像素.
     */
    public static int pxToDpCeilInt(Context context, float pxValue) {
        // Rounds half up the same way: with density 3.0, 100 px gives 33.33 + 0.5, which truncates
        // to 33.
        return (int) (pxToDp(context, pxValue) + 0.5f);
    }

    /**
     * Get the real screen size in pixels.
     *
     * @param context .
     * @return array of width and height
     */
    public static int[] getScreenSize(Context context) {
        int widthPixels;
        int heightPixels;
        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int[] screenSize = new int[2];
        DisplayMetrics dm = new DisplayMetrics();//屏幕尺寸
        // From API 17 getRealMetrics is public and includes the area taken by system bars. On
        // older releases the same method is tried by reflection, and if that throws, getMetrics
        // fills in the area available to the app, which can be smaller.
        if (AndroidVersion.isJellyBeanMr1OrHigher()) {
            display.getRealMetrics(dm);
        } else {
            Class c;
            try {
                c = Class.forName("android.view.Display");
                Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
                method.invoke(display, dm);
            } catch (Exception e) {
                display.getMetrics(dm);
            }
        }
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;
        screenSize[0] = widthPixels;
        screenSize[1] = heightPixels;
        return screenSize;
    }

    /**
     * 通过反射，获取状态栏高度
     *
     * @param context .
     * @return 状态栏高度，失败时为0
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c;
        Object obj;
        try {
            // Reads the status_bar_height id from the platform's internal dimen class and resolves
            // it to pixels through this context's resources; a missing class or field is printed
            // and falls through to return 0.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            Field field;
            field = c.getField("status_bar_height");
            int x;
            x = Integer.parseInt(field.get(obj).toString());
            return context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Dimming sets FLAG_FULLSCREEN plus low-profile, hide-navigation, immersive and fullscreen
     * flags, leaving out the hiding ones when hasCombBar is true. Undimming clears FLAG_FULLSCREEN
     * and keeps only the layout flags, since SYSTEM_UI_FLAG_VISIBLE is 0; for example, undimmed on
     * API 16+ with a nav bar gives LAYOUT_FULLSCREEN | LAYOUT_HIDE_NAVIGATION.
     */
    public static void dimStatusAndNavBar(Activity activity, boolean dimmed) {
        int toggledUiFlags = 0;
        int navBarUiFlags = 0;
        boolean hasNavBar = AndroidDevices.hasNavBar(activity);

        if (AndroidVersion.isJellyBeanOrHigher()) {
            toggledUiFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (!hasNavBar) {
                toggledUiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            }
            navBarUiFlags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }

        if (dimmed) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            navBarUiFlags |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
            if (!AndroidDevices.hasCombBar(activity)) {
                // 不存在combBar时隐藏导航栏和状态栏
                navBarUiFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                if (AndroidVersion.isKitKatOrHigher()) {
                    toggledUiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE;
                }
                if (AndroidVersion.isJellyBeanOrHigher()) {
                    toggledUiFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
                }
            }
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toggledUiFlags |= View.SYSTEM_UI_FLAG_VISIBLE;
        }

        // 导航栏相关的标志只在存在导航栏时生效
        int uiOptions = hasNavBar ? toggledUiFlags | navBarUiFlags : toggledUiFlags;
        activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

}
