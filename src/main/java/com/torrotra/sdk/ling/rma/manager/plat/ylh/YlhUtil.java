/*
 * Initialises the ad SDK under com.qq.e once per app id, and animates its splash ad out of an
 * activity. initAD checks the adapter and its app id. It skips the start when AdsManger already
 * records a successful start with the same id and the adapter allows it. Otherwise it starts the
 * SDK, saves the outcome in AdsManger's hasYLHInit and lastYLHAID, tells the listener and sends an
 * ACT_KEY4 report. getSdkSupplier fills in the supplier data those reports carry. zoomOut, reached
 * through SplashPlusManager.ZoomCall, takes the splash ad held by SplashZoomOutManager and shrinks
 * it out of the activity's window.
 */
package com.torrotra.sdk.ling.rma.manager.plat.ylh;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.torrotra.sdk.ling.rma.AdInitConfig;
import com.torrotra.sdk.ling.rma.AdSdkHttp;
import com.torrotra.sdk.ling.rma.entity.ActionKeyEnum;
import com.torrotra.sdk.ling.rma.manager.AdsManger;
import com.torrotra.sdk.ling.rma.manager.center.BaseSupplierAdapter;
import com.torrotra.sdk.ling.rma.manager.model.SdkSupplier;
import com.torrotra.sdk.ling.rma.manager.utils.SplashPlusManager;
import com.torrotra.sdk.ling.rma.manager.utils.WJLog;
import com.torrotra.sdk.ling.rma.manager.utils.WJUtil;
import com.qq.e.ads.splash.SplashAD;

public class YlhUtil implements SplashPlusManager.ZoomCall {
    public static String TAG = "[YlhUtil] ";

    public interface InitListener {
        public void success();
        public void fail(final String code, final String message);
    }

    /**
     * Writes the SDK version and init result into the adapter's own SdkSupplier and returns it. It
     * returns null when the adapter has none or a step throws, so the reports below may carry
     * null.
     */
    private static SdkSupplier getSdkSupplier(BaseSupplierAdapter baseSupplierAdapter,
                                              final boolean platformInitSuccess, final String platformErrorMsg) {
        try {
            SdkSupplier supplier = baseSupplierAdapter.getSdkSupplier();
            if (supplier != null) {
                supplier.platformVersion = com.qq.e.comm.managers.status.SDKStatus.getSDKVersion();
                supplier.platformInitSuccess = platformInitSuccess;
                supplier.platformErrorMsg = platformErrorMsg;
                return supplier;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void zoomOut(Activity activity) {
        try {
            WJLog.simple(" start zoomOut");
            final SplashZoomOutManager manager = SplashZoomOutManager.getInstance();
            // The ad is read once, before the animation, so animationEnd signals this same ad even
            // if the manager's ad changes later.
            final SplashAD zoomAd = manager.getSplashAD();
            SplashZoomOutManager.AnimationCallBack callBack = new SplashZoomOutManager.AnimationCallBack() {

                @Override
                public void animationStart(int animationTime) {
                }

                @Override
                public void animationEnd() {
                    zoomAd.zoomOutAnimationFinish();
                }
            };
            // startZoomOut gets both the whole window's decor view and the content view of the
            // activity.
            ViewGroup container = (ViewGroup) activity.getWindow().getDecorView();
            ViewGroup roView = (ViewGroup) activity.findViewById(android.R.id.content);
            ViewGroup mView = manager.startZoomOut(container, roView, callBack);
            // The activity's transition animation is turned off only when a zoom-out view was
            // actually produced.
            if (mView != null) {
                activity.overridePendingTransition(0, 0);
            }
            WJUtil.autoClose(mView);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A null adapter or an empty app id fails with code 9901, and a failed start or a thrown error
     * fails with 9921. On the skip path, success is reported at once; otherwise it is reported
     * from the start callback.
     */
    public static void initAD(final BaseSupplierAdapter adapter, final InitListener listener) {
        try {
            if (adapter==null){
                if (listener != null) {
                    listener.fail("9901", "[initYlh] initAD failed BaseSupplierAdapter null");
                }
                WJLog.e("[initYlh] initAD failed BaseSupplierAdapter null");
                return;
            }

            boolean hasYLHInit = AdsManger.getInstance().hasYLHInit;
            String lastYLHAID = AdsManger.getInstance().lastYLHAID;
            final String resultAppID = adapter.getAppID();
            if (TextUtils.isEmpty(resultAppID)) {
                if (listener != null) {
                    listener.fail("9901", "[initYlh] initAD failed AppID null");
                }
                WJLog.e("[initYlh] initAD failed AppID null");
                return;
            }

            // Because resultAppID is non-empty here, a null lastYLHAID never counts as the same
            // id.
            boolean samePlatformAppId = TextUtils.equals(lastYLHAID, resultAppID);

            // Skip re-initialisation when the SDK was already started with the same app id
            if (hasYLHInit && adapter.canOptInit() && samePlatformAppId) {
                // The returned supplier is ignored; the call only marks the existing supplier as
                // initialised.
                getSdkSupplier(adapter, true, "");
                if (listener != null) {
                    listener.success();
                }
                return;
            }
            WJLog.simple("[YlhUtil] 开始初始化SDK");

            // initWithoutStart registers the app id first, and start then reports its result
            // through the callbacks.
            com.qq.e.comm.managers.GDTAdSdk.initWithoutStart(adapter.getActivity().getApplicationContext(), resultAppID);
            com.qq.e.comm.managers.GDTAdSdk.start(new com.qq.e.comm.managers.GDTAdSdk.OnStartListener() {
                @Override
                public void onStartSuccess() {
                    // The shared state is set before the listener runs, so a listener that calls
                    // initAD again can take the skip path.
                    AdsManger.getInstance().hasYLHInit = true;
                    AdsManger.getInstance().lastYLHAID = resultAppID;
                    if (listener != null) {
                        listener.success();
                    }
                    AdSdkHttp.httpRequest(AdInitConfig.getAppId(), adapter.getMediaAdId(), null, ActionKeyEnum.ACT_KEY4.getCode(), "1", getSdkSupplier(adapter, true, ""), null);
                }

                @Override
                public void onStartFailed(Exception e) {
                    // Only the flag is cleared and lastYLHAID keeps its old id; since the skip
                    // path needs both, the next call starts the SDK again.
                    AdsManger.getInstance().hasYLHInit = false;
                    if (listener != null) {
                        listener.fail("9921", e.getMessage());
                    }
                    AdSdkHttp.httpRequest(AdInitConfig.getAppId(), adapter.getMediaAdId(), null, ActionKeyEnum.ACT_KEY4.getCode(), "1", getSdkSupplier(adapter, false, e.getMessage()), null);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            // Any Throwable, not just exceptions, becomes a 9921 failure, so the listener still
            // gets an answer.
            String msg = "优量汇sdk 初始化异常: " + e.getMessage();
            WJLog.e(msg);
            if (listener != null) {
                listener.fail("9921", msg);
            }
        }
    }
}
