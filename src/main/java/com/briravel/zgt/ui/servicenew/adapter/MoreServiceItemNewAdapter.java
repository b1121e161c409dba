/*
 * Binds one service row inside the vertical lists that MoreServiceNewAdapter builds per section,
 * showing the source name, or empty text when blank, and the picture. A blank picture path loads
 * the default icon directly, and a failed load falls back to the same icon.
 */
package com.briravel.zgt.ui.servicenew.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.SourcesBean;

import java.util.List;

public class MoreServiceItemNewAdapter extends BaseQuickAdapter<SourcesBean, BaseViewHolder> {

    public MoreServiceItemNewAdapter(List<SourcesBean> data) {
        // The list is not passed to the base class; MoreServiceNewAdapter supplies it with
        // setNewInstance after attaching the adapter.
        super(R.layout.item_more_service_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, SourcesBean item) {
        if (ScStringUtil.isNotBlank(item.getSourceName())) {
            holder.setText(R.id.service_title, item.getSourceName());
        } else {
            // Empty text keeps a recycled row from showing an earlier title.
            holder.setText(R.id.service_title, "");
        }
        if (ScStringUtil.isNotBlank(item.getPicture())) {
            // Same fallback as the blank case, but only after a load fails.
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
