/*
 * Shows service sections, each with a title and a nested five-column grid of up to ten services.
 * Each bind builds a new AllServiceItemAdapter from the section's bmfwList and shows the "all"
 * view when the section has more than nine services or is flagged hasLeaf. Tapping a service, when
 * ScClickCountUtil allows the click, serialises that service with Gson and passes it to
 * CustomJumpUtil.
 */
package com.briravel.zgt.ui.servicenew.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.SourcesBean;
import com.briravel.zgt.ui.servicenew.entity.AllServiceBean;
import com.briravel.zgt.utils.CustomJumpUtil;

import java.util.List;

public class AllServiceAdapter extends BaseQuickAdapter<AllServiceBean.RowsDTO,BaseViewHolder> {

    /**
     * Overwritten on every bind, so it only ever refers to the grid of the section bound last.
     */
    private AllServiceItemAdapter homePeopleServiceItemAdapter;

    public AllServiceAdapter() {
        super(R.layout.item_home_people_service_title);
    }

    @Override
    protected void convert(BaseViewHolder holder, AllServiceBean.RowsDTO azbSections) {
        if (StringUtils.isNotBlank(azbSections.getName())) {
            holder.setText(R.id.section_title, azbSections.getName());
        }else{
            // Blank names set empty text so a recycled row does not keep an earlier section's
            // title.
            holder.setText(R.id.section_title, "");
        }
        homePeopleServiceItemAdapter = new AllServiceItemAdapter();
        RecyclerView rv = holder.getView(R.id.rv_section);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 5){
            @Override

            public boolean canScrollVertically() {
                return false;
            }
        });
        // The inner grid does not scroll vertically and leaves nested scrolling to the outer list.
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(homePeopleServiceItemAdapter);
        List<SourcesBean> allDetailList = azbSections.getBmfwList();
        // More than nine items cuts the list to the first ten: 12 items show 10 and the "all"
        // view; exactly 10 also shows the "all" view; 9 or fewer show everything, with "all"
        // visible only for hasLeaf.
        if (allDetailList.size()>9){
            allDetailList = allDetailList.subList(0,10);
            holder.setVisible(R.id.all,true);
        }else{
            if (azbSections.isHasLeaf()){
                holder.setVisible(R.id.all,true);
            }else{
                holder.setGone(R.id.all,true);
            }
        }
        homePeopleServiceItemAdapter.setList(allDetailList);
        homePeopleServiceItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The jump happens only when isClickAllowed returns true.
                if (ScClickCountUtil.isClickAllowed()) {
                    // position indexes the shown prefix, which matches the same index in the full
                    // bmfwList, so the full list is used for the lookup.
                    CustomJumpUtil.create(getContext())
                            .setType("recently_service")
                            .setSaveUsed(true)
                            .setValue(new Gson().toJson(azbSections.getBmfwList().get(position)))
                            .setServiceSource("4015")
                            .jump();
                }
            }
        });
    }

}
