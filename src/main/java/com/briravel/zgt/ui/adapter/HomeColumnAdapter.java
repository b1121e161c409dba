/*
 * Binds the home screen's column list, one row per HomeColumnBean, choosing a registered layout
 * and a binder method by the bean's item type. convert sends types 1, 33, 555, 556, 557, 666 and
 * 667 to their own binders; every other non-zero type first gets the shared header from setTitle
 * and then a grid, strip, slot or banner binder. Most binders build a fresh nested adapter on each
 * bind and send clicks either to CustomJumpUtil, with a per-layout service source code, or to a
 * web view through HydraManager. The ad rows (555, 557) load only after MyApplication reports
 * their SDK ready, and they share the fields nativeExpress, ampsBannerAd and isLoadingAd across
 * every row of this adapter. getContext() is cast to Activity and LifecycleOwner, so the hosting
 * context must be both.
 */
package com.briravel.zgt.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cj.mobile.CJNativeExpress;
import cj.mobile.listener.CJNativeExpressListener;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.Module.ad.AppAdChannel;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.entity.BannerData;
import com.briravel.zgt.entity.HomeColumnBean;
import com.briravel.zgt.entity.SourcesBean;
import com.briravel.zgt.entity.WaterfallImgBean;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.utils.ClickEventHelper;
import com.briravel.zgt.utils.CustomJumpUtil;
import com.briravel.zgt.utils.DensityUtil;
import com.briravel.zgt.utils.ServiceJumpUtil;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import xyz.adscope.amps.ad.banner.AMPSBannerAd;
import xyz.adscope.amps.ad.banner.AMPSBannerLoadEventListener;
import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.config.AMPSRequestParameters;
import xyz.adscope.amps.tool.util.AMPSScreenUtil;

public class HomeColumnAdapter extends BaseMultiItemQuickAdapter<HomeColumnBean, BaseViewHolder> {
    /**
     * Filled once in the constructor with the same items as the constructor's list; items given to
     * the adapter later are not added here.
     */
    private List<HomeColumnBean> locDatas = new ArrayList<>();
    /**
     * One instance, created in the constructor, serves the load in bindLy for every 557 row.
     */
    private CJNativeExpress nativeExpress;
    /**
     * Holds the banner ad most recently created by bindBeizi; each new bind of a 555 row
     * overwrites it.
     */
    private AMPSBannerAd ampsBannerAd;
    /**
     * Shared by all 557 rows: set true just before nativeExpress.loadAd and cleared on error, on
     * close, or when loadSuccess delivers a non-null view, so only one load runs at a time.
     */
    private boolean isLoadingAd;

    public HomeColumnAdapter(List<HomeColumnBean> data) {
        super(data);
        nativeExpress = new CJNativeExpress();
        locDatas.clear();
        locDatas.addAll(data);
        // Each addItemType pairs a value from HomeColumnBean.getItemType() with a layout, and
        // convert's branches use the same values; type 0 is given no layout here and convert skips
        // binding it.
        addItemType(1, R.layout.layout_home_card_lunbo);//轮播图
        addItemType(2, R.layout.layout_home_card_2);
        addItemType(4, R.layout.layout_home_card_4);
        addItemType(3, R.layout.layout_home_card_3);
        addItemType(222, R.layout.layout_home_card_222);
        addItemType(12, R.layout.layout_home_card_12);
        addItemType(21, R.layout.layout_home_card_21);
        addItemType(41, R.layout.layout_home_card_41);
        addItemType(14, R.layout.layout_home_card_14);
        addItemType(33, R.layout.layout_home_card_33);
        addItemType(556, R.layout.layout_home_card_wja);
        addItemType(555, R.layout.layout_home_card_beizi);//倍孜
        addItemType(557, R.layout.layout_home_card_ly);
        addItemType(11, R.layout.layout_home_card_lunbo_zy);
        addItemType(444, R.layout.layout_home_card_444);
        addItemType(666, R.layout.layout_home_card_waterfall);//瀑布流
        addItemType(667, R.layout.layout_home_recommend);//推荐内容
        // Clicks on these view ids go to any child-click listener set on this adapter from
        // outside: caozuo is the header's operation label from setTitle, zt1 to zt3 are the
        // set1221 slot images and image_1441 is the extra picture in set41 and set14.
        addChildClickViewIds(R.id.caozuo);
        addChildClickViewIds(R.id.zt1);
        addChildClickViewIds(R.id.zt2);
        addChildClickViewIds(R.id.zt3);
        addChildClickViewIds(R.id.zt3);
        addChildClickViewIds(R.id.image_1441);
    }

    /**
     * The standalone types are tested before the switch so they never reach the shared setTitle
     * call; type 667 calls setTitle itself inside setRecommend.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeColumnBean homeColumnBean) {
        int itemType = homeColumnBean.getItemType();
        // A type-0 row binds nothing and is only logged with its id and type.
        if (itemType == 0) {
            ScLogUtil.d("HomeColumnAdapter",
                    "skip bind: itemType=0, id=" + homeColumnBean.getId()
                            + ", type=" + homeColumnBean.getType());
            return;
        } else if (itemType == 1) {
            setLun(baseViewHolder, homeColumnBean);

        } else if (itemType == 33) {
            set33(baseViewHolder, homeColumnBean);
        } else if (itemType == 556) {
            setWja(baseViewHolder, homeColumnBean);
        } else if (itemType == 555) {
            setBeizi(baseViewHolder, homeColumnBean);
        } else if (itemType == 557) {
            setLy(baseViewHolder, homeColumnBean);
        } else if (itemType == 666) {
            setWaterfall(baseViewHolder, homeColumnBean);
        } else if (itemType == 667) {
            setRecommend(baseViewHolder, homeColumnBean);
        } else {
            // An IllegalStateException from setTitle, as BaseViewHolder.getView raises when a view
            // id is missing from the layout, is swallowed so the body binder below still runs.
            try {
                setTitle(baseViewHolder, homeColumnBean);
            } catch (IllegalStateException ignored) {

            }
            switch (itemType) {
                case 2:
                    set2(baseViewHolder, homeColumnBean);
                    break;
                case 3:
                    set3(baseViewHolder, homeColumnBean);
                    break;
                case 4:
                    set4(baseViewHolder, homeColumnBean);
                    break;
                case 222:
                    set222(baseViewHolder, homeColumnBean);
                    break;
                case 12:
                    set12(baseViewHolder, homeColumnBean);
                    break;
                case 21:
                    set21(baseViewHolder, homeColumnBean);
                    break;
                case 41:
                    set41(baseViewHolder, homeColumnBean);
                    break;
                case 14:
                    set14(baseViewHolder, homeColumnBean);
                    break;
                case 11:
                    setLunZy(baseViewHolder, homeColumnBean);
                    break;
                case 444:
                    set444(baseViewHolder, homeColumnBean);
                    break;

                // Every type registered in the constructor is handled above or in a case here, so
                // only a type with no registered layout lands in default, and it gets no body
                // binding.
                default:

            }
        }


    }

    /**
     * Shows the header only when getIsShowTitle() is exactly "1". Inside it, the tip, the title
     * text with its icon, and the operation label are each shown or made GONE by whether their
     * string is blank; a blank column alias makes R.id.title GONE even after the tip was set.
     */
    private void setTitle(BaseViewHolder baseViewHolder, HomeColumnBean homeColumnBean) {
        // Any other value, null included, takes the else branch and removes the header.
        if ("1".equals(homeColumnBean.getIsShowTitle())) {
            baseViewHolder.setVisible(R.id.title, true);
            if (ScStringUtil.isNotBlank(homeColumnBean.getColumnViceAlias())) {
                baseViewHolder.setVisible(R.id.tipBg, true);
                baseViewHolder.setText(R.id.tip, homeColumnBean.getColumnViceAlias());
            } else {
                baseViewHolder.setGone(R.id.tipBg, true);
            }


            if (ScStringUtil.isNotBlank(homeColumnBean.getColumnAlias())) {
                baseViewHolder.setVisible(R.id.title, true);
                baseViewHolder.setText(R.id.titleTxt, homeColumnBean.getColumnAlias());
                if (ScStringUtil.isNotBlank(homeColumnBean.getIcon())) {
                    baseViewHolder.setVisible(R.id.titleImg, true);
                    // The icon is resolved by getObject; this line runs only when the icon is
                    // non-blank, which getObject needs because it calls startsWith on it.
                    Object object = getObject(homeColumnBean);
                    ScImageLoadUtil.create(getContext()).setError(R.mipmap.default_icon).setPath(object).load(((ImageView) baseViewHolder.getView(R.id.titleImg)));
                } else {
                    baseViewHolder.setGone(R.id.titleImg, true);
                }
            } else {
                baseViewHolder.setGone(R.id.title, true);
            }
            if (ScStringUtil.isNotBlank(homeColumnBean.getOperationCode())) {
                baseViewHolder.setVisible(R.id.caozuo, true);
                baseViewHolder.setText(R.id.txt, homeColumnBean.getOperationCode());
            } else {
                baseViewHolder.setGone(R.id.caozuo, true);
            }
        } else {
            baseViewHolder.setGone(R.id.title, true);
        }
    }

    /**
     * Returns either a String or an Integer resource id, hence Object. An icon starting with
     * "http" is used as is, one starting with "group1" gets the fixed server prefix, the literal
     * "recommend" becomes the bundled icon_maylike resource, and any other value passes through
     * unchanged. Example: "group1/a.png" becomes the prefix followed by "group1/a.png".
     */
    private static Object getObject(HomeColumnBean homeColumnBean) {
        return homeColumnBean.getIcon().startsWith("http") ? homeColumnBean.getIcon() : homeColumnBean.getIcon().startsWith("group1") ? "https://app-server.example/" + homeColumnBean.getIcon() : "recommend".equals(homeColumnBean.getIcon()) ? R.mipmap.icon_maylike : homeColumnBean.getIcon();
    }

    /**
     * Replaces the banner adapter on every bind, building one BannerData per source from its
     * picture, with an empty title and type 1.
     */
    private void setLun(BaseViewHolder baseViewHolder, HomeColumnBean homeColumnBean) {
        Banner homeBanner = baseViewHolder.getView(R.id.home_banner);
        // Read before setAdapter replaces the adapter: a null adapter means this Banner view is
        // bound for the first time, so the lifecycle observer below is added once per view even
        // when the holder is reused.
        boolean firstBind = homeBanner.getAdapter() == null;
        List<SourcesBean> homeBannerBeanList = new ArrayList<>();
        // getSources() must be non-null here, since ArrayList.addAll(null) throws
        // NullPointerException.
        homeBannerBeanList.addAll(homeColumnBean.getSources());
        List<BannerData> homeBannerBeanListAdapter = new ArrayList<>();
        for (int i = 0; i < homeBannerBeanList.size(); i++) {
            // Index i in the banner data is index i in homeBannerBeanList, which lets the click
            // handler find the clicked source by position.
            homeBannerBeanListAdapter.add(new BannerData(homeBannerBeanList.get(i).getPicture(), "", 1));
        }
        homeBanner.setAdapter(new BannerImageAdapter<BannerData>(homeBannerBeanListAdapter) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerData data, int position, int size) {
                // Each page loads with corner radius 30 and a cross-fade of 300, falling back to
                // the banner mipmap when loading fails.
                ScImageLoadUtil.create(getContext()).setError(R.mipmap.banner).setRadius(30).setWithCrossFade(300).setPath(data.imageUrl).load(holder.imageView);

            }
        }).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The jump runs only when isClickAllowed() returns true; every click handler in this
                // class uses that same condition.
                if (ScClickCountUtil.isClickAllowed()) {
                    // The clicked source is serialized to JSON with Gson and passed as the jump
                    // value with type "column" and service source "7".
                    CustomJumpUtil.create(getContext())
                            .setType("column")
                            .setValue(new Gson().toJson(homeBannerBeanList.get(position)))
                            .setServiceSource("7").jump();
                }

            }

        }).setIndicator(new CircleIndicator(getContext()));
        if (firstBind) {
            // The cast throws ClassCastException unless the context is a LifecycleOwner.
            homeBanner.addBannerLifecycleObserver((LifecycleOwner) getContext());
        }
    }

    /**
     * Same banner building as setLun, plus a caption overlay taken from each source's
     * getAppDesc(). A click opens the source's URL in a web view through HydraManager rather than
     * CustomJumpUtil.
     */
    private void setLunZy(BaseViewHolder baseViewHolder, HomeColumnBean homeColumnBean) {
        TextView txtTopTip = baseViewHolder.getView(R.id.home_banner_txt);
        RelativeLayout rlTipBg = baseViewHolder.getView(R.id.home_banner_bg);
        Banner homeBanner = baseViewHolder.getView(R.id.home_banner);
        List<SourcesBean> homeBannerBeanList = new ArrayList<>();
        homeBannerBeanList.addAll(homeColumnBean.getSources());
        List<BannerData> homeBannerBeanListAdapter = new ArrayList<>();
        for (int i = 0; i < homeBannerBeanList.size(); i++) {
            homeBannerBeanListAdapter.add(new BannerData(homeBannerBeanList.get(i).getPicture(), "", 1));
        }
        // With no sources this method changes nothing on the holder, including the banner adapter
        // and the caption.
        if (homeBannerBeanList.size() > 0) {
            // The caption starts with the first source; onPageSelected below replaces it as pages
            // change, and a blank description hides the whole caption background.
            if (ScStringUtil.isNotBlank(homeBannerBeanList.get(0).getAppDesc())) {
                rlTipBg.setVisibility(View.VISIBLE);
                txtTopTip.setText(homeBannerBeanList.get(0).getAppDesc());
            } else {
                rlTipBg.setVisibility(View.GONE);
            }
            boolean firstBind = homeBanner.getAdapter() == null;
            homeBanner.setAdapter(new BannerImageAdapter<BannerData>(homeBannerBeanListAdapter) {
                @Override
                public void onBindView(BannerImageHolder holder, BannerData data, int position, int size) {
                    ScImageLoadUtil.create(getContext()).setError(R.mipmap.home_zy_banner).setPlaceholder(R.mipmap.home_zy_banner).setRadius(30).setWithCrossFade(300).setPath(data.imageUrl).load(holder.imageView);

                }
            }).setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    if (ScClickCountUtil.isClickAllowed()) {
                        // The web config takes the source URL and the fixed strings "1", "0" and
                        // ""; the news clicks in setRecommend pass "1", "1" instead.
                        HydraConfig mHydraConfig = new HydraConfig.Builder().setWebParam(homeBannerBeanList.get(position).getUrl(), "1", "0", "").create();
                        HydraManager.getInstance().init(mHydraConfig).loadWebView(((Activity) getContext()));

                    }

                }

            }).addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The caption is looked up by the page position in homeBannerBeanList, whose
                    // order matches the banner data built above.
                    if (ScStringUtil.isNotBlank(homeBannerBeanList.get(position).getAppDesc())) {
                        rlTipBg.setVisibility(View.VISIBLE);
                        txtTopTip.setText(homeBannerBeanList.get(position).getAppDesc());
                    } else {
                        rlTipBg.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            }).setIndicator(new CircleIndicator(getContext()));
            if (firstBind) {
                homeBanner.addBannerLifecycleObserver((LifecycleOwner) getContext());
            }
        }
    }

    /**
     * Horizontal strip showing every source; a click jumps with service source "8".
     */
    private void set2(BaseViewHolder baseViewHolder, HomeColumnBean homeColumnBean) {
        // The click handler indexes this same list that the adapter receives, so a click position
        // maps to the right source.
        List<SourcesBean> homeBanner2BeanList = homeColumnBean.getSources();
        RecyclerView recyclerView = baseViewHolder.getView(R.id.homeCardBanner2);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        HomeBanner2Adapter homeBanner2Adapter = new HomeBanner2Adapter(homeBanner2BeanList);
        recyclerView.setAdapter(homeBanner2Adapter);
        homeBanner2Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (ScClickCountUtil.isClickAllowed()) {
                    CustomJumpUtil.create(getContext())
                            .setType("column")
                            .setValue(new Gson().toJson(homeBanner2BeanList.get(position)))
                            .setServiceSource("8").jump();
                }
            }
        });
        // With no sources the strip is GONE; otherwise it is shown, the adapter is given the same
        // list again, and the adapter is refreshed in full.
        if (homeColumnBean.getSources() == null || homeColumnBean.getSources().size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            homeBanner2Adapter.setNewInstance(homeBanner2BeanList);
            homeBanner2Adapter.notifyDataSetChanged();
        }
    }

    /**
     * Two-column grid that shows at most the first 4 sources; a click jumps with service source
     * "9".
     */
    private void set4(BaseViewHolder baseViewHolder, HomeColumnBean homeColumnBean) {
        List<SourcesBean> homeBanner4BeanList = homeColumnBean.getSources();
        // Both names refer to the same list returned by getSources().
        List<SourcesBean> subBanner4BeanList = homeColumnBean.getSources();
        RecyclerView recyclerView = baseViewHolder.getView(R.id.homeCardBanner4);
        // The grid never scrolls vertically by itself, so the outer list does the scrolling.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;   //禁止滚动
            }
        });
        HomeBanner4Adapter homeBanner4Adapter = new HomeBanner4Adapter(homeBanner4BeanList);
        recyclerView.setAdapter(homeBanner4Adapter);
        homeBanner4Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (ScClickCountUtil.isClickAllowed()) {
                    // The click reads the full source list by position; since the grid shows its
                    // first 4 items in order, positions 0 to 3 match.
                    CustomJumpUtil.create(getContext())
                            .setType("column")
                            .setValue(new Gson().toJson(homeBanner4BeanList.get(position)))
                            .setServiceSource("9").jump();
                }
            }
        });
        if (homeColumnBean.getSources() == null || homeColumnBean.getSources().size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            // 限制数据量为4条，如果超过4条，则只显示前4个
            List<SourcesBean> limitedBanner4BeanList = subBanner4BeanList.size() > 4
                    ? subBanner4BeanList.subList(0, 4)
                    : subBanner4BeanList;
            // subList is a view of the sources, not a copy. Example: 7 sources show items 0 to 3,
            // and items 4 to 6 are not shown.
            homeBanner4Adapter.setNewInstance(limitedBanner4BeanList);
            homeBanner4Adapter.notifyDataSetChanged();
        }
    }

    /**
     * Horizontal strip showing every source; a click jumps with service source "10".
     */
    private void set3(BaseViewHolder baseViewHolder, HomeColumnBean homeColumnBean) {
        List<SourcesBean> homeBanner3BeanList = homeColumnBean.getSources();
        RecyclerView recyclerView = baseViewHolder.getView(R.id.homeCardBanner3);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        HomeBanner3Adapter homeBanner3Adapter = new HomeBanner3Adapter(homeBanner3BeanList);
        recyclerView.setAdapter(homeBanner3Adapter);
        homeBanner3Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (ScClickCountUtil.isClickAllowed()) {
                    CustomJumpUtil.create(getContext())
                            .setType("column")
                            .setValue(new Gson().toJson(homeBanner3BeanList.get(position)))
                            .setServiceSource("10").jump();
                }
            }
        });
        if (homeColumnBean.getSources() == null || homeColumnBean.getSources().size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            homeBanner3Adapter.setNewInstance(homeBanner3BeanList);
            homeBanner3Adapter.notifyDataSetChanged();
        }
    }

    /**
     * Four-column grid of up to four sources, plus the separate image_1441 picture when a fifth
     * exists; a click jumps with service source "14".
     */
    private void set41(BaseViewHolder baseViewHolder, HomeColumnBean homeColumnBean) {
        List<SourcesBean> beans = homeColumnBean.getSources();
        RecyclerView recyclerView = baseViewHolder.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;   //禁止滚动
            }
        });
        HomeBanner41Adapter viewAdapter = new HomeBanner41Adapter(beans);
        recyclerView.setAdapter(viewAdapter);
        viewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (ScClickCountUtil.isClickAllowed()) {
                    // The click reads adapter.getData(), so a position always maps into the list
                    // last set with setNewInstance.
                    CustomJumpUtil.create(getContext()).setType("column").setValue(new Gson().toJson(adapter.getData().get(position))).setServiceSource("14").jump();
                }
            }
        });
        // With no sources the whole card is GONE.
        if (homeColumnBean.getSources() == null || homeColumnBean.getSources().size() == 0) {
            baseViewHolder.setGone(R.id.card, true);
        } else {
            baseViewHolder.setVisible(R.id.card, true);
            // Example: 3 sources fill the grid with all three and hide image_1441; 6 sources put
            // items 0 to 3 in the grid and item 4's picture in image_1441, and item 5 is not
            // shown.
            if (beans.size() < 5) {
                baseViewHolder.getView(R.id.image_1441).setVisibility(View.GONE);
                viewAdapter.setNewInstance(beans);
            } else {
                baseViewHolder.getView(R.id.image_1441).setVisibility(View.VISIBLE);
                // image_1441 gets no click handler here; its clicks reach only the child-click
                // listener registered in the constructor.
                ScImageLoadUtil.create(getContext()).setPath(beans.get(4).getPicture()).load(((ImageView) baseViewHolder.getView(R.id.image_1441)));
                viewAdapter.setNewInstance(beans.subList(0, 4));
            }
            viewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The reverse of set41: source 0 fills image_1441 and sources 1 to 4 fill the four-column
     * grid; a click jumps with service source "15".
     */
    private void set14(BaseViewHolder baseViewHolder, HomeColumnBean homeColumnBean) {
        List<SourcesBean> beans = homeColumnBean.getSources();
        RecyclerView recyclerView = baseViewHolder.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;   //禁止滚动
            }
        });
        HomeBanner14Adapter viewAdapter = new HomeBanner14Adapter(beans);
        recyclerView.setAdapter(viewAdapter);
        viewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (ScClickCountUtil.isClickAllowed()) {
                    CustomJumpUtil.create(getContext()).setType("column").setValue(new Gson().toJson(adapter.getData().get(position))).setServiceSource("15").jump();
                }
            }
        });
        if (homeColumnBean.getSources() == null || homeColumnBean.getSources().size() == 0) {
            baseViewHolder.setGone(R.id.card, true);
        } else {
            baseViewHolder.setVisible(R.id.card, true);
            baseViewHolder.getView(R.id.image_1441).setVisibility(View.VISIBLE);
            ScImageLoadUtil.create(getContext()).setError(R.mipmap.default_icon).setPath(beans.get(0).getPicture()).load(((ImageView) baseViewHolder.getView(R.id.image_1441)));
            // Example: 3 sources put items 1 and 2 in the grid; 9 sources put items 1 to 4. A
            // single source gives an empty grid through subList(1, 1).
            viewAdapter.setNewInstance(beans.size() < 5 ? beans.subList(1, beans.size()) : beans.subList(1, 5));
            viewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Two-column grid that shows at most 6 sources; a click jumps with service source "11".
     */
    private void set222(BaseViewHolder baseViewHolder, HomeColumnBean homeColumnBean) {
        List<SourcesBean> homeBanner222BeanList = homeColumnBean.getSources();
        List<SourcesBean> sourcesBeans = homeColumnBean.getSources();
        RecyclerView recyclerView = baseViewHolder.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;   //禁止滚动
            }
        });
        HomeBanner222Adapter viewAdapter = new HomeBanner222Adapter(homeBanner222BeanList);
        recyclerView.setAdapter(viewAdapter);
        viewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (ScClickCountUtil.isClickAllowed()) {
                    CustomJumpUtil.create(getContext()).setType("column").setValue(new Gson().toJson(adapter.getData().get(position))).setServiceSource("11").jump();
                }
            }
        });
        if (homeColumnBean.getSources() == null || homeColumnBean.getSources().size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            // 限制数据量为6条，如果超过6条，则只显示前6个
            List<SourcesBean> limitedSourcesBeans = sourcesBeans.size() > 6
                    ? sourcesBeans.subList(0, 6)
                    : sourcesBeans;
            // Example: 8 sources show items 0 to 5 through a subList view of the original list.
            viewAdapter.setNewInstance(limitedSourcesBeans);
            viewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Four-column grid showing every source; a click jumps with service source "11", the same code
     * set222 uses.
     */
    private void set444(BaseViewHolder baseViewHolder, HomeColumnBean homeColumnBean) {
        List<SourcesBean> homeBanner222BeanList = homeColumnBean.getSources();
        List<SourcesBean> sourcesBeans = homeColumnBean.getSources();
        RecyclerView recyclerView = baseViewHolder.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;   //禁止滚动
            }
        });
        HomeBanner444Adapter viewAdapter = new HomeBanner444Adapter(homeBanner222BeanList);
        recyclerView.setAdapter(viewAdapter);
        viewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (ScClickCountUtil.isClickAllowed()) {
                    CustomJumpUtil.create(getContext()).setType("column").setValue(new Gson().toJson(adapter.getData().get(position))).setServiceSource("11").jump();
                }
            }
        });
        if (homeColumnBean.getSources() == null || homeColumnBean.getSources().size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            // Unlike set222 and set4, the data here is not capped, so every source appears.
            viewAdapter.setNewInstance(sourcesBeans);
            viewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Types 12 and 21 bind the same three slots through set1221Content and differ only in the
     * layout registered for each; with no sources the card is GONE.
     */
    private void set12(BaseViewHolder baseViewHolder, HomeColumnBean homeColumnBean) {
        if (homeColumnBean.getSources() == null || homeColumnBean.getSources().size() == 0) {
            baseViewHolder.setGone(R.id.card, true);
        } else {
            baseViewHolder.setVisible(R.id.card, true);
            set1221Content(baseViewHolder, homeColumnBean.getSources());
        }
    }

    private void set21(BaseViewHolder baseViewHolder, HomeColumnBean homeColumnBean) {
        if (homeColumnBean.getSources() == null || homeColumnBean.getSources().size() == 0) {
            baseViewHolder.setGone(R.id.card, true);
        } else {
            baseViewHolder.setVisible(R.id.card, true);
            set1221Content(baseViewHolder, homeColumnBean.getSources());
        }
    }

    /**
     * Slot 1 is always filled, and slots 2 and 3 only when that many sources exist; a null list
     * puts a slot into its empty state. Example: 2 sources fill zt1 and zt2 and clear zt3; 5
     * sources fill all three and leave the last two unused. The three conditions never overlap,
     * and an empty list is kept out by the callers.
     */
    private void set1221Content(BaseViewHolder baseViewHolder, List<SourcesBean> sources) {
        if (sources.size() == 1) {
            set1221_1(baseViewHolder, sources);
            set1221_2(baseViewHolder, null);
            set1221_3(baseViewHolder, null);
        }
        if (sources.size() == 2) {
            set1221_1(baseViewHolder, sources);
            set1221_2(baseViewHolder, sources);
            set1221_3(baseViewHolder, null);
        }
        if (sources.size() > 2) {
            set1221_1(baseViewHolder, sources);
            set1221_2(baseViewHolder, sources);
            set1221_3(baseViewHolder, sources);
        }
    }

    /**
     * Slot 1 always reads index 0, so callers must pass at least one source. Its texts are written
     * even when blank, as in slots 2 and 3.
     */
    private void set1221_1(BaseViewHolder baseViewHolder, List<SourcesBean> sources) {
        baseViewHolder.setText(R.id.zt1_tv1, sources.get(0).getSourceTitle());
        baseViewHolder.setText(R.id.zt1_tv2, sources.get(0).getScourceTitle2());
        ScImageLoadUtil.create(getContext()).setPath(sources.get(0).getPicture()).load(((ImageView) baseViewHolder.getView(R.id.zt1)));
    }

    private void set1221_2(BaseViewHolder baseViewHolder, List<SourcesBean> sources) {
        // Empty state: both texts become "" and the image is loaded with setClear(true) and no
        // path.
        if (sources == null) {
            baseViewHolder.setText(R.id.zt2_tv1, "");
            baseViewHolder.setText(R.id.zt2_tv2, "");
            ScImageLoadUtil.create(getContext()).setClear(true).load(((ImageView) baseViewHolder.getView(R.id.zt2)));
        } else {
            // A blank title is written as empty text, so no earlier row's text remains.
            baseViewHolder.setText(R.id.zt2_tv1, ScStringUtil.isNotBlank(sources.get(1).getSourceTitle()) ? sources.get(1).getSourceTitle() : "");
            baseViewHolder.setText(R.id.zt2_tv2, ScStringUtil.isNotBlank(sources.get(1).getScourceTitle2()) ? sources.get(1).getScourceTitle2() : "");
            ScImageLoadUtil.create(getContext()).setPath(sources.get(1).getPicture()).load(((ImageView) baseViewHolder.getView(R.id.zt2)));
        }

    }

    /**
     * Same as slot 2 but reads index 2, so the list must hold at least three sources when it is
     * non-null.
     */
    private void set1221_3(BaseViewHolder baseViewHolder, List<SourcesBean> sources) {
        if (sources == null) {
            baseViewHolder.setText(R.id.zt3_tv1, "");
            baseViewHolder.setText(R.id.zt3_tv2, "");
            ScImageLoadUtil.create(getContext()).setClear(true).load(((ImageView) baseViewHolder.getView(R.id.zt3)));
        } else {
            baseViewHolder.setText(R.id.zt3_tv1, ScStringUtil.isNotBlank(sources.get(2).getSourceTitle()) ? sources.get(2).getSourceTitle() : "");
            baseViewHolder.setText(R.id.zt3_tv2, ScStringUtil.isNotBlank(sources.get(2).getScourceTitle2()) ? sources.get(2).getScourceTitle2() : "");
            ScImageLoadUtil.create(getContext()).setPath(sources.get(2).getPicture()).load(((ImageView) baseViewHolder.getView(R.id.zt3)));
        }

    }

    /**
     * Binds its own header instead of setTitle: the title text is written even when blank, and the
     * icon is shown or made invisible. The sources go to a wrapping flex list; a click jumps with
     * service source "16".
     */
    private void set33(BaseViewHolder baseViewHolder, HomeColumnBean homeColumnBean) {
        baseViewHolder.setText(R.id.titleTxt, ScStringUtil.isNotBlank(homeColumnBean.getColumnAlias()) ? homeColumnBean.getColumnAlias() : "");

        if (ScStringUtil.isNotBlank(homeColumnBean.getIcon())) {
            baseViewHolder.setVisible(R.id.titleImg, true);
            // Like getObject, but it tests the prefix "group" rather than "group1", has no
            // "recommend" case and always yields a String.
            String url = homeColumnBean.getIcon().startsWith("http") ? homeColumnBean.getIcon() : homeColumnBean.getIcon().startsWith("group") ? "https://app-server.example/" + homeColumnBean.getIcon() : homeColumnBean.getIcon();

            ScImageLoadUtil.create(getContext()).setPath(url).load(((ImageView) baseViewHolder.getView(R.id.titleImg)));
        } else {
            // setVisible(false) makes the icon INVISIBLE, so it keeps its space, unlike the
            // setGone calls in setTitle.
            baseViewHolder.setVisible(R.id.titleImg, false);
        }
        List<SourcesBean> homeBanner33BeanList = homeColumnBean.getSources();
        // Both names refer to the same list returned by getSources().
        List<SourcesBean> subHomeBanner33BeanList = homeColumnBean.getSources();

        RecyclerView recyclerView = baseViewHolder.getView(R.id.homeCardBanner33);

        // 创建FlexboxLayoutManager并设置属性
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        // Items run left to right and wrap onto new lines, packed to the start on both axes.
        layoutManager.setFlexDirection(FlexDirection.ROW); // 设置主轴方向为水平
        layoutManager.setFlexWrap(FlexWrap.WRAP); // 设置换行模式
        layoutManager.setJustifyContent(JustifyContent.FLEX_START); // 设置主轴上的对齐方式
        layoutManager.setAlignItems(AlignItems.FLEX_START); // 设置交叉轴上的对齐方式

        recyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is off, so the outer list handles scroll gestures.
        recyclerView.setNestedScrollingEnabled(false);

        // The adapter receives the sources only through its constructor; this method has no
        // setNewInstance call.
        HomeBanner33Adapter homeBanner33Adapter = new HomeBanner33Adapter(homeBanner33BeanList);
        recyclerView.setAdapter(homeBanner33Adapter);

        homeBanner33Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (ScClickCountUtil.isClickAllowed()) {
                    CustomJumpUtil.create(getContext()).setType("column").setValue(new Gson().toJson(adapter.getData().get(position))).setServiceSource("16").jump();
                }
            }
        });

        if (homeColumnBean.getSources() == null || homeColumnBean.getSources().size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The row is made visible before the SDK is ready. ensureAdSdkInitialized then runs its second
     * argument, which loads the ad, or its third, which hides the row.
     */
    private void setBeizi(BaseViewHolder baseViewHolder, HomeColumnBean homeColumnBean) {
        showFeedAdItem(baseViewHolder);
        MyApplication.myApplication.ensureAdSdkInitialized(AppAdChannel.BEIZI,
                () -> bindBeizi(baseViewHolder),
                () -> hideFeedAdItem(baseViewHolder));
    }

    /**
     * Builds and loads a new banner ad on every bind; the ad's callbacks show or hide this
     * holder's row.
     */
    private void bindBeizi(BaseViewHolder baseViewHolder) {
        FrameLayout bannerContainer = baseViewHolder.getView(R.id.bannerContainer);
        // Width is the screen width minus 48 dp, and height is half of that. Example: a 1080 px
        // screen at density 3 gives 1080 − 144 = 936 px wide and 468 px high.
        AMPSRequestParameters ampsRequestParameters = new AMPSRequestParameters.Builder()
                .setSpaceId("YOUR_BEIZI_SPACE_ID")
                .setTimeOut(10000)
                .setWidth(AMPSScreenUtil.getScreenWidth(getContext()) - DensityUtil.dip2px(getContext(), 48f))
                .setHeight((AMPSScreenUtil.getScreenWidth(getContext()) - DensityUtil.dip2px(getContext(), 48f)) / 2)
                .build();
        // The one-element array lets the anonymous listener reach the ad it belongs to; a later
        // bind overwrites ampsBannerAd, but rowAd[0] stays tied to this row.
        AMPSBannerAd[] rowAd = new AMPSBannerAd[1];
        ampsBannerAd = rowAd[0] = new AMPSBannerAd(getContext(), ampsRequestParameters, new AMPSBannerLoadEventListener() {
            @Override
            public void onAmpsAdLoaded() {
                // The loaded ad is shown inside this holder's bannerContainer.
                rowAd[0].show(bannerContainer);
            }

            @Override
            public void onAmpsAdFailed(AMPSError ampsError) {
                hideFeedAdItem(baseViewHolder);
            }

            @Override
            public void onAmpsAdShow() {
                showFeedAdItem(baseViewHolder);
                baseViewHolder.setVisible(R.id.bannerContainer, true);
                // A show reports event code "1044" through ClickEventHelper, and a click reports
                // "1045".
                ClickEventHelper.updateNoCheck((Activity) getContext(), "1044");
            }

            @Override
            public void onAmpsAdClicked() {
                ClickEventHelper.updateNoCheck((Activity) getContext(), "1045");
            }

            @Override
            public void onAmpsAdDismiss() {
                // A failure or a dismiss collapses the whole row through hideFeedAdItem.
                hideFeedAdItem(baseViewHolder);
            }
        });
        // loadAd runs only after rowAd[0] is assigned, so the callbacks can use it.
        rowAd[0].loadAd();
    }

    /**
     * Same sequence as setBeizi, for the LY channel: show the row, wait for the SDK, then bind the
     * ad or hide the row.
     */
    private void setLy(BaseViewHolder baseViewHolder, HomeColumnBean homeColumnBean) {
        showFeedAdItem(baseViewHolder);
        MyApplication.myApplication.ensureAdSdkInitialized(AppAdChannel.LY,
                () -> bindLy(baseViewHolder),
                () -> hideFeedAdItem(baseViewHolder));
    }

    /**
     * Depends on the shared nativeExpress and isLoadingAd, so while one row's load is pending, a
     * bind of any other 557 row does nothing.
     */
    private void bindLy(BaseViewHolder baseViewHolder) {
        FrameLayout bannerContainer = baseViewHolder.getView(R.id.bannerContainer);
        if (!isLoadingAd) {
            isLoadingAd = true;
            // The requested width is the container's current width in pixels, which is 0 before
            // the view has been laid out; height is passed as 0.
            nativeExpress.loadAd(((Activity) getContext()), bannerContainer.getWidth(), 0, "YOUR_LY_AD_ID", new CJNativeExpressListener() {
                @Override
                public void onShow(View view) {
                    ScLogUtil.d("ly_ad", "onLyAdLoaded");
                    showFeedAdItem(baseViewHolder);
                    baseViewHolder.setVisible(R.id.bannerContainer, true);
                    // A show reports event code "1054", and a click reports "1055".
                    ClickEventHelper.updateNoCheck(((Activity) getContext()), "1054");
                }

                @Override
                public void onError(String code, String msg) {
                    ScLogUtil.d("ly_ad", "setLy onError: " + msg);
                    hideFeedAdItem(baseViewHolder);
                    // Clearing the flag on error or close lets the next bind of a 557 row start a
                    // new load.
                    isLoadingAd = false;
                }

                @Override
                public void onClick(View view) {
                    ScLogUtil.d("ly_ad", "setLy  onClick");
                    ClickEventHelper.updateNoCheck(((Activity) getContext()), "1055");
                }

                @Override
                public void onClose(View view) {
                    ScLogUtil.d("ly_ad", "setLy onClose");
                    hideFeedAdItem(baseViewHolder);
                    isLoadingAd = false;
                }

                @Override
                public void loadSuccess(View view) {
                    ScLogUtil.d("ly_ad", "setLy loadSuccess");
                    // The container is emptied before the new view is added, so it holds only one
                    // ad view; with a null view the container stays empty.
                    bannerContainer.removeAllViews();
                    if (view != null) {
                        showFeedAdItem(baseViewHolder);
                        bannerContainer.addView(view);
                        isLoadingAd = false;
                    }
                }
            });
        }
    }

    /**
     * A type-556 row loads nothing and is always collapsed.
     */
    private void setWja(BaseViewHolder baseViewHolder, HomeColumnBean homeColumnBean) {
        hideFeedAdItem(baseViewHolder);
    }

    /**
     * showFeedAdItem and hideFeedAdItem are the only places that change itemView visibility; every
     * ad callback and SDK result goes through them.
     */
    private void showFeedAdItem(BaseViewHolder baseViewHolder) {
        baseViewHolder.itemView.setVisibility(View.VISIBLE);
        baseViewHolder.setVisible(R.id.bannerContainer, true);
    }

    private void hideFeedAdItem(BaseViewHolder baseViewHolder) {
        baseViewHolder.setGone(R.id.bannerContainer, true);
        baseViewHolder.itemView.setVisibility(View.GONE);
    }

    /**
     * Wraps each source in a WaterfallImgBean carrying its picture and the source itself, for a
     * two-column staggered grid; a click jumps with service source "20".
     */
    private void setWaterfall(BaseViewHolder baseViewHolder, HomeColumnBean homeColumnBean) {
        RecyclerView homeCardBannerWaterfall = baseViewHolder.getView(R.id.homeCardBannerWaterfall);
        List<WaterfallImgBean> mData = new ArrayList<>();
        // The loop needs non-null sources, since it runs before the emptiness check below.
        for (SourcesBean source : homeColumnBean.getSources()) {
            WaterfallImgBean bean = new WaterfallImgBean();
            bean.setImgUrl(source.getPicture());
            bean.setSourcesBean(source);
            mData.add(bean);
        }
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        homeCardBannerWaterfall.setLayoutManager(layoutManager);
        homeCardBannerWaterfall.setNestedScrollingEnabled(false);
        HomeBannerWaterfallAdapter homeBannerWaterfallAdapter = new HomeBannerWaterfallAdapter();
        homeCardBannerWaterfall.setAdapter(homeBannerWaterfallAdapter);
        homeBannerWaterfallAdapter.setOnItemClickListener(bean -> {
            if (ScClickCountUtil.isClickAllowed()) {
                // Whatever object the waterfall adapter passes to the listener is serialized as
                // the jump value.
                CustomJumpUtil.create(getContext()).setType("column").setValue(new Gson().toJson(bean)).setServiceSource("20").jump();
            }
        });
        if (homeColumnBean.getSources() == null || homeColumnBean.getSources().size() == 0) {
            homeCardBannerWaterfall.setVisibility(View.GONE);
        } else {
            homeCardBannerWaterfall.setVisibility(View.VISIBLE);
            homeBannerWaterfallAdapter.setDataList(mData);
            homeBannerWaterfallAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Splits the sources by getTypeText(): items whose text is exactly "news" go to a vertical
     * news list, and all others, null included, go to a horizontal row. The header comes from
     * setTitle, called here directly.
     */
    private void setRecommend(BaseViewHolder baseViewHolder, HomeColumnBean homeColumnBean) {
        setTitle(baseViewHolder, homeColumnBean);
        List<SourcesBean> recommendBeanList = homeColumnBean.getSources();
        List<SourcesBean> sourcesBeans = new ArrayList<>();
        List<SourcesBean> newsBeans = new ArrayList<>();
        RecyclerView recyclerViewRow = baseViewHolder.getView(R.id.recyclerViewRow);
        RecyclerView recyclerViewNews = baseViewHolder.getView(R.id.recyclerViewNews);
        View blurOverlay = baseViewHolder.getView(R.id.blurOverlay);

        for (int i = 0; i < recommendBeanList.size(); i++) {
            SourcesBean bean = recommendBeanList.get(i);
            if (bean.getTypeText() != null && "news".equals(bean.getTypeText())) {
                newsBeans.add(bean);
            } else {
                sourcesBeans.add(bean);
            }
        }
        // The overlay counts all sources, news included. Example: 3 row items and 2 news items
        // make 5, so the overlay is shown.
        if (recommendBeanList.size() > 4) {
            blurOverlay.setVisibility(View.VISIBLE);
        } else {
            blurOverlay.setVisibility(View.GONE);
        }
        recyclerViewRow.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerViewRow.setNestedScrollingEnabled(false);
        HomeRecommendAdapter rowAdapter = new HomeRecommendAdapter(sourcesBeans);
        recyclerViewRow.setAdapter(rowAdapter);
        // A row item of type "3" jumps through CustomJumpUtil with service source "14", the code
        // set41 also uses; any other type jumps by id through ServiceJumpUtil.
        rowAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ScClickCountUtil.isClickAllowed()) {
                // A new SourcesBean is the fallback when the clicked item is not a SourcesBean, so
                // the getType and getId calls below still have an object to read.
                SourcesBean sourcesBean = new SourcesBean();
                if (adapter.getData().get(position) instanceof SourcesBean) {
                    sourcesBean = (SourcesBean) adapter.getData().get(position);
                }
                if ("3".equals(sourcesBean.getType())) {
                    CustomJumpUtil.create(getContext()).setType("column").setValue(new Gson().toJson(adapter.getData().get(position))).setServiceSource("14").jump();
                } else {
                    ServiceJumpUtil.create(getContext())
                            .setId(sourcesBean.getId())
                            .jump();
                }
            }
        });
        // Unlike the news list, the row stays visible even when it has no items.
        rowAdapter.setNewInstance(sourcesBeans);
        rowAdapter.notifyDataSetChanged();

        if (newsBeans.isEmpty()) {
            recyclerViewNews.setVisibility(View.GONE);
        } else {
            recyclerViewNews.setVisibility(View.VISIBLE);
            // The layout manager and adapter for news are created only when there are news items.
            recyclerViewNews.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            recyclerViewNews.setNestedScrollingEnabled(false);
            HomeRecommendNewsAdapter newsAdapter = new HomeRecommendNewsAdapter(newsBeans);
            recyclerViewNews.setAdapter(newsAdapter);
            newsAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (ScClickCountUtil.isClickAllowed()) {
                    SourcesBean sourcesBean = new SourcesBean();
                    if (adapter.getData().get(position) instanceof SourcesBean) {
                        sourcesBean = (SourcesBean) adapter.getData().get(position);
                    }
                    HydraConfig mHydraConfig = new HydraConfig.Builder()
                            .setWebParam(sourcesBean.getUrl(), "1", "1", "")
                            .create();
                    HydraManager.getInstance().init(mHydraConfig).loadWebView((Activity) getContext());
                }
            });
            newsAdapter.setNewInstance(newsBeans);
            newsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Divides a pixel value by the display density and rounds half up by adding 0.5 before
     * truncating. Example: 300 px at density 3 gives 100 + 0.5 = 100.5, which truncates to 100.
     */
    public static int toDp(Context context, float f) {
        return (int) ((f / context.getResources().getDisplayMetrics().density) + 0.5f);
    }
}
