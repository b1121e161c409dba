/*
 * Intro screen that loops two phone images with cross-fades. While the second image shows, a small
 * identity image slides up and fades in over it. In the package named in the code, a finished
 * first install skips straight to MainActivity. The start button leads to the agreement screen in
 * that package and to settings in any other. startImageTransition drives the loop by posting a
 * runnable whose animation callbacks call it again, and currentIndex is shared between those
 * callbacks.
 */
package com.jalvimex.chaken.incall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.transition.TransitionManager;

import com.jalvimex.chaken.incall.utils.BarUtil;
import com.jalvimex.chaken.incall.utils.SPUtil;

import java.util.Objects;

public class NewSplashActivity extends AppCompatActivity {

    private ConstraintLayout imgRoot;
    private ImageView imgIdentity, imgPhone;

    /**
     * images and displayTimes are indexed together by currentIndex. Each displayTimes entry is the
     * delay in ms before that image starts to fade out.
     */
    private int[] images = {R.mipmap.ck_splash_desktop, R.mipmap.ck_splash_called};
    private int[] displayTimes = {2800, 2800};
    private int currentIndex = 0;
    /**
     * Length in ms of each half of the image cross-fade, and of the identity fade-out.
     */
    private final int FADE_DURATION_IMG = 300;

    // 小图渐入时长（200ms）
    private final int FADE_DURATION_IDENTITY = 200;

    // 垂直方向偏移（0.0 表示最顶部，0.5 表示居中，1.0 表示最底部）
    private final float identityStartBias = 0.2f;
    /**
     * The identity image moves from bias 0.2 to 0.1, that is, upward toward the top.
     */
    private final float identityEndBias = 0.1f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtil.setTranslucentStatus(this);

        setContentView(R.layout.activity_new_splash);
        // Only in that package does a finished first install bypass the intro; any other package
        // still shows it here.
        if(!SPUtil.get("is_first_install", true)
                && Objects.equals(getPackageName(), "com.jalvimex.chaken.incall")) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        findViewById(R.id.btn_start).setOnClickListener(v -> {
            if(Objects.equals(getPackageName(), "com.jalvimex.chaken.incall")) {
                startActivity(new Intent(this, AgreementActivity.class));
            } else {
                startActivity(new Intent(this, SettingActivity.class));
            }
            // finish takes the intro off the back stack, so Back does not return to it.
            finish();
        });

        imgRoot = findViewById(R.id.root_img);
        imgIdentity = findViewById(R.id.img_identity);
        //  初始透明度（隐藏状态）
        imgIdentity.setAlpha(0f);

        imgPhone = findViewById(R.id.img_phone);
        imgPhone.setImageResource(images[currentIndex]); // 初始加载第一张图像

        startImageTransition();
    }


    private void setupImmersiveMode() {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        WindowInsetsControllerCompat insetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        insetsController.hide(WindowInsetsCompat.Type.systemBars());
        insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    /**
     * 切换时淡入淡出
     */
    private void startImageTransition() {
        Runnable transitionRunnable = new Runnable() {
            @Override
            public void run() {
                // Wraps around: from index 1 the next is 0, so the two images alternate.
                int nextIndex = (currentIndex + 1) % images.length;

                Animation fadeOut = AnimationUtils.loadAnimation(NewSplashActivity.this, android.R.anim.fade_out);
                fadeOut.setDuration(FADE_DURATION_IMG);
                fadeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // When heading back to the first image, the identity overlay fades out and
                        // returns to its start position during this fade-out.
                        if (nextIndex == 0) {
                            // 重置小图位置
                            resetIdentity();
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The image is swapped only once it is fully faded out, and the new one
                        // then fades in.
                        currentIndex = nextIndex;
                        imgPhone.setImageResource(images[currentIndex]);

                        Animation fadeIn = AnimationUtils.loadAnimation(NewSplashActivity.this, android.R.anim.fade_in);
                        fadeIn.setDuration(FADE_DURATION_IMG);
                        // 图2渐入结束后，动画显示小图
                        if (currentIndex == 1) {
                            fadeIn.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    animateIdentity();
                                }
                                @Override
                                public void onAnimationStart(Animation animation) {}
                                @Override
                                public void onAnimationRepeat(Animation animation) {}
                            });
                        }

                        imgPhone.startAnimation(fadeIn);
                        // The next cycle is scheduled as the fade-in starts, so the 2800 ms delay
                        // counts from there. Each image is on screen for 2800 ms plus the 300 ms
                        // fade-out.
                        startImageTransition();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });

                imgPhone.startAnimation(fadeOut);
            }
        };

        // Waits for the current image's display time; the first call waits 2800 ms on image 0.
        imgRoot.postDelayed(transitionRunnable, displayTimes[currentIndex]);
    }

    /**
     * 垂直渐移 + 淡入动画
     */
    private void animateIdentity() {
        // 渐移到目标位置
        ConstraintSet endSet = new ConstraintSet();
        // Cloning the current constraints keeps all the others and changes only the overlay's
        // vertical bias. beginDelayedTransition animates that change instead of letting it jump.
        endSet.clone(imgRoot);
        endSet.setVerticalBias(imgIdentity.getId(), identityEndBias);

        // 应用变换
        TransitionManager.beginDelayedTransition(imgRoot);
        endSet.applyTo(imgRoot);

        // 透明度淡入动画
        imgIdentity.animate()
                .alpha(1f)
                .setDuration(FADE_DURATION_IDENTITY)
                .start();
    }

    /**
     * 重置小图属性
     */
    private void resetIdentity() {
        // The bias is reset only after the fade-out ends, so the overlay jumps back while it is
        // invisible.
        imgIdentity.animate()
                .alpha(0f)
                .setDuration(FADE_DURATION_IMG)
                .withEndAction(() -> {
                    // 重置位置到起始位置
                    ConstraintSet resetSet = new ConstraintSet();
                    resetSet.clone(imgRoot);
                    resetSet.setVerticalBias(imgIdentity.getId(), identityStartBias);
                    resetSet.applyTo(imgRoot);
                })
                .start();
    }

    /**
     * 隐藏顶部标题栏、状态栏
     */
    private void hideActionStatusBar() {
        // requestWindowFeature takes effect only if called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        if (getActionBar() != null) {
            getActionBar().hide();
        }
    }

    /**
     *  隐藏底部导航栏
     */
    protected void hideBottomStatusBar() {
        // These older flags hide the navigation and status bars. IMMERSIVE_STICKY lets a swipe
        // show them briefly.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Lets content draw behind a fully transparent status bar. It clears translucency, lays the
     * content out fullscreen and has the window draw the bar background in a transparent colour.
     */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // Clear status bar translucency flag
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
