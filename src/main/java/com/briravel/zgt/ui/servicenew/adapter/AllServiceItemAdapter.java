/*
 * Binds one service cell for the nested grids built by AllServiceAdapter: a title passed through
 * CommUtil.setText when the source name is not blank, and the picture loaded with ScImageLoadUtil.
 * A blank picture path loads the default icon, and a picture that fails to load falls back to that
 * icon too.
 */
package com.briravel.zgt.ui.servicenew.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.SourcesBean;
import com.briravel.zgt.utils.CommUtil;

public class AllServiceItemAdapter extends BaseQuickAdapter<SourcesBean, BaseViewHolder> {

    public AllServiceItemAdapter() {
        super(R.layout.item_home_people_service_item);
    }


    @Override
    protected void convert(BaseViewHolder holder, SourcesBean recentServiceItemBean) {
        if (ScStringUtil.isNotBlank(recentServiceItemBean.getSourceName())) {
            holder.setText(R.id.service_title, CommUtil.setText(recentServiceItemBean.getSourceName()));
        }
        if (ScStringUtil.isNotBlank(recentServiceItemBean.getPicture())) {
            // The error image covers a path that is set but cannot be loaded.
            ScImageLoadUtil.create(getContext())
                    .setPath(recentServiceItemBean.getPicture())
                    .setError(R.mipmap.default_icon)
                    .load((ImageView) holder.getView(R.id.service_img));
        } else {
            ScImageLoadUtil.create(getContext())
                    .setPath(R.mipmap.default_icon)
                    .load((ImageView) holder.getView(R.id.service_img));
        }
    }
}
