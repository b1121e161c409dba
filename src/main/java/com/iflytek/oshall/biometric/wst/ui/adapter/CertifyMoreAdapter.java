/*
 * Shows a list of strings in a RecyclerView, inflating item_certify_more for each row; the library
 * calls convert per position to write that row's string into item_list_tv.
 */
package com.iflytek.oshall.biometric.wst.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.oshall.biometric.wst.R;

import java.util.List;

public class CertifyMoreAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CertifyMoreAdapter(List<String> data) {
        super(R.layout.item_certify_more,data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, String s) {
        baseViewHolder.setText(R.id.item_list_tv,s);
    }
}
