/*
 * Renders the category tab column. The row whose isClick flag is set gets bold highlighted text, a
 * visible choice marker and a white background. Other rows get gray normal text and the background
 * their layout had before any bind. That first background is captured once per view and cached in
 * the view's tag under the item_layout id, so it can be restored after the view has shown a
 * selected row.
 */
package com.briravel.zgt.ui.servicenew.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.mobilex.utils.StringUtils;
import com.briravel.zgt.R;
import com.briravel.zgt.ui.servicenew.entity.AllServiceBean;

import java.util.ArrayList;
import java.util.List;

public class ServiceTabAdapter extends BaseQuickAdapter<AllServiceBean.RowsDTO, BaseViewHolder> {

    private int nowPosition =-1;
    private int itemCount = -1;
    /**
     * Starts as a copy taken in the constructor; after setTabList it is the caller's list itself,
     * and updateData then clears and refills that list.
     */
    private List<AllServiceBean.RowsDTO> tabList;

    public ServiceTabAdapter(List<AllServiceBean.RowsDTO> list) {
        super(R.layout.adapter_home_people_service_tab, list);
        itemCount = list.size();
        tabList = new ArrayList<>();
        tabList.addAll(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllServiceBean.RowsDTO item) {
        TextView view = helper.getView(R.id.service_name);
        int keyPosition = tabList.indexOf(item);

        if (StringUtils.isNotBlank(item.getName())) {
            helper.setText(R.id.service_name, item.getName());
        } else {
            helper.setText(R.id.service_name, "");
        }
        View itemLayout = helper.getView(R.id.item_layout);
        // The background is wrapped in an Object[] so that a null background can still be cached;
        // a null tag then only means "not yet captured". Example: a fresh view stores its layout
        // background on its first bind; after showing a selected row in white, it gets that stored
        // drawable back when bound to an unselected row.
        Object[] defaultBackground = (Object[]) itemLayout.getTag(R.id.item_layout);
        if (defaultBackground == null) {
            defaultBackground = new Object[]{itemLayout.getBackground()};
            itemLayout.setTag(R.id.item_layout, defaultBackground);
        }
        if(item.isClick()){
            view.setActivated(true);
            view.setTextColor(getContext().getResources().getColor(R.color.text_select_2));
            view.setTypeface(null, Typeface.BOLD);
            helper.getView(R.id.view_choice).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_layout).setBackgroundResource(R.drawable.bg_normal_white);
        }else{
            view.setActivated(false);
            view.setTextColor(getContext().getResources().getColor(R.color.text_gray));
            view.setTypeface(null, Typeface.NORMAL);
            helper.getView(R.id.view_choice).setVisibility(View.GONE);
            itemLayout.setBackground((Drawable) defaultBackground[0]);
        }
    }

    public void setNowPosition(int position){
        this.nowPosition = position;
    }

    public void setTabList(List<AllServiceBean.RowsDTO> list) {
        this.tabList = list;
    }

    /**
     * Only tabList is refilled before the redraw; the rows are still bound from the base adapter's
     * own data.
     */
    public void updateData(List<AllServiceBean.RowsDTO> list) {
        tabList.clear();
        tabList.addAll(list);
        notifyDataSetChanged();
    }

}
