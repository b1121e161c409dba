/*
 * Binds SourcesBean items into adapter_home_banner_222 cells that hold a rounded image and up to
 * two caption lines. Whether tv2 shows depends on sourceTitle. With a title, tv1 gets the title
 * and tv2 is made visible. Without one, tv1 falls back to sourceName and tv2 is removed from the
 * layout.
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

//首页Banner一行三个 2 2 2样式  见详情专用
public class HomeBanner222Adapter extends BaseQuickAdapter<SourcesBean, BaseViewHolder> {

    public HomeBanner222Adapter(List<SourcesBean> list) {
        super( R.layout.adapter_home_banner_222, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, SourcesBean source) {
        // A set picture is loaded with corner radius 10 and default_icon on error; a blank one
        // loads default_icon directly, without rounding.
        if(ScStringUtil.isNotBlank(source.getPicture())) {
            ScImageLoadUtil.create(getContext()).setPath(source.getPicture()).setError(R.mipmap.default_icon).setRadius(10).load((ImageView) viewHolder.getView(R.id.img));
        }else {
            ScImageLoadUtil.create(getContext()).setPath(R.mipmap.default_icon).load((ImageView) viewHolder.getView(R.id.img));
        }
        if (ScStringUtil.isNotBlank(source.getSourceTitle())){
            viewHolder.setText(R.id.tv1,source.getSourceTitle());
            if (ScStringUtil.isNotBlank(source.getScourceTitle2())){
                viewHolder.setText(R.id.tv2,source.getScourceTitle2());
            }
            // tv2 is made visible whenever a title exists, whether or not scourceTitle2 was set.
            viewHolder.setVisible(R.id.tv2,true);
        }else {
            if (ScStringUtil.isNotBlank(source.getSourceTitle())){
                viewHolder.setText(R.id.tv1,source.getSourceTitle());
            }else {
                if (ScStringUtil.isNotBlank(source.getSourceName())){
                    viewHolder.setText(R.id.tv1,source.getSourceName());
                }
            }
            viewHolder.setGone(R.id.tv2,true);
        }
    }

}
