/*
 * Shows four bundled guide images in a non-looping banner and sends the user to HomeActivity when
 * the last image is tapped. intoApp holds the splash routing. A false AD_STATIC flag or a refusal
 * from AppAdSwitchManager.canShowSplash goes straight home. The LY channel opens LySplashActivity,
 * SELF, WJA and BEIZI open AdvertisementActivity, and any other channel goes home.
 */
package com.briravel.zgt.ui.activity.welcome;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.briravel.zgt.Module.ad.AppAdChannel;
import com.briravel.zgt.Module.ad.AppAdSwitchManager;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityIntoAppBinding;
import com.briravel.zgt.entity.BannerData;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class IntoAppActivity extends ScBaseActivity {
    ActivityIntoAppBinding binding;

    @Override
    protected View getInflater() {
        binding = ActivityIntoAppBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void setScreenState(Boolean statusBarVisible, Boolean navigationBarVisible) {
        // Ignores the values passed in and always asks the base class for a visible status bar and
        // navigation bar.
        super.setScreenState(true, true);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        setBanner();
    }

    private void setBanner() {
        binding.banner.setVisibility(View.VISIBLE);
        final List<BannerData> datas = new ArrayList<>();
        datas.add(new BannerData(R.mipmap.kp1, "", 1));
        datas.add(new BannerData(R.mipmap.kp2, "", 1));
        datas.add(new BannerData(R.mipmap.kp3, "", 1));
        datas.add(new BannerData(R.mipmap.kp4, "", 1));
        // Glide loads each page from its drawable resource with no disk cache and decodes it as
        // RGB_565, which takes 2 bytes per pixel instead of the 4 of ARGB_8888.
        BannerImageAdapter<BannerData> adapter = new BannerImageAdapter<BannerData>(datas) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerData data, int position, int size) {
                RequestOptions options = new RequestOptions();
                options.diskCacheStrategy(DiskCacheStrategy.NONE);
                options.format(DecodeFormat.PREFER_RGB_565);
                Glide.with(getActivity()).load(data.imageRes).apply(options).into(holder.imageView);
            }
        };
        // The false argument turns off infinite looping, so click positions run straight from 0 to
        // datas.size() - 1. Of the four pages, only position 3 goes home.
        binding.banner.setAdapter(adapter, false).addBannerLifecycleObserver(getActivity())//添加生命周期观察者
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // Clicks pass only when isClickAllowed returns true.
                        if (ScClickCountUtil.isClickAllowed()) {
                            if (position == datas.size() - 1) {
                                //跳转到主页面
                                ScActivityUtil.startWithFinish(getActivity(), HomeActivity.class);
                                overridePendingTransition(0, 0);
                            }
                        }
                    }
                }).addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                }).isAutoLoop(false);
    }

    private void intoApp() {
        // AD_STATIC defaults to true when unset, so ads are skipped here only when the stored
        // value is false.
        if (!SpUtil.getInstance().decodeBoolean("AD_STATIC", true)) {
            ScActivityUtil.startWithFinish(getActivity(), HomeActivity.class);
            overridePendingTransition(0, 0);
            return;
        }

        AppAdSwitchManager adSwitchManager = AppAdSwitchManager.getInstance();
        // canShowSplash is checked before the channel is read, so a refused splash never reaches
        // any ad screen.
        if (!adSwitchManager.canShowSplash(this)) {
            ScActivityUtil.startWithFinish(getActivity(), HomeActivity.class);
            overridePendingTransition(0, 0);
            return;
        }

        AppAdChannel adChannel = adSwitchManager.getSplashChannel();
        if (adChannel == AppAdChannel.LY) {
            ScActivityUtil.startWithFinish(getActivity(), LySplashActivity.class);
            overridePendingTransition(0, 0);
        } else if (adChannel == AppAdChannel.SELF || adChannel == AppAdChannel.WJA || adChannel == AppAdChannel.BEIZI) {
            ScActivityUtil.startWithFinish(getActivity(), AdvertisementActivity.class);
            overridePendingTransition(0, 0);
        } else {
            ScActivityUtil.startWithFinish(getActivity(), HomeActivity.class);
            overridePendingTransition(0, 0);
        }
    }
}
