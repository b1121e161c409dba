/*
 * Fills adapter_home_banner_1441 cells, one SourcesBean each, with a caption and an image. The
 * caption is sourceTitle, or sourceName when the title is blank, and either is passed through
 * CommUtil.setText. A non-blank picture path is loaded with default_icon as the error image.
 */
package com.briravel.zgt.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.SourcesBean;
import com.briravel.zgt.utils.CommUtil;

import java.util.List;

//首页Banner一行四个  1 4 4 1
public class HomeBanner14Adapter extends BaseQuickAdapter<SourcesBean, BaseViewHolder> {

    public HomeBanner14Adapter(List<SourcesBean> list) {
        super( R.layout.adapter_home_banner_1441, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, SourcesBean source){
        // If both title and name are blank, middle_txt is not set and keeps whatever text the view
        // already had.
        if (ScStringUtil.isNotBlank(source.getSourceTitle())){
            viewHolder.setText(R.id.middle_txt, CommUtil.setText(source.getSourceTitle()));
        }else {
            if (ScStringUtil.isNotBlank(source.getSourceName())){
                viewHolder.setText(R.id.middle_txt,CommUtil.setText(source.getSourceName()));
            }
        }
        // A blank picture clears the image (and any load still running) and gets no default_icon
        // fallback, unlike the other banner adapters.
        if(ScStringUtil.isNotBlank(source.getPicture())){
            // default_icon appears only when loading the given path fails.
            ScImageLoadUtil.create(getContext()).setError(R.mipmap.default_icon).setPath(source.getPicture()).load((ImageView) viewHolder.getView(R.id.middle_img));
        } else {
            ScImageLoadUtil.create(getContext()).setClear(true).load((ImageView) viewHolder.getView(R.id.middle_img));
        }
    }


}
