/*
 * Base activity whose onCreate fixes the setup order for every subclass. It stores the Application
 * in a static field and registers the activity with ActivityTack. It then sets a transparent
 * status bar with dark icons, installs the root view from getInflater, applies the gray filter to
 * the window, and calls initView and then initData. onDestroy unregisters the activity from
 * ActivityTack, so each instance is tracked from creation to destruction.
 */
package com.iflytek.scmpframebase.baseui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.iflytek.scmpframebase.application.ScBaseApplication;
import com.iflytek.scmpframebase.utils.ActivityTack;
import com.iflytek.scmpframebase.utils.GrayModeUtil;

/**
 * 所有页面的基类。onCreate中依次：设置状态栏、setContentView(getInflater())、initView()、initData()
 */
public abstract class ScBaseActivity extends AppCompatActivity {

    /**
     * 全局Application，在第一个页面的onCreate中赋值
     */
    public static ScBaseApplication application;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the app's Application class to be ScBaseApplication or a subclass;
        // otherwise every screen throws ClassCastException here. Each new activity reassigns the
        // same object.
        application = (ScBaseApplication) getApplication();
        // Registered before any subclass code runs; removeActivity in onDestroy undoes it.
        ActivityTack.getInstance().addActivity(this);
        //状态栏 true全屏 false不全屏 ，状态栏字体颜色 true黑色 false白色
        setScreenState(false, true);
        // Called before initView, so any view state that getInflater builds is ready in initView
        // and initData.
        View content = getInflater();
        // A screen that only dispatches elsewhere has no view of its own.
        if (content != null) {
            setContentView(content);
        }
        GrayModeUtil.applyToWindow(getWindow());//设置是否全局应用灰色滤镜
        // Both hooks run after the content view is set, with initView first, so views can be
        // looked up in either.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate, so the tracker drops this activity once it is
        // destroyed.
        ActivityTack.getInstance().removeActivity(this);
    }

    /**
     * 页面的根View（通常为ViewBinding的getRoot()）
     */
    protected abstract View getInflater();

    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * 设置是否全屏
     *
     * @param fullScreenLayout true 全屏显示（内容延伸到状态栏下）
     * @param fontIsBlackColor true 状态栏文字为黑色，false 为白色
     */
    protected void setScreenState(Boolean fullScreenLayout, Boolean fontIsBlackColor) {
        Window window = getWindow();
        // setStatusBarColor only takes effect when the translucent-status flag is cleared and
        // system bar background drawing is enabled.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // There are four cases. Fullscreen adds LAYOUT_STABLE and LAYOUT_FULLSCREEN so content
        // draws under the status bar, and LIGHT_STATUS_BAR makes the icons dark. The call in
        // onCreate, (false, true), sets only LIGHT_STATUS_BAR. Passing null for either Boolean
        // throws NullPointerException on unboxing.
        if (fullScreenLayout) {
            if (fontIsBlackColor) {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else {
            if (fontIsBlackColor) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                // View.VISIBLE is 0, so this clears all system UI flags: content stays below the
                // status bar and the icons are light.
                window.getDecorView().setSystemUiVisibility(View.VISIBLE);
            }
        }
    }

    public AppCompatActivity getActivity() {
        // Returns this activity, for inner classes or lambdas where "this" refers to something
        // else.
        return ScBaseActivity.this;
    }
}
