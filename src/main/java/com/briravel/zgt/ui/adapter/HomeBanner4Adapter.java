/*
 * Shows only an image for each SourcesBean in adapter_home_banner_4 cells; no text is bound.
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

import java.util.List;

//首页Banner一行一个
public class HomeBanner4Adapter extends BaseQuickAdapter<SourcesBean, BaseViewHolder> {

    public HomeBanner4Adapter(List<SourcesBean> list) {
        super( R.layout.adapter_home_banner_4, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, SourcesBean source){
        // A non-blank picture is loaded with corner radius 10, with default_icon shown if loading
        // fails. A blank one loads default_icon directly with no radius, so every cell shows an
        // image.
        if(ScStringUtil.isNotBlank(source.getPicture())){
            ScImageLoadUtil.create(getContext()).setPath(source.getPicture()).setError(R.mipmap.default_icon).setRadius(10).load((ImageView) viewHolder.getView(R.id.middle_img));
        }else {
            ScImageLoadUtil.create(getContext()).setPath(R.mipmap.default_icon).load((ImageView) viewHolder.getView(R.id.middle_img));
        }
    }


}
