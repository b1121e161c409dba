/*
 * Binds SourcesBean items to a title-and-icon cell, loading the item's picture path through
 * ScImageLoadUtil and falling back to the bundled default icon.
 */
package com.briravel.zgt.ui.servicenew.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.SourcesBean;
import com.briravel.zgt.utils.CommUtil;

import java.util.List;

/**
 * Service grid; items with a blank source name show an empty title and the default icon.
 */
public class MyServiceAdapter extends BaseQuickAdapter<SourcesBean, BaseViewHolder> {


    public MyServiceAdapter(List<SourcesBean> list) {
        super(R.layout.item_my_service_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SourcesBean item) {
        // The remote picture is tried only when both the name and the picture are non-blank; a
        // named item without a picture still shows its title next to the default icon.
        if (ScStringUtil.isNotBlank(item.getSourceName())) {

            helper.setText(R.id.service_title, CommUtil.setText(item.getSourceName()));

            if (StringUtils.isNotBlank(item.getPicture())) {

                // setError puts the default icon in place if the remote picture fails to load, so
                // a named item does not end up with an empty image.
                ScImageLoadUtil.create(getContext()).setPath(item.getPicture()).setError(R.mipmap.default_icon).load(helper.getView(R.id.service_img));
            } else {
                ScImageLoadUtil.create(getContext()).setPath(R.mipmap.default_icon).load(helper.getView(R.id.service_img));
            }
        } else {
            helper.setText(R.id.service_title, "");
            ScImageLoadUtil.create(getContext()).setPath(R.mipmap.default_icon).load(helper.getView(R.id.service_img));
        }
    }

}
