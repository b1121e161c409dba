/*
 * Static Android window helpers that set system-bar and immersive flags and choose status-bar text
 * colour per ROM. They also convert between dp, sp and px, read screen and status-bar sizes, show
 * or hide the soft keyboard, keep the screen on and hit-test touches. setStatusBarTextColor picks
 * one of three setters from the ROM type that RomUtils reports. Those setters call
 * setSystemUiVisibility, which replaces the whole flag set, so calling one after fullScreen or
 * setWindowFullScreen drops their hide flags. The only shared state is the static array in XY,
 * overwritten by each isInMyView call, plus the view tag that setTranslucentStatusBar uses to
 * apply its offset once.
 */
package com.elsavia.meetingsdk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import com.elsavia.common.utils.DebugLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class UIUtil {

    private static final String TAG = "UIUtil";
    /**
     * Tag key under which setTranslucentStatusBar stores true once the view's top margin has been
     * increased.
     */
    private static final int TAG_KEY_HAVE_SET_OFFSET = -123;

    private UIUtil() {
    }

    /**
     * 隐藏底部虚拟按键
     *
     * @param popupWindow val
     */
    public static void hideBottomUIMenuForPopupWindow(final PopupWindow popupWindow) {
        if (popupWindow == null || popupWindow.getContentView() == null) {
            return;
        }
        // Flags are not applied at this point; the listener reapplies them to the content view
        // each time system UI visibility changes, so bars that reappear are hidden again.
        popupWindow.getContentView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                popupWindow.getContentView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        });
    }

    /**
     * fullScreen
     *
     * @param window
     */
    public static void fullScreen(Window window) {
        // The window's attribute object is edited in place and written back with setAttributes
        // after the cutout mode has also been set on it.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.flags |= 0x00000400;
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Android 9.0 及以上设置刘海屏显示模式
        if (Build.VERSION.SDK_INT >= 28) {
            // On API 28 and later, lets content draw into a display cutout on the short edges.
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        window.setAttributes(attributes);
        // Hides status and navigation bars with sticky immersive mode, laying content out behind
        // them; a swipe shows the bars briefly without clearing these flags.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Scales by density and adds 0.5 before truncating, which rounds positive values to
        // nearest. Example: 10 dp at density 2.75 is 27.5 + 0.5, giving 28 px. Negative values
        // truncate toward zero after the shift, so -10 dp gives -27.
        return (int) ((double) (density * 1) * (dpValue / (double) 1) + 0.5D);
    }

    public static int px2dip(Context context, double pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Inverse of dip2px with the same rounding: 28 px at density 2.75 is 10.18 + 0.5, giving
        // 10 dp.
        return (int) (pxValue / density + 0.5D);
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Uses the default display's app size, which can leave out system decorations;
        // getRealScreenWidth and getScreenSize report the physical size instead.
        return wm.getDefaultDisplay().getWidth();
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    public static int px2sp(Context context, float pxValue) {
        // scaledDensity includes the user's font scale, so results change with the system text
        // size setting.
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / scaledDensity + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scaledDensity + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework's own dimension by name; if it is absent the id is 0 and
        // getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    public static void showSoftInput(Context context, View view) {
        // Null arguments return early and any exception is only logged, so the caller gets no
        // signal when the keyboard is not shown.
        try {
            if (context == null || view == null) {
                return;
            }
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "hideSoftInput error" + e.getMessage());
        }
    }

    public static void hideSoftInput(Context context) {
        // The context must be an Activity, since its decor view supplies the window token; any
        // other Context throws ClassCastException, which nothing here catches.
        InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
    }

    public static void hideSoftInput(Context context, View view) {
        // Takes the token from the given view instead, with null checks, and logs any exception.
        try {
            if (context == null || view == null) {
                return;
            }
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "hideSoftInput error");
        }
    }

    /**
     * 判断是否在控件
     *
     * @param event val
     * @param view  val
     * @return boolean
     */
    public static boolean isInMyView(MotionEvent event, View view) {
        // A GONE view never matches, but an INVISIBLE one still can.
        if (view.getVisibility() == View.GONE) {
            return false;
        }
        // Raw coordinates are screen-absolute, so they are compared with the view's on-screen
        // position, edges inclusive. Example: a 50x40 view at (100, 200) matches a touch at (150,
        // 240).
        view.getLocationOnScreen(XY.locationOfViewOnScreen);
        float x = event.getRawX();
        float y = event.getRawY();
        return x >= XY.locationOfViewOnScreen[0] && x <= XY.locationOfViewOnScreen[0] + view.getWidth()
                && y >= XY.locationOfViewOnScreen[1] && y <= XY.locationOfViewOnScreen[1] + view.getHeight();
    }

    public static void keepScreenOn(Activity activity, boolean isScreenOn) {
        // A null activity is ignored.
        if (activity != null) {
            if (isScreenOn) {
                activity.getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                activity.getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    /**
     * 屏幕真实宽度
     *
     * @param context val
     * @return int
     */
    public static int getRealScreenWidth(Context context) {
        WindowManager manageWindow = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int widthPixels = 0;
        // Returns 0 when no WindowManager is available; getRealMetrics includes system bar areas,
        // and the other metrics are read only for the debug log.
        if (manageWindow != null) {
            DisplayMetrics metric = new DisplayMetrics();
            manageWindow.getDefaultDisplay().getRealMetrics(metric);
            // 屏幕宽度像素
            widthPixels = metric.widthPixels;
            // 屏幕高度像素
            int heightPixels = metric.heightPixels;

            // 屏幕密度 dpi
            int densityDpi = metric.densityDpi;
            // 屏幕逻辑密度
            float density = metric.density;
            float scaledDensity = metric.scaledDensity;
            DebugLog.d("display", "widthPixels = " + widthPixels + ",heightPixels = " + heightPixels + "\n" + "" +
                    ",densityDpi = " + densityDpi + "\n" +
                    "" + ",density = " + density + ",scaledDensity = " + scaledDensity);
        }
        return widthPixels;
    }

    /**
     * 屏幕真实高度
     *
     * @param context val
     * @return int
     */
    public static int getRealScreenHeight(Context context) {
        // Same as getRealScreenWidth, returning the height, or 0 when there is no WindowManager.
        WindowManager manageWindow = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int heightPixels = 0;
        if (manageWindow != null) {
            DisplayMetrics metric = new DisplayMetrics();
            manageWindow.getDefaultDisplay().getRealMetrics(metric);
            // 屏幕宽度像素
            int widthPixels = metric.widthPixels;
            // 屏幕高度像素
            heightPixels = metric.heightPixels;

            // 屏幕密度 dpi
            int densityDpi = metric.densityDpi;
            // 屏幕逻辑密度
            float density = metric.density;
            float scaledDensity = metric.scaledDensity;
            DebugLog.d("display", "widthPixels = " + widthPixels + ",heightPixels = " + heightPixels + "\n" + "" +
                    ",densityDpi = " + densityDpi + "\n" +
                    "" + ",density = " + density + ",scaledDensity = " + scaledDensity);
        }
        return heightPixels;
    }

    /**
     * 修改状态栏颜色
     *
     * @param colorId
     */
    public static void updateStatusBarColor(Activity activity, int colorId) {
        // colorId goes straight to setStatusBarColor, which takes a colour value, so a resource id
        // must be resolved first; failures, including a null activity, are only logged.
        try {
            DebugLog.d(TAG, "updateStatusBarColor: ");
            // 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 取消透明状态栏
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 设置状态栏颜色
            activity.getWindow().setStatusBarColor(colorId);
        } catch (Exception e) {
            DebugLog.d(TAG, " ", e);
        }
    }

    /**
     * 修改弹窗状态栏颜色
     *
     * @param dialog  val
     * @param colorId val
     */
    public static void setWindowStatusBarColor(Dialog dialog, int colorId) {
        // Same steps on a dialog's window; a null dialog or window throws inside the try and only
        // prints a stack trace.
        try {
            final Window window = dialog.getWindow();
            // 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 取消透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 设置状态栏颜色
            window.setStatusBarColor(colorId);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置 dialog 全屏（不显示系统状态栏）
     *
     * @param dialog val
     */
    public static void setWindowFullScreen(Dialog dialog) {
        try {
            final Window window = dialog.getWindow();
            // Unlike fullScreen, this hides only the status bar; the navigation bar stays visible.
            if (window != null) {
                // 设置窗口全屏
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Hide the status bar.
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "setWindowFullScreen: ", e);
        }
    }

    /**
     * 设置 act 全屏（不显示系统状态栏）
     *
     * @param activity val
     */
    public static void setWindowFullScreen(Activity activity) {
        try {
            final Window window = activity.getWindow();
            // Same flags as the dialog overload, applied to the activity's window.
            if (window != null) {
                // 设置窗口全屏
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Hide the status bar.
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "setWindowFullScreen: ", e);
        }
    }

    /**
     * 设置状态栏文字颜色
     *
     * @param activity    val
     * @param isVisibility val
     */
    public static void setStatusBarTextColor(Activity activity, boolean isVisibility) {
        // Types 1, 2 and 3 select the three setters below; any other value leaves the status bar
        // unchanged. isVisibility true asks for dark status-bar text.
        switch (RomUtils.getLightStatusBarAvailableRomType()) {
            case 1: // MIUI
                setMIUIStatusBarLightMode(activity, isVisibility);
                break;
            case 2: // Flyme
                setFlymeLightStatusBar(activity, isVisibility);
                break;
            case 3: // Android 原生
                setAndroidNativeLightStatusBar(activity, isVisibility);
                break;
            default:
                break;
        }
    }

    /**
     * 设置 miui 状态栏文字颜色
     *
     * @param activity
     * @param isVisibility
     * @return
     */
    public static boolean setMIUIStatusBarLightMode(Activity activity, boolean isVisibility) {
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            // Reflection on a vendor LayoutParams class. Where that class, field or method is
            // missing, the call throws, the catch logs it and the result stays false.
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (isVisibility) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                // result is set before the platform flag below, which replaces every other system
                // UI flag on the decor view.
                result = true;
                // 同时使用系统 API 设置状态栏文字颜色
                if (isVisibility) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            } catch (Exception e) {
                Log.d(TAG, "MIUISetStatusBarLightMode: " + e);
            }
        }
        return result;
    }

    /**
     * 设置 flyme 状态栏文字颜色
     */
    private static boolean setFlymeLightStatusBar(Activity activity, boolean isVisibility) {
        boolean result = false;
        if (activity != null) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                // Reads the flag bit from a static field and the current bits from a hidden field
                // of the window attributes, sets or clears the bit, and writes the attributes back
                // so the window applies them; missing fields leave the result false.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (isVisibility) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                activity.getWindow().setAttributes(lp);
                result = true;
            } catch (Exception e) {
                Log.d(TAG, "setFlymeLightStatusBar: " + e);
            }
        }
        return result;
    }

    /**
     * 设置 android 原生状态栏文字颜色
     *
     * @param activity
     * @param isVisibility
     */
    private static void setAndroidNativeLightStatusBar(Activity activity, boolean isVisibility) {
        // Sets the whole system UI flag value, not just the light-status-bar bit, so hide or
        // immersive flags set earlier are cleared.
        View decor = activity.getWindow().getDecorView();
        if (isVisibility) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * 设置透明状态栏
     *
     * @param view
     */
    public static void setTranslucentStatusBar(Activity activity, View view) {
        if (view == null) return;

        // Skips views already offset, so repeated calls do not add the status bar height to the
        // margin again.
        Object offsetState = view.getTag(TAG_KEY_HAVE_SET_OFFSET);
        if (offsetState != null && (boolean) offsetState) {
            return;
        }

        // Requires MarginLayoutParams; other layout params throw ClassCastException.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.setMargins(lp.leftMargin, lp.topMargin + getStatusBarHeight(activity), lp.rightMargin, lp.bottomMargin);
        view.setTag(TAG_KEY_HAVE_SET_OFFSET, true);
    }

    public static Size getScreenSize(Context context) {
        // Starts from getMetrics, then replaces the size with Display.getRealSize via reflection,
        // which includes system bars; if reflection fails the metrics size is kept.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        try {
            Point point = new Point();
            Class.forName("android.view.Display").getMethod("getRealSize", Point.class).invoke(display, point);
            width = point.x;
            height = point.y;
        } catch (Exception ignored) {
            // 反射失败时使用 getMetrics 得到的尺寸
        }
        return new Size(width, height);
    }

    /**
     * 缓存控件在屏幕上的位置
     */
    private static class XY {
        /**
         * One array reused by isInMyView; each call overwrites it, so its contents hold only until
         * the next call.
         */
        private static int[] locationOfViewOnScreen = new int[2];
    }
}
