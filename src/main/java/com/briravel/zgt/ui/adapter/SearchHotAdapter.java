/*
 * Lists hot-search entries: each row shows the apply name, plus an icon chosen by the entry's
 * main-title label from the three known labels.
 */
package com.briravel.zgt.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialApply;

import java.util.List;

public class SearchHotAdapter extends BaseQuickAdapter<ComsSpecialApply, BaseViewHolder> {

    public SearchHotAdapter(List<ComsSpecialApply> data) {
        super(R.layout.item_hot_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComsSpecialApply item) {
        helper.setText(R.id.tv_hot_search, item.getApplyName());
        // The label text picks the hot, boom or new icon. Any other value matches no case, so the
        // icon view is not updated in this bind.
        switch (item.getResourceMainTitle()){
            case "热":
                Glide.with(getContext()).load(R.mipmap.icon_search_hot).into((ImageView) helper.getView(R.id.iv_icon));
                break;
            case "爆":
                Glide.with(getContext()).load(R.mipmap.icon_search_boom).into((ImageView) helper.getView(R.id.iv_icon));
                break;
            case "新":
                Glide.with(getContext()).load(R.mipmap.icon_search_new).into((ImageView) helper.getView(R.id.iv_icon));
                break;
        }
    }

}
