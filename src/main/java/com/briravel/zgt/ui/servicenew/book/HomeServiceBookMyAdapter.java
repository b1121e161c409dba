/*
 * Binds the user's chosen services as tiles with a title and a picture, falling back to a default
 * icon when the picture is blank. It implements DraggableModule so the adapter gets a drag module
 * and its tiles can be reordered by dragging.
 */
package com.briravel.zgt.ui.servicenew.book;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.SourcesBean;
import com.briravel.zgt.utils.CommUtil;

import java.util.List;

public class HomeServiceBookMyAdapter extends BaseQuickAdapter<SourcesBean, BaseViewHolder> implements DraggableModule {

    public HomeServiceBookMyAdapter(List<SourcesBean> data) {
        // The data argument is ignored and null is passed, so the adapter starts with no items
        // until data is set later.
        super(R.layout.item_home_service_book, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, SourcesBean service) {
        if(StringUtils.isNotBlank(service.getSourceName())){
            holder.setText(R.id.service_title, CommUtil.setText(service.getSourceName()));
        }else{
            holder.setText(R.id.service_title, "");
        }
        if(StringUtils.isNotBlank(service.getPicture())){
            ScImageLoadUtil.create(getContext()).setPath(service.getPicture()).load(holder.getView(R.id.service_img));
        }else{
            ScImageLoadUtil.create(getContext()).setPath(R.mipmap.default_icon).load(holder.getView(R.id.service_img));
        }
    }

    @Override
    public BaseDraggableModule addDraggableModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return DraggableModule.super.addDraggableModule(baseQuickAdapter);
    }
}
