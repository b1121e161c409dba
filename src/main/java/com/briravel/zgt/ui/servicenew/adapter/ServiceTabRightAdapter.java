/*
 * Binds the sections of a service page. Each ServiceRightBean shows its name as a heading and its
 * bmfwList as a nested ServiceDetailAdapter list that does not scroll on its own. Every bind
 * copies that list and builds a new inner adapter, so a recycled section view does not keep the
 * items of the section it held before.
 */
package com.briravel.zgt.ui.servicenew.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.mobilex.utils.StringUtils;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.ServiceRightBean;
import com.briravel.zgt.entity.SourcesBean;

import java.util.ArrayList;
import java.util.List;

public class ServiceTabRightAdapter extends BaseQuickAdapter<ServiceRightBean, BaseViewHolder> {
    private List<SourcesBean> allDetailList;
    private RecyclerView rv;
    private static final int HIGH = 68;
    private static final int itemHigh=45;


    public ServiceTabRightAdapter(List<ServiceRightBean> list) {
        super(R.layout.item_service_tab_right,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceRightBean item) {

        if (StringUtils.isNotBlank(item.getName())) {
            helper.setText(R.id.section_title, item.getName());
        }

        allDetailList=new ArrayList<SourcesBean>();

        // getBmfwList must not return null, because ArrayList.addAll throws NullPointerException
        // on a null collection.
        allDetailList.addAll(item.getBmfwList());

        ServiceDetailAdapter moreDetailAdapter = new ServiceDetailAdapter(allDetailList);
        rv = helper.getView(R.id.rv_section);
        // The nested list is shown at full height inside the outer list
        rv.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv.setAdapter(moreDetailAdapter);

        moreDetailAdapter.setNewInstance(allDetailList);
    }

}
