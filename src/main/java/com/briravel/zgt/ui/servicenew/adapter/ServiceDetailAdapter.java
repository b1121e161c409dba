/*
 * Lists the services of one section as title-and-icon rows and turns a tap on a row into a jump
 * through CustomJumpUtil. The tapped bean is serialised to JSON with Gson and passed as the jump
 * value, with type "recently_service", save-used on and service source "4015". ScClickCountUtil
 * gates each tap before any jump starts. Content comes from the constructor list, or from
 * setAllDetailList, which replaces both the shown data and the stored reference.
 */
package com.briravel.zgt.ui.servicenew.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.SourcesBean;
import com.briravel.zgt.utils.CustomJumpUtil;

import java.util.List;

public class ServiceDetailAdapter extends BaseQuickAdapter<SourcesBean, BaseViewHolder> {
    /**
     * Holds the list last passed to the constructor or to setAllDetailList; convert reads each
     * item from the base adapter rather than from this field.
     */
    private List<SourcesBean> allDetailList;
    private RecyclerView rv;
    private static final int HIGH = 68;
    private static final int itemHigh=45;


    public ServiceDetailAdapter( List<SourcesBean> list) {
        super(R.layout.item_more_service_item,list);
        this.allDetailList=list;
    }

    /**
     * The section shows the given list; the list handed to the constructor is left as it is.
     */
    public void setAllDetailList(List<SourcesBean> list) {
        setNewInstance(list);
        this.allDetailList = list;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SourcesBean item) {



            // A blank name shows an empty title; a blank picture always shows the default
            // icon.
            if (ScStringUtil.isNotBlank(item.getSourceName())) {
                helper.setText(R.id.service_title, item.getSourceName());
            } else {
                helper.setText(R.id.service_title, "");
            }

            if (ScStringUtil.isNotBlank(item.getPicture())) {
                ScImageLoadUtil.create(getContext()).setPath(item.getPicture()).setError(R.mipmap.default_icon)
                        .load(helper.getView(R.id.service_img));
            } else {
                ScImageLoadUtil.create(getContext()).setPath(R.mipmap.default_icon)
                        .load(helper.getView(R.id.service_img));
            }

        // The listener is set again on every bind, so a recycled row drops its old listener and a
        // tap sends the bean bound now, not one bound earlier.
        helper. getView(R.id.rlItem).setOnClickListener(view -> {

            // The jump runs only when isClickAllowed() returns true.
            if (ScClickCountUtil.isClickAllowed()) {
                CustomJumpUtil
                        .create(getContext())
                        .setType("recently_service")
                        .setSaveUsed(true)
                        .setValue(new Gson().toJson(item))
                        .setServiceSource("4015")
                        .jump();

            }
        });

    }

}
