/*
 * Shows the splash ad picked by AppAdSwitchManager's splash channel, then replaces itself with
 * HomeActivity. The SELF channel loads a locally cached image into the banner with a 3.3 s
 * countdown on skipNow, and tapping the banner opens the ad's target. BEIZI waits for AmpsManager
 * to be ready, then loads an AMPS full-screen ad into adContainer. WJA and any other channel go
 * home at once. Flags set in onPause, onResume and the ad callbacks decide when the jump home
 * runs, so it can wait until this screen is back in front.
 */
package com.briravel.zgt.ui.activity.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import cj.mobile.CJSplash;
import cj.mobile.listener.CJSplashListener;

import com.google.gson.Gson;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.briravel.zgt.Module.ad.AppAdChannel;
import com.briravel.zgt.Module.ad.AppAdSwitchManager;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityAdvertisementBinding;
import com.briravel.zgt.entity.AdBean;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.service.AmpsManager;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.utils.ClickEventHelper;
import com.briravel.zgt.utils.CommUtil;
import com.briravel.zgt.utils.SysCode;
import com.xylink.uisdk.utils.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import xyz.adscope.amps.ad.splash.AMPSSplashAd;
import xyz.adscope.amps.ad.splash.AMPSSplashLoadEventListener;
import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.config.AMPSRequestParameters;
import xyz.adscope.amps.tool.util.AMPSScreenUtil;

public class AdvertisementActivity extends ScBaseActivity implements View.OnClickListener {
    ActivityAdvertisementBinding binding;
    private List<String> mAdImgUrl = new ArrayList<>();
    private CountDownTimer mTimer = null;
    private Intent intent;
    private Activity activity;
    private FrameLayout flSplash;
    /**
     * isclick is set by a splash click, isShow once the splash is on screen, and isOpenOther by
     * onPause after a show. Together they let onClose skip the jump when the user left through the
     * ad, and onResume then goes home on return.
     */
    private boolean isclick;
    private boolean isOpenOther;
    private boolean isShow;
    CJSplash mCjSplash = new CJSplash();
    private AMPSSplashAd mSplashAd;
    /**
     * Cleared in onPause and set at the end of each onResume, so normally it is true only while
     * the activity is in front after its first resume. jumpWhenCanClick also sets it while paused
     * to mark a jump deferred to the next onResume.
     */
    public boolean canJumpImmediately = false;

    @Override
    protected View getInflater() {
        binding = ActivityAdvertisementBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        binding.skipNow.setOnClickListener(this);
        binding.banner.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        activity = this;
        try {
            // Any exception thrown while choosing the channel or starting its ad, including from
            // readLocalImg, is caught below, so a setup error sends the user home instead of
            // leaving this screen up.
            AppAdChannel adChannel = AppAdSwitchManager.getInstance().getSplashChannel();
            if (adChannel == AppAdChannel.SELF) {
                readLocalImg();
            } else {
                // Only the SELF path starts the countdown that writes into skipNow, so the button
                // is hidden for every other channel.
                binding.skipNow.setVisibility(View.GONE);
                if (adChannel == AppAdChannel.BEIZI) {
                    tryLoadAMPSAd();
                } else if (adChannel == AppAdChannel.WJA) {
                    showAd();
                } else {
                    ScActivityUtil.startWithFinish(getActivity(), HomeActivity.class);
                    overridePendingTransition(0, 0);
                }
            }
        } catch (Exception e) {
            ScActivityUtil.startWithFinish(getActivity(), HomeActivity.class);
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Trace: the first onResume sees false and only arms the flag. If an ad was dismissed
        // while paused, jumpWhenCanClick already set the flag to true, so this resume performs the
        // deferred jump home.
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        canJumpImmediately = true;
        if (isclick) {
            goMainActivity();
        }
    }

    private void goMainActivity() {
        ScActivityUtil.startWithFinish(getActivity(), HomeActivity.class);
        overridePendingTransition(0, 0);
    }

    /**
     * Requests a CJ splash of the given size and shows it in flSplash once loaded. An error goes
     * home at once, and onClose goes home unless the ad was clicked and opened another screen.
     */
    private void loadSplash(int width, int height) {
        CJSplash splash = new CJSplash();
        long timeStart = System.currentTimeMillis();
        ScLogUtil.e("广告请求日志：", "开屏调用start");
        splash.loadAd(AdvertisementActivity.this, "YOUR_CJ_SPLASH_AD_ID", width, height, new CJSplashListener() {
            @Override
            public void onShow() {
                ScLogUtil.e("ly_ad", "onShow");
                ClickEventHelper.updateNoCheck(getActivity(), "1050");
                isShow = true;
            }

            @Override
            public void onError(String code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                ScLogUtil.e("ly_ad", "onError");
                ScLogUtil.e("广告请求日志：", "开屏回调onError,time:" + (currentTimeMillis - timeStart));
                ScActivityUtil.startWithFinish(getActivity(), HomeActivity.class);
                overridePendingTransition(0, 0);
            }

            @Override
            public void onLoad() {
                ScLogUtil.e("ly_ad", "onLoad");
                ScLogUtil.e("广告请求日志：", "开屏回调onLoad,time:" + (System.currentTimeMillis() - timeStart));
                splash.showAd(activity, flSplash);
            }

            @Override
            public void onClick() {
                ScLogUtil.e("ly_ad", "onClick");
                ClickEventHelper.updateNoCheck(getActivity(), "1051");
                isclick = true;
            }

            @Override
            public void onClose() {
                ScLogUtil.e("ly_ad", "onClose");
                // Example: a click that opened another screen sets isclick, and isOpenOther
                // through onPause after a show, so this skips the jump and onResume makes it on
                // return. A plain close, or a click that opened nothing, goes home here.
                if (!isclick || !isOpenOther) {
                    ScActivityUtil.startWithFinish(getActivity(), HomeActivity.class);
                    overridePendingTransition(0, 0);
                }
            }

        });
    }

    private void showAd() {
        ScActivityUtil.startWithFinish(getActivity(), HomeActivity.class);
        overridePendingTransition(0, 0);
    }

    private void tryLoadAMPSAd() {
        // Two paths race here. The ready callback either loads the ad or goes home, and the 5 s
        // check below goes home only if SDK init has not finished by then; a ready callback after
        // that finds this screen finishing and does nothing.
        AmpsManager.getInstance().runWhenReady(() -> {
            if (isFinishing()) {
                return;
            }
            if (AmpsManager.getInstance().isInitSuccess()) {
                loadAMPSAd();
            } else {
                ScActivityUtil.startWithFinish(getActivity(), HomeActivity.class);
                overridePendingTransition(0, 0);
            }
        });
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!AmpsManager.getInstance().isInitFinished()) {
                ScLogUtil.e("LoadAMPSAd", "AMPSSDK init timeout");
                ScActivityUtil.startWithFinish(getActivity(), HomeActivity.class);
                overridePendingTransition(0, 0);
            }
        }, 5000);
    }

    /**
     * Builds a full-screen request with a 5000 ms fetch timeout and loads it. A load shows the ad
     * in adContainer, a failure goes home, and a dismiss goes home through jumpWhenCanClick so
     * that the jump waits for the foreground.
     */
    private void loadAMPSAd() {
        AMPSRequestParameters adRequestParameters = new AMPSRequestParameters.Builder() // 开屏广告请求参数构建
                .setSpaceId("YOUR_AMPS_SPLASH_SPACE_ID")
                .setTimeOut(5000) // 广告拉取超时，单位ms
                .setWidth(AMPSScreenUtil.getScreenWidth(this))
                .setHeight(AMPSScreenUtil.getScreenHeight(this))
                .build();
        mSplashAd = new AMPSSplashAd(this, adRequestParameters, new AMPSSplashLoadEventListener() {
            @Override
            public void onAmpsAdLoaded() {
                // mSplashAd is assigned before loadAd runs and is cleared in onDestroy, so a load
                // that completes after destruction shows nothing.
                if (mSplashAd != null) {
                    mSplashAd.show(binding.adContainer);
                }
            }

            @Override
            public void onAmpsAdFailed(AMPSError AMPSError) {
                ScLogUtil.i("onZjAdLoaded", "onAmpsAdFailed, " + AMPSError.toString());
                ScActivityUtil.startWithFinish(getActivity(), HomeActivity.class);
                overridePendingTransition(0, 0);
            }

            @Override
            public void onAmpsAdShow() {
                AppAdSwitchManager.getInstance().recordSplashShown(getActivity());
                ClickEventHelper.updateNoCheck(getActivity(), "1040");
            }

            @Override
            public void onAmpsAdClicked() {
                ScLogUtil.i("onZjAdLoaded", "onAmpsAdClicked");
                ClickEventHelper.updateNoCheck(getActivity(), "1041");
            }

            @Override
            public void onAmpsAdDismiss() {
                ScLogUtil.i("onZjAdLoaded", "onAmpsAdDismiss");
                jumpWhenCanClick();
            }
        });
        mSplashAd.loadAd();
    }

    /**
     * Goes home only while the activity is in front. Example: the ad is clicked, onPause clears
     * the flag, then the ad dismisses, so this call only sets the flag and onResume makes the jump
     * when the user comes back.
     */
    private void jumpWhenCanClick() {
        if (canJumpImmediately) {
            startActivity(new Intent(AdvertisementActivity.this, HomeActivity.class));
            finish();
        } else {
            //设置成true,用于下次onResume的时候自跳转
            canJumpImmediately = true;
        }
    }

    /**
     * 自有广告
     */
    private void readLocalImg() {
        // Each comma-separated entry in AD_LIST is reduced to the part after its last '/' and
        // looked up in the zgt-AdDownload folder under the files dir. For example, an entry ending
        // in x/banner.jpg becomes that folder's banner.jpg. Only files present on disk are kept,
        // and the first one is shown.
        File mFileOfImg = new File(application.getFilesDir().getPath() + File.separator + "zgt-AdDownload");
        String[] imgList = SpUtil.getInstance().decodeString("AD_LIST").split(",");
        for (int i = 0; i < imgList.length; i++) {
            String path = mFileOfImg.getPath() + "/" + imgList[i].substring(imgList[i].lastIndexOf("/") + 1);
            File file = new File(path);
            if (file.exists()) {
                mAdImgUrl.add(path);
            }
        }
        if (mAdImgUrl.size() > 0) {
            if (ScStringUtil.isNotBlank(mAdImgUrl.get(0))) {
                // Both display paths start the same 3300 ms countdown, report the display event
                // and record the splash as shown in AppAdSwitchManager.
                startTimer(3300);
                ClickEventHelper.updateNoCheck(getActivity(), "1020");
                ScImageLoadUtil.create(getActivity()).setPath(mAdImgUrl.get(0)).load(binding.banner);
                AppAdSwitchManager.getInstance().recordSplashShown(getActivity());
            } else {
                ScActivityUtil.startWithFinish(getActivity(), HomeActivity.class);
                overridePendingTransition(0, 0);
            }
        } else {
            // With no downloaded image on disk, a non-empty value stored under SysCode.IS_OPEN_AD
            // is loaded as the image path instead. If that is empty too, the user goes straight
            // home.
            if (TextUtils.isNotEmpty(SpUtil.getInstance().decodeString(SysCode.IS_OPEN_AD))) {
                startTimer(3300);
                ClickEventHelper.updateNoCheck(getActivity(), "1020");
                ScImageLoadUtil.create(getActivity()).setPath(SpUtil.getInstance().decodeString(SysCode.IS_OPEN_AD)).load(binding.banner);
                AppAdSwitchManager.getInstance().recordSplashShown(getActivity());
            } else {
                ScActivityUtil.startWithFinish(getActivity(), HomeActivity.class);
                overridePendingTransition(0, 0);
            }
        }
    }

    /**
     * Creates the timer once and reuses it while mTimer is set. Its onFinish goes home, so
     * cancelling it is what stops the automatic jump when the user taps the banner or skip.
     */
    private void startTimer(int mills) {
        if (mTimer == null) {
            mTimer = new CountDownTimer(mills, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows whole seconds by integer division: a tick with 3300 ms left shows 3,
                    // and one with 1300 ms left shows 1.
                    binding.skipNow.setText("" + millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    ScActivityUtil.startWithFinish(getActivity(), HomeActivity.class);
                    overridePendingTransition(0, 0);
                }

            };
        }
        mTimer.start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Opens the target stored as JSON under AdData. An appType of "1" with a URL starting with
        // http opens that URL in a web view after HomeActivity starts. Any other appType opens
        // HomeActivity with the extra type=Advertisement. A bad URL or a parse failure just goes
        // home.
        if (id == R.id.banner) {//自有渠道,跳转新页面
            if (CommUtil.isClickAllowed()) {
                // Cancelled first so the countdown's onFinish cannot start a second HomeActivity
                // on top of this navigation.
                if (mTimer != null) {
                    mTimer.cancel();
                }
                ClickEventHelper.updateNoCheck(getActivity(), "1021");
                try {
                    if (SpUtil.getInstance().hasKey("AdData")) {
                        AdBean adBean = new Gson().fromJson(SpUtil.getInstance().decodeString("AdData"), AdBean.class);
                        if ("1".equals(adBean.getAppType())) {//跳web
                            if (ScStringUtil.isNotBlank(adBean.getUrl()) && adBean.getUrl().startsWith("http")) {
                                ScActivityUtil.startWithFinish(getActivity(), HomeActivity.class);
                                overridePendingTransition(0, 0);
                                HydraConfig config = new HydraConfig.Builder()
                                        .setWebParam(adBean.getUrl(), "1", "0", "")
                                        .create();
                                HydraManager.getInstance().init(config).loadWebView(getActivity());
                            } else {
                                ScActivityUtil.startWithFinish(getActivity(), HomeActivity.class);
                                overridePendingTransition(0, 0);
                            }
                        } else {//跳原生
                            intent = new Intent(getActivity(), HomeActivity.class);
                            intent.putExtra("type", "Advertisement");
                            ScActivityUtil.startWithFinish(getActivity(), intent);
                            overridePendingTransition(0, 0);
                        }
                    }
                } catch (Exception e) {
                    ScActivityUtil.startWithFinish(getActivity(), HomeActivity.class);
                    overridePendingTransition(0, 0);
                }
            }
        } else if (id == R.id.skipNow) {//直接跳转到主页面
            if (CommUtil.isClickAllowed()) {
                if (mTimer != null) {
                    mTimer.cancel();
                }
                ScActivityUtil.startWithFinish(getActivity(), HomeActivity.class);
                overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending onFinish from navigating after the screen is gone; the
        // AMPS and CJ ad objects are released as well.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mSplashAd != null) {
            mSplashAd.destroy();
        }
        mSplashAd = null;
        if (mCjSplash != null) {
            mCjSplash.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag makes a dismiss that arrives while another screen is in front defer
        // its jump to the next onResume. A pause after the CJ splash has shown marks that another
        // screen was opened.
        canJumpImmediately = false;
        ScLogUtil.e("ly_ad", "onPause");
        if (isShow) {
            isOpenOther = true;
        }
    }
}
