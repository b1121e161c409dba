/*
 * Splash screen for the CJ ad SDK. Once fl_splash has a size, it requests a splash ad of that size
 * and shows it in fl_splash. It replaces itself with HomeActivity on error, on close, or on
 * returning after an ad click. isShow, isOpenOther and isclick carry state between the ad
 * callbacks and onPause/onResume, so after a click that opened another screen the jump waits for
 * onResume.
 */
package com.briravel.zgt.ui.activity.welcome;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import cj.mobile.CJSplash;
import cj.mobile.listener.CJSplashListener;

import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.briravel.zgt.Module.ad.AppAdSwitchManager;
import com.briravel.zgt.R;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.utils.ClickEventHelper;

public class LySplashActivity extends AppCompatActivity {
    private static final String TAG = "LySplashActivity";
    private Activity activity;
    private FrameLayout flSplash;
    private boolean isclick;
    private boolean isOpenOther;
    private boolean isShow;
    CJSplash splash = new CJSplash();

    /**
     * 在onCreate调用开屏广告
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ScLogUtil.e(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spalsh);
        activity = this;
        //重点注意! 一定等到有宽高之后再去调用开屏广告的请求
        flSplash = findViewById(R.id.fl_splash);
        // Before the first layout pass the view's width is 0, so the load waits for the global
        // layout callback. The listener removes itself after its first call, so the ad is
        // requested only once.
        if (flSplash.getWidth() == 0) {
            flSplash.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            loadSplash(flSplash.getWidth(), flSplash.getHeight());
                            flSplash.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
        } else {
            loadSplash(flSplash.getWidth(), flSplash.getHeight());
        }
    }

    private void loadSplash(int width, int height) {
        long timeStart = System.currentTimeMillis();
        ScLogUtil.e(TAG, "开屏调用start");
        splash.loadAd(LySplashActivity.this, "YOUR_CJ_SPLASH_AD_ID", width, height, new CJSplashListener() {
            @Override
            public void onShow() {
                ScLogUtil.e("ly_ad", "onShow");
                // The splash is recorded as shown in AppAdSwitchManager only when the ad actually
                // displays, not when it loads.
                AppAdSwitchManager.getInstance().recordSplashShown(activity);
                ClickEventHelper.updateNoCheck(activity, "1050");
                isShow = true;
            }

            @Override
            public void onError(String code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                ScLogUtil.e(TAG, "onError: " + message);
                ScLogUtil.e(TAG, "开屏回调onError,time:" + (currentTimeMillis - timeStart));
                goMainActivity();
            }

            @Override
            public void onLoad() {
                ScLogUtil.e(TAG, "onLoad");
                ScLogUtil.e(TAG, "开屏回调onLoad,time:" + (System.currentTimeMillis() - timeStart));
                splash.showAd(activity, flSplash);
            }

            @Override
            public void onClick() {
                ScLogUtil.e(TAG, "onClick");
                ClickEventHelper.updateNoCheck(activity, "1051");
                isclick = true;
            }

            @Override
            public void onClose() {
                ScLogUtil.e(TAG, "onClose");
                // Skips the jump only when the ad was clicked and a pause after showing marked
                // another screen as opened; onResume then goes home when the user returns.
                if (!isclick || !isOpenOther) {
                    goMainActivity();
                }
            }

        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "onPause");
        if (isShow) {
            isOpenOther = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");
        // Any resume after an ad click goes home, including the return from the page the ad
        // opened.
        if (isclick) {
            goMainActivity();
        }
    }

    @Override
    protected void onDestroy() {
        splash.destroy();
        super.onDestroy();
    }

    private void goMainActivity() {
        ScActivityUtil.startWithFinish(activity, HomeActivity.class);
        overridePendingTransition(0, 0);
    }
}
