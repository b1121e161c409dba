/*
 * Binds cells of the used-services grid in ServiceBookActivity. Each cell shows the source name,
 * the picture or default icon, and an add corner that is visible only while the item's added flag
 * is false. The activity flips that flag on taps and in setData, then refreshes this adapter so
 * the corner follows the chosen list.
 */
package com.briravel.zgt.ui.servicenew.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.SourcesBean;

import java.util.List;

public class BookMyServiceUsedAdapter extends BaseQuickAdapter<SourcesBean, BaseViewHolder> {
    /**
     * The list is not passed to the base class; the activity hands it over with setNewInstance.
     */
    public BookMyServiceUsedAdapter(List<SourcesBean> data) {
        super(R.layout.item_used_service_book_item);
    }


    @Override
    protected void convert(BaseViewHolder holder, SourcesBean item) {
        if (ScStringUtil.isNotBlank(item.getSourceName())) {
            holder.setText(R.id.service_title, item.getSourceName());
        } else {
            holder.setText(R.id.service_title, "");
        }
        if (item.isAdded()) {
            // INVISIBLE keeps the corner's space in the layout, so cells do not shift when an item
            // is added or removed.
            holder.getView(R.id.service_coner).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.service_coner).setVisibility(View.VISIBLE);
            // The add icon is set every time the corner is shown, so a recycled cell always gets
            // it.
            holder.setImageResource(R.id.service_coner, R.mipmap.service_add);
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
}
