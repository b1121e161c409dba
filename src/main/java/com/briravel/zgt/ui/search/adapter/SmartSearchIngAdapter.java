/*
 * Shows search-as-you-type suggestions, rendering each Lenovo item's word as HTML into one text
 * view so markup in it becomes styled text.
 */
package com.briravel.zgt.ui.search.adapter;

import android.text.Html;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.SmartSearch.Lenovo;

import java.util.List;

public class SmartSearchIngAdapter extends BaseQuickAdapter<Lenovo, BaseViewHolder> {
    public SmartSearchIngAdapter(List<Lenovo> data) {
        super(R.layout.item_ing_search, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Lenovo item) {
        // A null word skips the bind for this row.
        if (item.getWord() != null) {
            helper.setText(R.id.txt_search, Html.fromHtml(item.getWord()));
        }
    }
}
