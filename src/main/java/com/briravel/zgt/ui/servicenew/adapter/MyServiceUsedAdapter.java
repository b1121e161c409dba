/*
 * Binds the strip of frequently used services, where each cell shows a source's name and picture.
 * The cell at data index 4 is always replaced by the "更多" entry with the service_more icon,
 * whatever its bean holds. Items with a blank name fall back to an empty title and the default
 * icon.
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

public class MyServiceUsedAdapter extends BaseQuickAdapter<SourcesBean, BaseViewHolder> {


    public MyServiceUsedAdapter(List<SourcesBean> list) {
        super(R.layout.item_home_people_service_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SourcesBean item) {
        // The slot test uses the bean's index in the adapter data, not the view's layout position.
        int keyPosition = getItemPosition(item);
        // The fifth slot always shows the "more" entry
        if (keyPosition == 4) {
            helper.setText(R.id.service_title, "更多");
            ScImageLoadUtil.create(getContext()).setPath(R.mipmap.service_more).load(helper.getView(R.id.service_img));
        } else if (ScStringUtil.isNotBlank(item.getSourceName())) {

            helper.setText(R.id.service_title, CommUtil.setText(item.getSourceName()));

            if (StringUtils.isNotBlank(item.getPicture())) {

                ScImageLoadUtil.create(getContext()).setPath(item.getPicture()).setError(R.mipmap.default_icon).load(helper.getView(R.id.service_img));
            } else {

               // Outside slot 4, a bean named "更多" that has no picture gets the service_all icon
               // instead of the default one; the name was already checked as non-blank, so it is
               // not null here.
               if(item.getSourceName().equals("更多") ){
                    ScImageLoadUtil.create(getContext()).setPath(R.mipmap.service_all).load(helper.getView(R.id.service_img));

                }else{
                    ScImageLoadUtil.create(getContext()).setPath(R.mipmap.default_icon).load(helper.getView(R.id.service_img));

                }
            }
        } else {
            helper.setText(R.id.service_title, "");
            ScImageLoadUtil.create(getContext()).setPath(R.mipmap.default_icon).load(helper.getView(R.id.service_img));
        }
    }




}
