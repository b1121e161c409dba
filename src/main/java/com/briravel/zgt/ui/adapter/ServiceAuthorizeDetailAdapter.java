/*
 * Lists authorization data strings, one per row in a single text view.
 */
package com.briravel.zgt.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.mobilex.utils.StringUtils;
import com.briravel.zgt.R;

import java.util.List;

/**
 * @Description : 授权数据adapter
 */
public class ServiceAuthorizeDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ServiceAuthorizeDetailAdapter(List<String> mList) {
        super(R.layout.item_service_authorize_detail, mList);
    }

    @Override
    protected void convert(BaseViewHolder item, String data) {
        // Blank strings are skipped, leaving the row's text as it was, which can be a recycled
        // holder's earlier value.
        if (StringUtils.isNotBlank(data)) {
            item.setText(R.id.content_tv, data);
        }
    }
}
