/*
 * Shows a list of strings, one per row, in the content text view.
 */
package com.briravel.zgt.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.mobilex.utils.StringUtils;
import com.briravel.zgt.R;

import java.util.List;

public class DownShowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DownShowAdapter(List<String> mDataList) {
        super(R.layout.item_down_show, mDataList);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // Null or blank entries skip setText, so such a row keeps whatever text its view already
        // had.
        if (StringUtils.isNotBlank(item))
            holder.setText(R.id.content, item);
    }
}
