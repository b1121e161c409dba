/*
 * Fills hot-news search rows from ComsSpecialApply items. Main title and subtitle go into two text
 * views, and Glide loads the icon URL into the head image, showing the default icon if loading
 * fails.
 */
package com.briravel.zgt.ui.search.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialApply;

import java.util.List;

public class SmartSearchHotNewsAdapter extends BaseQuickAdapter<ComsSpecialApply, BaseViewHolder> {
    public SmartSearchHotNewsAdapter(List<ComsSpecialApply> data) {
        super(R.layout.item_hot_news_search, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ComsSpecialApply item) {
        helper.setText(R.id.tv_title, item.getResourceMainTitle());
        helper.setText(R.id.tv_subtitle, item.getResourceSubTitle());
        // Glide.with on the adapter's context ties the request to that context's lifecycle.
        Glide.with(getContext()).load(item.getIconUrl()).error(R.mipmap.default_icon).into((ImageView) helper.getView(R.id.iv_head));
    }
}
