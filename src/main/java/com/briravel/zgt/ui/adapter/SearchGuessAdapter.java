/*
 * Lists "guess you want to search" entries, putting each item's app name into the shared
 * history-search row layout.
 */
package com.briravel.zgt.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.briravel.zgt.R;
import com.briravel.zgt.ui.search.bean.GuessData;

import java.util.List;

/**
 * 猜你想搜
 */
public class SearchGuessAdapter extends BaseQuickAdapter<GuessData, BaseViewHolder> {

    public SearchGuessAdapter(List<GuessData> data) {
        super(R.layout.item_history_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuessData item) {
        // The name is set as given, with no blank check.
        helper.setText(R.id.item_history_search_tv, item.getAppName());
    }

}
