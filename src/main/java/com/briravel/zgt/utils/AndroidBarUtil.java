/*
 * Styles an activity's status bar. setStatusBarTransparent lets content draw under a transparent
 * bar, and addStatusBarViewWithColor fills that area with a view as tall as the system status bar.
 * setBarDarkMode switches the bar's icons between dark and light by toggling a single visibility
 * flag.
 */
package com.briravel.zgt.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与图标深浅
 */
public class AndroidBarUtil {

    private static final String STATUS_BAR_VIEW_TAG = "android_bar_util_status_bar_view";

    /**
     * 在状态栏位置放一块指定颜色的视图（配合透明状态栏使用）
     */
    public static void addStatusBarViewWithColor(Activity activity, int color) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // The view is found again by its tag, so repeated calls recolor the same view instead of
        // stacking new ones.
        View statusBarView = decorView.findViewWithTag(STATUS_BAR_VIEW_TAG);
        if (statusBarView == null) {
            statusBarView = new View(activity);
            statusBarView.setTag(STATUS_BAR_VIEW_TAG);
            decorView.addView(statusBarView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
        }
        statusBarView.setBackgroundColor(color);
    }

    /**
     * 透明状态栏，内容延伸到状态栏下
     */
    public static void setStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // OR-ing keeps the flags already set; LAYOUT_FULLSCREEN lays content out behind the status
        // bar, and LAYOUT_STABLE keeps the insets steady when bars change.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * @param dark true 状态栏文字图标为深色，false 为浅色
     */
    public static void setBarDarkMode(Activity activity, boolean dark) {
        View decorView = activity.getWindow().getDecorView();
        int vis = decorView.getSystemUiVisibility();
        if (dark) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Only the light-status-bar bit is cleared, so flags added by setStatusBarTransparent
            // stay in place.
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(vis);
    }

    private static int getStatusBarHeight(Activity activity) {
        // When the platform dimen is not found, the id is 0 and the height is 0, so the colored
        // view takes no space.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
