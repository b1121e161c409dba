/*
 * Binds AreaBean items as tabs in item_area_tab. The bean text is shown, and a selected bean gets
 * blue text with the underline view visible. Unselected beans go back to black with the line
 * hidden, so recycled tab views show no leftover selection.
 */
package com.briravel.zgt.ui.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.briravel.zgt.R;
import com.briravel.zgt.ui.search.bean.AreaBean;

public class AreaTabAdapter extends BaseQuickAdapter<AreaBean, BaseViewHolder> {

    public AreaTabAdapter() {
        super(R.layout.item_area_tab);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AreaBean bean) {
        baseViewHolder.setText(R.id.name, bean.getText());
        if (bean.isSelect()) {
            baseViewHolder.setTextColor(R.id.name, getContext().getResources().getColor(R.color.app_blue));
            baseViewHolder.setVisible(R.id.line, true);
        } else {
            baseViewHolder.setTextColor(R.id.name, getContext().getResources().getColor(R.color.comm_black));
            baseViewHolder.setVisible(R.id.line,false);
        }
    }

}
