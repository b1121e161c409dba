/*
 * Binds each SelectNationBean to one row of the adapter_select_nation layout in a BaseQuickAdapter
 * list, showing the nation name and marking the selected entry.
 */
package com.briravel.zgt.ui.login.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.SelectNationBean;

import java.util.List;

public class SelectNationAdapter extends BaseQuickAdapter<SelectNationBean, BaseViewHolder> {

    public SelectNationAdapter(List<SelectNationBean> data) {
        super(R.layout.adapter_select_nation, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectNationBean bean) {

        TextView name = holder.getView(R.id.name);
        holder.setText(R.id.name, bean.getNationName());

        // Both branches set the text colour and the ok mark, because RecyclerView reuses row views
        // and a reused row would otherwise keep the previous entry's selected look.
        if (bean.isSelect()) {

            name.setTextColor(getContext().getResources().getColor(R.color.txt_blue));
            holder.setVisible(R.id.ok, true);

        } else {

            name.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            holder.setVisible(R.id.ok, false);
        }
    }
}
