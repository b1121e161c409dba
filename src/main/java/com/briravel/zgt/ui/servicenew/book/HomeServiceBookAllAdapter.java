/*
 * Shows every service category as a titled section holding a non-scrolling five-column grid of
 * services, with one HomeServiceBookAllSectionAdapter created per bind. Every section adapter
 * shares myList, the user's chosen services, by reference. Tapping a grid tile toggles that
 * service in myList: a match by id is removed and a "cut" EventService is posted on EventBus;
 * otherwise it is added with an "add" event, or a toast is shown once nine are chosen. setView
 * swaps in a new chosen list and last-section height, then rebinds every section.
 */
package com.briravel.zgt.ui.servicenew.book;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.SourcesBean;
import com.briravel.zgt.event.EventService;
import com.briravel.zgt.ui.servicenew.entity.AllServiceBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeServiceBookAllAdapter extends BaseQuickAdapter<AllServiceBean.RowsDTO, BaseViewHolder> {

    private List<AllServiceBean.RowsDTO> allList;
    private List<SourcesBean> allDetailList;
    /**
     * The chosen services; the click handler adds to and removes from this same object, so the
     * caller's list and every section adapter see the change.
     */
    private List<SourcesBean> myList;
    private HomeServiceBookAllSectionAdapter homeServiceBookAllSectionAdapter;
    private RecyclerView rv;

    /**
     * Title height and one grid row height, in units scaled by density inside convert.
     */
    private static final int HIGH = 35;
    private static final int itemHigh = 65;
    /**
     * Minimum pixel height for the last section, replaced through setView.
     */
    private int lastH;

    private float density;

    public HomeServiceBookAllAdapter(List<AllServiceBean.RowsDTO> datas,List<SourcesBean> sourcesBeans,int h,float density) {
        super(R.layout.item_home_service_book_title, datas);
        allList = datas;
        lastH=h;
        myList=sourcesBeans;
        this.density=density;
    }

    @Override
    protected void convert(BaseViewHolder holder, AllServiceBean.RowsDTO detailListDTO) {
        // The last section is stretched to at least lastH so it can be scrolled to the top
        if (getItemPosition(detailListDTO) == allList.size() - 1) {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Grid rows are the service count divided by five, rounded up; for example 12 services
            // give 2 rows plus 1 for the remainder of 2, so 3 rows and (3*65+35)*density = 460 px
            // at density 2, which is stretched to lastH if lastH is larger.
            int num = detailListDTO.getBmfwList().size() / 5;
            if (detailListDTO.getBmfwList().size() % 5 > 0) {
                num++;
            }
            float itemHeight=(num*itemHigh+HIGH)*density;
            if(itemHeight<lastH){
                param.height=lastH;
                holder.getView(R.id.section_view).setLayoutParams(param);
            }
        }else{
            // Rows are recycled, so other sections reset to WRAP_CONTENT to drop a height
            // stretched while the view showed the last section.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.getView(R.id.section_view).setLayoutParams(param);
        }
        if (StringUtils.isNotBlank(detailListDTO.getName())){
            holder.setText(R.id.section_title,detailListDTO.getName());
        }
        // A fresh copy of the section's services and a fresh section adapter are built on every
        // bind.
        allDetailList=new ArrayList<>();
        allDetailList.addAll(detailListDTO.getBmfwList());
        homeServiceBookAllSectionAdapter = new HomeServiceBookAllSectionAdapter(allDetailList,myList);
        rv = holder.getView(R.id.rv_section);
        // Vertical scrolling is turned off so the grid lays out all of its rows inside the outer
        // list rather than scrolling on its own.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv.setAdapter(homeServiceBookAllSectionAdapter);
        homeServiceBookAllSectionAdapter.setNewInstance(allDetailList);
        homeServiceBookAllSectionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The field may already hold a later-bound section, so the list is rebuilt from
                // the tapped adapter's own data before position is used.
                allDetailList=new ArrayList<>();
                allDetailList.addAll((List<SourcesBean>) adapter.getData());
                boolean isCut=false;
                // Any entry with the tapped service's id is removed, which marks the tap as a
                // removal.
                for(int i=0;i<myList.size();i++){
                    if (myList.get(i).getId().equals(allDetailList.get(position).getId())){
                        isCut=true;
                        myList.remove(i);
                    }
                }
                if(isCut){
                    EventService event = new EventService();
                    event.setPosition("HomeServiceBookAllAdapter");
                    event.setMsg("cut");
                    event.setBean((SourcesBean) adapter.getData().get(position));
                    EventBus.getDefault().post(event);
                }else{
                    // Nine or more chosen entries block the add, so the list grows to at most nine
                    // through this path.
                    if(myList.size()>8){
                        ScToastUtil.showCenterToast(getContext(),"最多添加9个服务");
                    }else{
                        myList.add(allDetailList.get(position));
                        EventService event = new EventService();
                        event.setPosition("HomeServiceBookAllAdapter");
                        event.setMsg("add");
                        event.setBean((SourcesBean) adapter.getData().get(position));
                        EventBus.getDefault().post(event);
                    }
                }
            }
        });
    }

    /**
     * Replaces the shared list reference and the stretch height, then rebinds every section so
     * each builds a section adapter holding the new list.
     */
    public void setView(List<SourcesBean> sourcesBeans,int h) {
        myList=sourcesBeans;
        lastH=h;
        notifyDataSetChanged();
    }
}
