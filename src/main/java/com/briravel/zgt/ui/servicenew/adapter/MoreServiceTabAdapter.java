/*
 * Renders a column of category tabs, each showing a row's name. The row whose isClick flag is set
 * is drawn white, and the rows above and below it get rounded gray shapes. The caller must pass
 * the selected index through setNowPosition before rows rebind, because convert compares each
 * row's layout position with that stored index to pick the neighbour shapes.
 */
package com.briravel.zgt.ui.servicenew.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.mobilex.utils.StringUtils;
import com.briravel.zgt.R;
import com.briravel.zgt.ui.servicenew.entity.AllServiceBean;

import java.util.List;

public class MoreServiceTabAdapter extends BaseQuickAdapter<AllServiceBean.RowsDTO, BaseViewHolder> {

    /**
     * Index of the selected tab as given to setNowPosition; while it is still -1, position 0
     * matches nowPosition + 1 below.
     */
    private int nowPosition =-1;
    private int itemCount = -1;

    public MoreServiceTabAdapter(List<AllServiceBean.RowsDTO> list) {
        super(R.layout.adapter_home_people_service_tab, list);
        itemCount = list.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, AllServiceBean.RowsDTO item) {
        TextView view = helper.getView(R.id.service_name);

        if (StringUtils.isNotBlank(item.getName())) {
            helper.setText(R.id.service_name, item.getName());
        } else {
            helper.setText(R.id.service_name, "");
        }
        // Reset to the plain background first, so a recycled view drops any shape from an earlier
        // position; the branches below overwrite it only for the selected row and its neighbours.
        helper.getView(R.id.item_layout).setBackgroundColor(getContext().getResources().getColor(R.color.common_background));
        if(item.isClick()){
            view.setActivated(true);
            view.setTextColor(getContext().getResources().getColor(R.color.white));

            // A selected first row uses a drawable with a rounded top-left corner instead of a
            // flat white fill.
            if(helper.getLayoutPosition()==0){
                helper.getView(R.id.item_layout).setBackgroundResource(R.drawable.shape_bg_white_top_left);
            }else{
                helper.getView(R.id.item_layout).setBackgroundColor(getContext().getResources().getColor(R.color.white));
            }
        }else{
            view.setActivated(false);
            view.setTextColor(getContext().getResources().getColor(R.color.comm_black));

            // Round the corners of the unselected items that touch the selected one
            if(nowPosition !=0) {
                if (helper.getLayoutPosition() == 0) {
                    helper.getView(R.id.item_layout).setBackgroundResource(R.drawable.shape_bg_gray_top_left);
                }

                // Example: with nowPosition 3, the row at position 2 gets the rounded bottom-right
                // shape; with nowPosition 1, the row above is position 0, which needs both its
                // top-left and bottom-right corners rounded.
                if (helper.getLayoutPosition() == nowPosition -1) {

                    if(helper.getLayoutPosition()==0){
                        helper.getView(R.id.item_layout).setBackgroundResource(R.drawable.shape_bg_gray_top_left_bottom_right);
                    }else{
                        helper.getView(R.id.item_layout).setBackgroundResource(R.drawable.shape_bg_gray_bottom_right);
                    }
                }
            }

            // This check runs after those above, so with nowPosition -1 it replaces the top-left
            // shape given to position 0.
            if (helper.getLayoutPosition() == nowPosition +1) {
                helper.getView(R.id.item_layout).setBackgroundResource(R.drawable.shape_bg_gray_top_right);
            }
        }
    }

    /**
     * Only stores the index; nothing here rebinds the rows.
     */
    public void setNowPosition(int position){
        this.nowPosition = position;
    }

}
