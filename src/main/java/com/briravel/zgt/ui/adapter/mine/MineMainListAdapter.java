/*
 * Renders the "mine" page as one list with several section types, each drawn from a
 * MineMainListBean whose getComsSpecialApply() entries supply the content. convert looks up the
 * view type of each bound row and hands it to one section builder. Each builder hides its
 * container when the entry list is empty; otherwise it fills a banner, an image pair, a pager or a
 * nested RecyclerView. Taps in these sections are throttled by ScClickCountUtil and then go
 * through jump. jump opens a service by id, calls back to the host for two special app-scheme
 * URLs, or opens the URL through CustomJumpUtil. Every builder calls Objects.requireNonNull on the
 * entry list, so a bean with a null list throws NullPointerException on bind.
 */
package com.briravel.zgt.ui.adapter.mine;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.BannerData;
import com.briravel.zgt.entity.mine.MineMainListBean;
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialApply;
import com.briravel.zgt.ui.view.GridSpacingItemDecoration;
import com.briravel.zgt.ui.view.ViewPagerComponent;
import com.briravel.zgt.utils.CustomJumpUtil;
import com.briravel.zgt.utils.ServiceJumpUtil;
import com.xylink.uisdk.utils.TextUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Multi-type adapter whose row type comes from the bean's item type; the values -1 to 7 are wired
 * to layouts in the constructor.
 */
public class MineMainListAdapter extends BaseMultiItemQuickAdapter<MineMainListBean, BaseViewHolder> {
    /**
     * Receives careCheck and checkUpdate events; jump calls it directly, and the pager section
     * relays to it.
     */
    private OnSpecialClickedListener specialClickedListener;

    /**
     * Type -1 is the section title row; types 1 to 7 are the content sections built by the set*
     * methods below.
     */
    public MineMainListAdapter(List<MineMainListBean> data) {
        super(data);
        // Field initializers run before the constructor body, so locDatas already exists here and
        // gets its own copy of the starting entries.
        locDatas.clear();
        locDatas.addAll(data);
        addItemType(-1, R.layout.layout_mine_normal_title);
        addItemType(1, R.layout.layout_home_card_lunbo);
        addItemType(2, R.layout.layout_mine_card2);
        addItemType(3, R.layout.layout_swiper_single);
        addItemType(4, R.layout.layout_mine_zz_horizontal);
        addItemType(5, R.layout.layout_mine_card_shi_xiang);
        addItemType(6, R.layout.layout_mine_card6);
        addItemType(7, R.layout.layout_mine_normal);
    }

    /**
     * Separate list holding the rows given at construction; later changes to the adapter's data do
     * not reach it.
     */
    private List<MineMainListBean> locDatas = new ArrayList<>();

    @Override
    protected void convert(BaseViewHolder holder, MineMainListBean item) {
        // Each branch resolves the type again from the item's position; a type outside -1 to 7
        // binds nothing and leaves the holder as it was.
        if (getItemViewType(getItemPosition(item)) == -1) {
            setNormalTitle(holder, item);
        } else if (getItemViewType(getItemPosition(item)) == 1) {
            setLun(holder, item);
        } else if (getItemViewType(getItemPosition(item)) == 2) {
            setCard2(holder, item);
        } else if (getItemViewType(getItemPosition(item)) == 3) {
            setSwiperSingle(holder, item);
        } else if (getItemViewType(getItemPosition(item)) == 4) {
            setZZHorizontal(holder, item);
        } else if (getItemViewType(getItemPosition(item)) == 5) {
            setcardShiXiang(holder, item);
        } else if (getItemViewType(getItemPosition(item)) == 6) {
            setcard6(holder, item);
        } else if (getItemViewType(getItemPosition(item)) == 7) {
            setNormalList(holder, item);
        }
    }

    /**
     * Sets the title text and shows the "more" link only when the right text is not blank; tapping
     * the link jumps to the first entry.
     */
    private void setNormalTitle(BaseViewHolder holder, MineMainListBean bean) {
        TextView titleText = holder.getView(R.id.title_text);
        titleText.setText(bean.getMainTitle());

        TextView moreTitleText = holder.getView(R.id.more_title_text);
        LinearLayout llMoreTitle = holder.getView(R.id.ll_more_title);

        if (ScStringUtil.isNotBlank(bean.getRightText())) {
            llMoreTitle.setVisibility(View.VISIBLE);
            moreTitleText.setText(bean.getRightText());

            llMoreTitle.setOnClickListener(v -> {
                // The click goes ahead only when isClickAllowed() returns true. Otherwise it is
                // dropped, so repeated taps do not start several jumps.
                if (!ScClickCountUtil.isClickAllowed()) {
                    return;
                }
                // An empty list makes the tap do nothing, while a null list throws here.
                if (Objects.requireNonNull(bean.getComsSpecialApply()).isEmpty()) {
                    return;
                }
                ComsSpecialApply specApply = bean.getComsSpecialApply().get(0);
                jump(specApply);
            });
        } else {
            llMoreTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 1：轮播
     */
    private void setLun(BaseViewHolder helper, MineMainListBean item) {
        Banner banner = helper.getView(R.id.home_banner);
        if (Objects.requireNonNull(item.getComsSpecialApply()).isEmpty()) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            // Read before setAdapter, which makes getAdapter non-null, so the lifecycle observer
            // is added once per Banner view even when a recycled holder is bound again.
            boolean firstBind = banner.getAdapter() == null;
            // One page per entry, carrying the icon URL, an empty title and type 1; for example,
            // three entries give three pages in the same order as the entry list.
            List<BannerData> bannerDataList = new ArrayList<>();
            for (int jj = 0; jj < Objects.requireNonNull(item.getComsSpecialApply()).size(); jj++) {
                bannerDataList.add(new BannerData(item.getComsSpecialApply().get(jj).getIconUrl(), "", 1));
            }
            // The lifecycle observer, added on the first bind only, casts getContext() to
            // LifecycleOwner. That cast throws ClassCastException if the adapter is created with a
            // context that is not one.
            banner.setAdapter(new BannerImageAdapter<BannerData>(bannerDataList) {
                @Override
                public void onBindView(BannerImageHolder holder, BannerData data, int position, int size) {
                    // Images are fitted inside the view with radius 30 and a 300 ms cross-fade,
                    // and R.mipmap.banner is shown if loading fails.
                    holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    ScImageLoadUtil.create(MineMainListAdapter.this.getContext()).setError(R.mipmap.banner).setRadius(30)
                            .setWithCrossFade(300).setPath(data.imageUrl).load(holder.imageView);
                }
            }).setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    if (!ScClickCountUtil.isClickAllowed()) {
                        return;
                    }
                    // The page position indexes the entry list directly; this works because the
                    // banner pages were built from it in the same order.
                    jump(item.getComsSpecialApply().get(position));
                }
            }).setIndicator(new CircleIndicator(getContext()));
            if (firstBind) {
                banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
            }
        }
    }

    /**
     * Routes one entry: a service id wins over the URL; otherwise the URL is either turned into a
     * host callback or opened as a page.
     */
    private void jump(ComsSpecialApply comsSpecialApply) {
        if (TextUtils.isNotEmpty(comsSpecialApply.getServiceId())) {
            ServiceJumpUtil.create(getContext())
                    .setId(comsSpecialApply.getServiceId())
                    .setSaveUsed(true)
                    .setServiceSource("4030")
                    .jump();
        } else {
            // The page description carries the URL and name, and the header flag, back flag and
            // type as the string values "0", "0" and "1".
            com.briravel.zgt.entity.SourcesBean sourcesBean = new com.briravel.zgt.entity.SourcesBean();
            sourcesBean.setUrl(comsSpecialApply.getUrl());
            sourcesBean.setIsShowHead("0");
            sourcesBean.setIsShowBack("0");
            sourcesBean.setType("1");
            sourcesBean.setSourceName(comsSpecialApply.getApplyName());

            boolean isUsedJump = !comsSpecialApply.getUrl().startsWith("szgxzgt://");
            if (!isUsedJump) {
                Uri uri = Uri.parse(comsSpecialApply.getUrl());
                String uiCode = uri.getQueryParameter("ui");
                if ("careCheck".equals(uiCode)) {
                    // Unlike the pager relay, this call does not check for null, so the listener
                    // must be registered before such an entry can be tapped.
                    specialClickedListener.careCheck();
                    return;
                } else if ("checkUpdate".equals(uiCode)) {
                    specialClickedListener.checkUpdate();
                    return;
                }
            }

            // The page description is passed as its Gson JSON string.
            CustomJumpUtil.create(getContext()).setType("recently_service")
                    .setSaveUsed(isUsedJump)
                    .setValue(new Gson().toJson(sourcesBean))
                    .setServiceSource("4030")
                    .jump();
        }
    }

    /**
     * 2：两个图片横排
     */
    private void setCard2(BaseViewHolder helper, MineMainListBean item) {
        // Only the first two entries are shown; any further ones are ignored.
        LinearLayout llRoot = helper.getView(R.id.ll_root);
        ImageView imgLeft = helper.getView(R.id.image_view1);
        ImageView imgRight = helper.getView(R.id.image_view2);

        if (Objects.requireNonNull(item.getComsSpecialApply()).isEmpty()) {
            llRoot.setVisibility(View.GONE);
        } else {
            llRoot.setVisibility(View.VISIBLE);
            ComsSpecialApply comsSpecialApply1 = item.getComsSpecialApply().get(0);
            ScImageLoadUtil.create(getContext())
                    .setPath(comsSpecialApply1.getIconUrl())
                    .setRadius(10).setPlaceholder(R.mipmap.default_image).setError(R.mipmap.default_image)
                    .load(imgLeft);
            if (item.getComsSpecialApply().size() > 1) {
                ComsSpecialApply comsSpecialApply2 = item.getComsSpecialApply().get(1);
                ScImageLoadUtil.create(getContext())
                        .setPath(comsSpecialApply2.getIconUrl())
                        .setRadius(10).setPlaceholder(R.mipmap.default_image).setError(R.mipmap.default_image)
                        .load(imgRight);
            } else {
                // With a single entry, the right image is cleared so a recycled holder does not
                // keep the previous row's picture.
                ScImageLoadUtil.create(getContext()).setClear(true).load(imgRight);
                imgRight.setImageDrawable(null);
            }
        }
    }

    /**
     * 3：滑动banner
     */
    private void setSwiperSingle(BaseViewHolder helper, MineMainListBean item) {
        // Gives the pager its own copy of the entries and routes its special-URL events to this
        // adapter's listener.
        ViewPagerComponent pagerComponent = helper.getView(R.id.mine_swiper_pager);
        if (Objects.requireNonNull(item.getComsSpecialApply()).isEmpty()) {
            pagerComponent.setVisibility(View.GONE);
        } else {
            pagerComponent.setVisibility(View.VISIBLE);
            List<ComsSpecialApply> list = new ArrayList<>();
            list.addAll(item.getComsSpecialApply());
            pagerComponent.setItems(list);
            // The relay reads specialClickedListener when it fires, so a listener registered after
            // binding is still reached, and a missing one is skipped.
            pagerComponent.setOnSpecialClickedListener(new OnSpecialClickedListener() {
                @Override
                public void checkUpdate() {
                    if (specialClickedListener == null) {
                        return;
                    }
                    specialClickedListener.checkUpdate();
                }

                @Override
                public void careCheck() {
                    if (specialClickedListener == null) {
                        return;
                    }
                    specialClickedListener.careCheck();
                }
            });
        }
    }


    /**
     * 4：zz 横滑
     */
    private void setZZHorizontal(BaseViewHolder helper, MineMainListBean item) {
        // Horizontal strip whose manager refuses vertical scrolling and has nested scrolling off,
        // so vertical drags stay with the outer list.
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        if (Objects.requireNonNull(item.getComsSpecialApply()).isEmpty()) {
            recyclerView.setVisibility(View.GONE);
        } else {
            List<ComsSpecialApply> list = new ArrayList<>();
            list.addAll(item.getComsSpecialApply());
            recyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            MinezzHorizontalAdapter adapter = new MinezzHorizontalAdapter(list);
            recyclerView.setAdapter(adapter);
            // The position indexes list, which is the same list the adapter was built with.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                if (!ScClickCountUtil.isClickAllowed()) {
                    return;
                }
                jump(list.get(position));
            });
            // Resets the adapter to the same list right after construction and redraws it.
            adapter.setNewInstance(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 5：事项 网格
     */
    private void setcardShiXiang(BaseViewHolder helper, MineMainListBean item) {
        // Two-column grid that does not scroll by itself, built from a copy of the entries.
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        if (Objects.requireNonNull(item.getComsSpecialApply()).isEmpty()) {
            recyclerView.setVisibility(View.GONE);
        } else {
            List<ComsSpecialApply> list = new ArrayList<>();
            list.addAll(item.getComsSpecialApply());
            recyclerView.setVisibility(View.VISIBLE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(gridLayoutManager);

            //先移除
            if (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, false));

            MineShixiangAdapter adapter = new MineShixiangAdapter(list);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                if (!ScClickCountUtil.isClickAllowed()) {
                    return;
                }
                jump(list.get(position));
            });
        }
    }

    /**
     * 6：6 网格
     */
    private void setcard6(BaseViewHolder helper, MineMainListBean item) {
        // Three-column grid; for example, seven entries lay out as rows of 3, 3 and 1, and the
        // grid does not scroll by itself.
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        if (Objects.requireNonNull(item.getComsSpecialApply()).isEmpty()) {
            recyclerView.setVisibility(View.GONE);
        } else {
            List<ComsSpecialApply> list = new ArrayList<>();
            list.addAll(item.getComsSpecialApply());
            recyclerView.setVisibility(View.VISIBLE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(gridLayoutManager);

            //先移除
            if (recyclerView.getItemDecorationCount() > 0) {
                // Same removal as in the two-column grid, so spacing is not added twice when the
                // holder is reused.
                recyclerView.removeItemDecorationAt(0);
            }
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
            MineCard6Adapter adapter = new MineCard6Adapter(list);

            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                if (!ScClickCountUtil.isClickAllowed()) {
                    return;
                }
                jump(list.get(position));
            });
        }
    }

    /**
     * 7：竖排
     */
    private void setNormalList(BaseViewHolder helper, MineMainListBean item) {
        // Vertical list that never scrolls by itself, so its rows scroll with the outer list.
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        if (Objects.requireNonNull(item.getComsSpecialApply()).isEmpty()) {
            recyclerView.setVisibility(View.GONE);
        } else {
            List<ComsSpecialApply> list = new ArrayList<>();
            list.addAll(item.getComsSpecialApply());
            recyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(linearLayoutManager);
            MineNormalAdapter adapter = new MineNormalAdapter(list);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                if (!ScClickCountUtil.isClickAllowed()) {
                    return;
                }
                jump(list.get(position));
            });
        }
    }

    /**
     * Callbacks for app-scheme URLs whose "ui" query parameter is careCheck or checkUpdate.
     */
    public interface OnSpecialClickedListener {
        void checkUpdate();

        void careCheck();
    }

    /**
     * Replaces any earlier listener; jump and the pager relay both read this field at click time.
     */
    public void setOnSpecialClickedListener(OnSpecialClickedListener listener) {
        this.specialClickedListener = listener;
    }
}
