/*
 * Runs a waterfall of ad platforms for one slot. The platform order is read from AdConfigManager
 * when the manager is built. startBanner and startInterstitial try the entry at currentIndex and
 * move to the next entry when the type is NONE, the factory returns no provider, or the provider
 * reports failure. Both ad kinds share one currentIndex, so failures in one also advance the
 * other. currentProvider holds the last provider created and is passed to destroy on close and
 * when the list runs out.
 */
package com.briravel.zgt.Module.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.AdSourceType;

import java.util.ArrayList;
import java.util.List;

public class AdWaterfallManager {
    public static final String LOT_ID_BANNER = "SLOT_ID_BANNER";
    private static final String TAG="ZgtAdSDK";
    private final Activity mActivity;
    private final String mSlotId;
    private List<AdSourceType> platforms = new ArrayList<>();
    /**
     * Index into platforms of the entry to try next. It only grows and is never reset, so once
     * every entry has failed, later start calls go straight to the exhausted branch.
     */
    private int currentIndex = 0;

    private IAdProvider currentProvider;

    public AdWaterfallManager(Activity activity, String slotId) {
        this.mActivity = activity;
        this.mSlotId = slotId;
        this.platforms = AdConfigManager.getInstance().getPlatformSequence(activity.getApplicationContext());
        // Only the banner slot gets the close button; other slot ids skip the view lookups.
        if(LOT_ID_BANNER.equals(slotId)) {
            initCloseButton();
        }
    }

    /**
     * Views are looked up in the activity's current layout, so the constructor must run after the
     * content view is set. Without an ad_container, no listener is attached.
     */
    private void initCloseButton() {
        if (mActivity == null) return;

        final View adContainer = mActivity.findViewById(R.id.ad_container);
        final View fakeOverlay = mActivity.findViewById(R.id.banner_outer_wrapper);

        if (adContainer == null) return;

        final View closeBtn = mActivity.findViewById(R.id.btn_banner_close);
        if (closeBtn != null) {
            // Closing hides and empties the container, then hides the wrapper and the button
            // itself before releasing the provider. The button stays hidden until a later banner
            // success shows it again.
            closeBtn.setOnClickListener(v -> {
                adContainer.setVisibility(View.GONE);
                if (adContainer instanceof ViewGroup) {
                    ((ViewGroup) adContainer).removeAllViews();
                }
                if (fakeOverlay != null) {
                    fakeOverlay.setVisibility(View.GONE);
                }
                closeBtn.setVisibility(View.GONE);
                AdWaterfallManager.this.destroy();
                ScLogUtil.d(TAG, "用户手动关闭广告");
            });
            closeBtn.setClickable(true);
        }
    }

    /**
     * Tries the platform at currentIndex and, through skipToNext, recurses down the list. For
     * example, with [NONE, A, B] where A has no provider, calls run for index 0, 1 and 2, and only
     * B gets a load request. When the list is exhausted, the container is hidden.
     */
    public void startBanner(ViewGroup container) {
        // 1. 检查索引是否越界
        if (currentIndex >= platforms.size()) {
            container.setVisibility(View.GONE);
            destroy();
            return;
        }

        // 2. 获取当前应该尝试的平台
        final AdSourceType currentType = platforms.get(currentIndex);

        // 3. 如果当前是 NONE，直接跳下一个
        if (currentType == AdSourceType.NONE) {
            skipToNext(container);
            return;
        }

        // 4. 获取对应的 Provider
        destroy();
        // The previous provider's destroy runs just above, before its reference is overwritten
        // here.
        currentProvider = AdProviderFactory.getProvider(currentType);

        if (currentProvider != null) {
            // 5. 加载 Banner
            currentProvider.loadBanner(mActivity, container, mSlotId, new AdLoadCallback() {
                // The UI changes are posted with runOnUiThread. If the wrapper is missing, the
                // code returns before the close button is touched.
                @Override
                public void onSuccess() {
                    // Banner 加载成功，保留状态
                    mActivity.runOnUiThread(() -> {
                        // 1. 显示外层包装盒
                        View wrapper = mActivity.findViewById(R.id.banner_outer_wrapper);
                        if (wrapper != null) {
                            wrapper.setVisibility(View.VISIBLE);
                        }else{
                            return;
                        }

                        // 2. 显示关闭按钮
                        View closeBtn = wrapper.findViewById(R.id.btn_banner_close);
                        if (closeBtn != null) {
                            closeBtn.setVisibility(View.VISIBLE);
                            closeBtn.setClickable(true);
                            closeBtn.bringToFront();
                        }
                        // 不需要切换平台，因为广告已加载
                    });
                }

                @Override
                public void onFailure(String error) {
                    // Failure hides the wrapper and advances currentIndex, so the next platform
                    // loads into the same container.
                    ScLogUtil.e(TAG, "Banner加载失败, 平台：" + currentType);
                    // 切换到下一个平台
                    View wrapper = mActivity.findViewById(R.id.banner_outer_wrapper);
                    if (wrapper != null) {
                        wrapper.setVisibility(View.GONE);
                    }
                    skipToNext(container);
                }

                // Unlike the manual close button, this leaves the container's visibility and
                // children as they are.
                @Override
                public void onClose() {
                    // 关闭时同步隐藏关闭按钮和外层盒子
                    View closeBtn = mActivity.findViewById(R.id.btn_banner_close);
                    View wrapper = mActivity.findViewById(R.id.banner_outer_wrapper);

                    if (closeBtn != null) closeBtn.setVisibility(View.GONE);
                    if (wrapper != null) wrapper.setVisibility(View.GONE);

                    // 释放资源
                    AdWaterfallManager.this.destroy();
                }
            });
        } else {
            // Provider 为 null 时切换平台
            skipToNext(container);
        }
    }

    /**
     * Each call raises currentIndex by one, so the recursion depth is bounded by the list size.
     */
    private void skipToNext(ViewGroup container) {
        currentIndex++;
        startBanner(container);
    }


    /**
     * Success leaves currentIndex on the working platform, so a later call tries that platform
     * first.
     */
    public void startInterstitial() {
        if (currentIndex >= platforms.size()) {
            ScLogUtil.e(TAG, "所有平台插屏加载失败");
            destroy();
            return;
        }
        final AdSourceType platform = platforms.get(currentIndex);
        // The provider is fetched before the old one is destroyed. The NONE check only comes
        // later, so even a NONE entry releases the previous provider.
        IAdProvider provider = AdProviderFactory.getProvider(platform);
        destroy();
        currentProvider = provider;

        if (provider != null && platform != AdSourceType.NONE) {
            provider.loadInterstitial(mActivity, mSlotId, new AdLoadCallback() {
                @Override
                public void onSuccess() {
                    // 成功展示，保留状态
                    ScLogUtil.d(TAG, "插屏展示成功");
                }

                @Override
                public void onFailure(String error) {
                    // 失败时尝试下一个平台
                    currentIndex++;
                    ScLogUtil.d(TAG, platform + "插屏加载失败，尝试下一个");
                    startInterstitial();
                }

                @Override
                public void onClose() {
                    // 用户关闭广告，释放资源
                    AdWaterfallManager.this.destroy();
                }
            });
        } else {
            currentIndex++;
            startInterstitial();
        }
    }
    public void destroy() {
        if (currentProvider != null) {
            currentProvider.destroy();
        }
    }
}
