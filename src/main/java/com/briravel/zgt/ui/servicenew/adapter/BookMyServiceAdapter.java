/*
 * Binds cells of the chosen-services grid in ServiceBookActivity and makes that grid draggable.
 * Each cell shows the source name, or empty text when blank, and the picture or the default icon.
 * Implementing DraggableModule is what lets the activity call getDraggableModule() to enable
 * dragging and listen for drag start.
 */
package com.briravel.zgt.ui.servicenew.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.SourcesBean;

import java.util.List;

public class BookMyServiceAdapter extends BaseQuickAdapter<SourcesBean, BaseViewHolder> implements DraggableModule {
    /**
     * Only the layout is passed to the base class; the activity supplies the list later through
     * setNewInstance.
     */
    public BookMyServiceAdapter(List<SourcesBean> data) {
        super(R.layout.item_my_service_book_item);
    }


    @Override
    protected void convert(BaseViewHolder holder, SourcesBean item) {
        if (ScStringUtil.isNotBlank(item.getSourceName())) {
            holder.setText(R.id.service_title, item.getSourceName());
        } else {
            // Empty text clears a recycled cell's old title.
            holder.setText(R.id.service_title, "");
        }
        if (StringUtils.isNotBlank(item.getPicture())) {
            ScImageLoadUtil.create(getContext())
                    .setPath(item.getPicture())
                    .setError(R.mipmap.default_icon)
                    .load((ImageView) holder.getView(R.id.service_img));
        } else {
            ScImageLoadUtil.create(getContext())
                    .setPath(R.mipmap.default_icon)
                    .load((ImageView) holder.getView(R.id.service_img));
        }
    }

    @Override
    public BaseDraggableModule addDraggableModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Delegates to the interface's default, which builds the drag module for this adapter.
        return DraggableModule.super.addDraggableModule(baseQuickAdapter);
    }

}
