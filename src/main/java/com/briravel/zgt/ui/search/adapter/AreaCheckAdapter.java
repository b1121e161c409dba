/*
 * Binds AreaBean items into rows of item_area_check. Each row shows the bean text, and a selected
 * bean is drawn in blue with the check mark visible, while others are black with it hidden.
 */
package com.briravel.zgt.ui.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.briravel.zgt.R;
import com.briravel.zgt.ui.search.bean.AreaBean;

public class AreaCheckAdapter extends BaseQuickAdapter<AreaBean, BaseViewHolder> {

    public AreaCheckAdapter() {
        super(R.layout.item_area_check);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AreaBean bean) {
        // Only the first row gets the "本级" suffix, and only for display; the bean text is
        // unchanged. For example, text "X" shows as "X本级" at position 0 but as "X" at position 1.
        if (baseViewHolder.getLayoutPosition() == 0) {
            if (bean.getText().contains("不限") || bean.getText().contains("本级")) {
                baseViewHolder.setText(R.id.name, bean.getText());
            } else {
                baseViewHolder.setText(R.id.name, bean.getText() + "本级");
            }
        } else {
            baseViewHolder.setText(R.id.name, bean.getText());
        }
        // Both branches set the colour and the check visibility, so a recycled row never keeps the
        // look of an earlier bean.
        if (bean.isSelect()) {
            baseViewHolder.setTextColor(R.id.name, getContext().getResources().getColor(R.color.app_blue));
            baseViewHolder.setVisible(R.id.select, true);
        } else {
            baseViewHolder.setTextColor(R.id.name, getContext().getResources().getColor(R.color.comm_black));
            baseViewHolder.setVisible(R.id.select, false);
        }
    }

}
