/*
 * Binds SourcesBean items into adapter_home_banner_444 cells with a rounded image and a single
 * caption. The image is picture with radius 10 and default_icon on error, or default_icon alone
 * when picture is blank. The caption is sourceTitle, else sourceName, passed through
 * CommUtil.setText.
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

//首页Banner一行一个   见详情专用
public class HomeBanner444Adapter extends BaseQuickAdapter<SourcesBean, BaseViewHolder> {

    public HomeBanner444Adapter(List<SourcesBean> list) {
        super( R.layout.adapter_home_banner_444, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, SourcesBean source){
        if(ScStringUtil.isNotBlank(source.getPicture())){
            ScImageLoadUtil.create(getContext()).setPath(source.getPicture()).setError(R.mipmap.default_icon).setRadius(10).load((ImageView) viewHolder.getView(R.id.middle_img));
        }else {
            ScImageLoadUtil.create(getContext()).setPath(R.mipmap.default_icon).load((ImageView) viewHolder.getView(R.id.middle_img));
        }
        // With neither title nor name, middle_txt is not set and keeps its earlier text.
        if (ScStringUtil.isNotBlank(source.getSourceTitle())){
            viewHolder.setText(R.id.middle_txt, CommUtil.setText(source.getSourceTitle()));
        }else {
            if (ScStringUtil.isNotBlank(source.getSourceName())){
                viewHolder.setText(R.id.middle_txt, CommUtil.setText(source.getSourceName()));
            }
        }
    }


}
