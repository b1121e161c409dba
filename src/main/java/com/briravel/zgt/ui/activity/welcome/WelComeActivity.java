/*
 * Launch screen that decides where the app goes first. initData either opens the privacy agreement
 * screen for a result or, when consent was stored earlier, posts a message that after a further
 * 500 ms runs authPrivacyDispose; onActivityResult reaches the same method once the user accepts.
 * authPrivacyDispose initializes the SDKs, records the version code and calls intoApp, which
 * routes by splash ad channel to an ad screen, the LY splash screen or HomeActivity, finishing
 * this activity. For the LY channel it may wait for the SDK initialization callback, racing it
 * against a 20 second timeout guarded by hasNavigated.
 */
package com.briravel.zgt.ui.activity.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScAppUtil;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.briravel.zgt.Module.ad.AdConfigManager;
import com.briravel.zgt.Module.ad.AppAdChannel;
import com.briravel.zgt.Module.ad.AppAdSwitchManager;
import com.briravel.zgt.application.ExceptionHandler;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.customview.CommonThreeDialog;
import com.briravel.zgt.databinding.ActivityWelComeBinding;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.utils.CjAdUtil;
import com.briravel.zgt.utils.InitSdkHandler;
import com.briravel.zgt.utils.OkDownLoadUtil;

public class WelComeActivity extends ScBaseActivity implements Handler.Callback {


    private static final String TAG = "WelComeActivity";

    /**
     * Upper bound on waiting for the LY SDK initialization in handleLyAd: 20,000 ms, that is 20
     * seconds, after which handleTimeout opens the home screen instead.
     */
    private static final int TIMEOUT_MS = 20_000;

    /**
     * Request codes passed when starting the privacy screens; onActivityResult switches on them to
     * tell the two results apart.
     */
    private static final int PRIVACY_UPDATE = 1224;
    private static final int USER_AUTHORIZATION = 20200;

    private ExceptionHandler exceptionHandler;

    /**
     * Bound to this activity's handleMessage in initView; it carries the delayed messages that
     * lead from initData to authPrivacyDispose, and onDestroy clears its queue.
     */
    Handler handler;
    private ActivityWelComeBinding binding;
    private Activity activity;
    //定时器监听倒计时
    private CountDownTimer mTimer = null;
    /**
     * Set only when handleLyAd has to wait, and kept so the success and failure paths can remove
     * the pending timeout from mainHandler.
     */
    private Runnable timeoutRunnable;

    /** 是否已跳转，避免超时与初始化结果都触发导航导致重复跳转 */
    private boolean hasNavigated = false;

    /** 主线程 Handler，用于超时计时 */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected View getInflater() {
        binding = ActivityWelComeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {



        activity = WelComeActivity.this;
        // initData sends message 10086 through this handler, so it has to exist before initData
        // runs.
        handler = new Handler(this);
        //开启异常捕捉
        exceptionHandler = ExceptionHandler.getInstance();
        exceptionHandler.init(getApplicationContext(), true);

    }


    @Override
    protected void initData() {

        AdConfigManager.getInstance().getAdConfig(activity);
        // Consent counts as given only when the stored value is exactly "authorization"; a missing
        // or different value sends the user to the agreement screen, whose answer comes back
        // through onActivityResult with USER_AUTHORIZATION.
        if (!"authorization".equals(SpUtil.getInstance().decodeString("USER_AUTHORIZATION"))) {
            //第一次启动
            ScActivityUtil.start(activity, PrivacyAgreementActivity.class, USER_AUTHORIZATION);
        } else {
            // 之前同意过隐私协议
            CjAdUtil.putObject(this, "isAgree", "yes");
            // Goes through handleMessage to startTimer, which posts message 1 after 500 ms; only
            // then does authPrivacyDispose run.
            handler.sendEmptyMessage(10086);
        }
    }

    //显示 Root 安全警告提示框
    private void showRootWarningDialog() {
        new AlertDialog.Builder(this)
                .setTitle("安全警告")
                .setMessage("检测到设备已获取 Root 权限，存在重大安全风险，应用即将退出")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> finish())
                .create()
                .show();
    }

    private void getPrivacyVersion() {
        if (ScStringUtil.isNotBlank(SpUtil.getInstance().decodeString("PRIVACY_VERSION"))) {
            //         判断当前隐私协议的版本信息,是否有更新
            Intent intent = new Intent(activity, PrivacyUpdateActivity.class);
            intent.putExtra("privacyVersion", "1000");
            startActivityForResult(intent, PRIVACY_UPDATE);

        } else {
            SpUtil.getInstance().encode("PRIVACY_VERSION", "1000");
        }

    }

    /**
     * 用户授权隐私的用户 我们需要初始化SDK
     */
    private void authPrivacyDispose() {

        ScAppUtil.syncIsDebug(this);

        // 初始化SDK
        MyApplication.myApplication.initSDK();
        // The delayed SDK setup sits in try/catch, so an exception here is only printed and the
        // flow still reaches the version check and intoApp.
        try {
            InitSdkHandler.onCreate(MyApplication.myApplication).initDelayed();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Version code 记录
        if (SpUtil.getInstance().hasKey("CURRENT_VERSION_CODE")) {
            // 如果有version code
            if (OkDownLoadUtil.get().getVersionCode(getActivity()) != SpUtil.getInstance().decodeInt("CURRENT_VERSION_CODE")) {
                // 如果不同则更新本地
                SpUtil.getInstance().encode("CURRENT_VERSION_CODE", OkDownLoadUtil.get().getVersionCode(getActivity()));
                intoApp();
            } else {
                intoApp();
            }
        } else {
            SpUtil.getInstance().encode("CURRENT_VERSION_CODE", OkDownLoadUtil.get().getVersionCode(getActivity()));
            intoApp();
        }

    }

    private void intoApp() {
        // AD_STATIC defaults to true, so when the key was never written the ad checks below run;
        // only a stored false goes straight to home.
        if (!SpUtil.getInstance().decodeBoolean("AD_STATIC",true)) {
            navigateToHome();
            return;
        }

        AppAdSwitchManager manager = AppAdSwitchManager.getInstance();

        if (!manager.canShowSplash(this)) {
            ScLogUtil.i(TAG, "splash ad disabled or daily limit reached");
            navigateToHome();
            return;
        }

        // SELF, WJA and BEIZI all open AdvertisementActivity, LY goes through handleLyAd, and any
        // other value, null included, opens HomeActivity; overridePendingTransition(0, 0)
        // suppresses the transition animation.
        AppAdChannel channel = manager.getSplashChannel();
        if (channel == AppAdChannel.SELF) {
            ScActivityUtil.startWithFinish(activity, AdvertisementActivity.class);
            overridePendingTransition(0, 0);
        } else if (channel == AppAdChannel.LY) {
            handleLyAd();
        } else if (channel == AppAdChannel.WJA || channel == AppAdChannel.BEIZI) {
            ScActivityUtil.startWithFinish(activity, AdvertisementActivity.class);
            overridePendingTransition(0, 0);
        } else {
            navigateToHome();
        }
    }

    private void handleLyAd() {
        MyApplication app = (MyApplication) getApplication();

        // 三分支：已初始化 / 失败 / 等待中
        if (app.isLySdkInitialized()) {
            ScActivityUtil.startWithFinish(activity, LySplashActivity.class);
            overridePendingTransition(0, 0);
        } else if (app.isLySdkInitFailed()) {
            navigateToHome();
        } else {
            // 等待初始化结果，超时则直接进入首页
            timeoutRunnable = this::handleTimeout;
            mainHandler.postDelayed(timeoutRunnable, TIMEOUT_MS);
            // navigateToSplash is passed first and the home fallback second; both leave through
            // the same hasNavigated guard.
            app.addSdkInitCallback(this::navigateToSplash, () -> {
                if (!hasNavigated) {
                    hasNavigated = true;
                    mainHandler.removeCallbacks(timeoutRunnable);
                    navigateToHome();
                }
            });
        }
    }

    /**
     * Runs on the main looper after TIMEOUT_MS unless removed earlier; if a callback has already
     * navigated it does nothing.
     */
    private void handleTimeout() {
        if (!hasNavigated) {
            hasNavigated = true;
            ScLogUtil.e(TAG, "init ly sdk timeout");
            navigateToHome();
        }
    }



    private void navigateToSplash() {
        if (!hasNavigated) {
            hasNavigated = true;
            mainHandler.removeCallbacks(timeoutRunnable);
            ScActivityUtil.startWithFinish(activity, LySplashActivity.class);
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Does not touch hasNavigated; the guarded callers set it themselves before calling.
     */
    private void navigateToHome() {
        ScActivityUtil.startWithFinish(activity, HomeActivity.class);
        overridePendingTransition(0, 0);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled privacy screen leaves the user
        // here with nothing started.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case PRIVACY_UPDATE:
                    authPrivacyDispose();
                    break;
                case USER_AUTHORIZATION:
                    if (data != null) {
                        // The agreement screen reports its answer as the string extra "flag"; any
                        // other value, or a null intent, does nothing.
                        if ("true".equals(data.getStringExtra("flag"))) {//用户同意协议
                            authPrivacyDispose();
                        } else if ("false".equals(data.getStringExtra("flag"))) {//用户不同意协议
                            // The dialog is only built while the activity is still alive, since a
                            // finishing activity cannot host it.
                            if (activity != null && !activity.isFinishing()) {
                                CommonThreeDialog.create(activity)
                                        .setTitleText("您需要同意本隐私政策才能继续使用智桂通APP")
                                        .setContentText("若您不同意本隐私协议， 很遗憾我们将无法为您提供服务。")
                                        .setButtonTwoText("退出应用", "查看协议")
                                        .setButtonTwoListener(new CommonThreeDialog.ButtonTwoListener() {
                                            @Override
                                            public void onCancelClick(View view) {
                                                ScAppUtil.exit();

                                            }

                                            @Override
                                            public void onOkClick(View view) {
                                                // Reopens the agreement with the same request code,
                                                // so its answer comes back through this method
                                                // again.
                                                ScActivityUtil.start(activity, PrivacyAgreementActivity.class, USER_AUTHORIZATION);
                                            }
                                        }).setCancelAble(false)
                                        .build();

                            }
                        }

                    }
            }
        }
    }

    private void startTimer() {
        //延迟后处理授权逻辑
        handler.sendEmptyMessageDelayed(1,500);
    }

    @Override
    protected void setScreenState(Boolean statusBarState, Boolean navigationBarState) {
        // Ignores the arguments and always passes true for the status bar and false for the
        // navigation bar.
        super.setScreenState(true, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Passing null removes every pending post, including the LY timeout, so handleTimeout
        // cannot run after destruction.
        mainHandler.removeCallbacksAndMessages(null);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {

        // Message 10086 only schedules message 1, so authPrivacyDispose always runs after the
        // extra 500 ms delay; other message codes are ignored.
        if (message.what==1){
            authPrivacyDispose();
        }else if (message.what==10086){
            startTimer();
        }

        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
