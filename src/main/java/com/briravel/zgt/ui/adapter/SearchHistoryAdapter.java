/*
 * Lists past search strings, one per row, reusing the same row layout as the guess list.
 */
package com.briravel.zgt.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.briravel.zgt.R;

import java.util.List;

/**
 * 搜索历史
 */
public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter(List<String> data) {
        super(R.layout.item_history_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each string is shown verbatim, so duplicates in the data appear as separate rows.
        helper.setText(R.id.item_history_search_tv, item);
    }

}
