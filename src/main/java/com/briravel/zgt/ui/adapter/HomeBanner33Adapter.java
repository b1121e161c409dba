/*
 * Binds SourcesBean items into adapter_home_banner_33 cells as an optional image and a caption. A
 * missing picture hides the image view entirely rather than showing a default image.
 */
package com.briravel.zgt.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.SourcesBean;

import java.util.List;

//首页Banner一行三个三个样式 3 3 3
public class HomeBanner33Adapter extends BaseQuickAdapter<SourcesBean, BaseViewHolder> {

    public HomeBanner33Adapter(List<SourcesBean> list) {
        super( R.layout.adapter_home_banner_33, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, SourcesBean source) {
        ImageView itemImg = viewHolder.getView(R.id.itemImg);
        // Visibility is set in both branches because views are recycled: a cell hidden for one
        // item must be made visible again when it is reused for an item with a picture.
        if(ScStringUtil.isNotBlank(source.getPicture())){
            itemImg.setVisibility(View.VISIBLE);
            ScImageLoadUtil.create(getContext()).setPath(source.getPicture()).load((ImageView) viewHolder.getView(R.id.itemImg));
        }else {
            itemImg.setVisibility(View.GONE);
        }
        if (ScStringUtil.isNotBlank(source.getSourceTitle())){
            viewHolder.setText(R.id.itemText,source.getSourceTitle());
        }else {
            if (ScStringUtil.isNotBlank(source.getSourceName())){
                viewHolder.setText(R.id.itemText,source.getSourceName());
            }else {
                // Setting an empty string when title and name are both blank clears text left by a
                // previous item in a recycled cell.
                viewHolder.setText(R.id.itemText,"");
            }
        }
    }

}
