/*
 * Shows authorization entries in two row layouts, chosen by item type 0 or 1. Type 0 rows show the
 * authorization name, with its parameter in full-width brackets drawn in grey. Type 1 rows show
 * the name and a separate hint line.
 */
package com.briravel.zgt.ui.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.mobilex.utils.StringUtils;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.ServiceAuthorizeInfo;

import java.util.List;

/**
 * @Description : 授权内容adapter
 */
public class ServiceAuthorizeContentAdapter extends BaseMultiItemQuickAdapter<ServiceAuthorizeInfo, BaseViewHolder> {

    private List<ServiceAuthorizeInfo> mList;
    private Activity activity;

    public ServiceAuthorizeContentAdapter( List<ServiceAuthorizeInfo> mList,Activity activity) {
        super(mList);
        this.mList =mList;
        this.activity = activity;
        // BaseMultiItemQuickAdapter picks the layout from each item's type, so items must report 0
        // or 1 to have a layout here.
        addItemType(0, R.layout.item_service_authorize_content_one);
        addItemType(1, R.layout.item_service_authorize_content_two);
    }

    @Override
    protected void convert(BaseViewHolder holder, ServiceAuthorizeInfo item) {

        switch (holder.getItemViewType()) {
            case 0:
                if(StringUtils.isNotBlank(item.getAuthorizeName())){
                    if(StringUtils.isNotBlank(item.getAuthorizeParam())){
                        // Only the bracketed parameter is greyed: the span runs from the end of
                        // the name to the end of the string. Example: name "AB" with param "x"
                        // makes "AB（x）", coloured from 2 to 5.
                        String name = item.getAuthorizeName() +"（"+ item.getAuthorizeParam()+"）";
                        SpannableString spannableString = new SpannableString(name);
                        spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_666666)), item.getAuthorizeName().length(),spannableString.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.setText(R.id.content_tv, spannableString);
                    }else {
                        // Without a parameter, the name is shown uncoloured.
                        holder.setText(R.id.content_tv, item.getAuthorizeName());
                    }
                }
                break;
            case 1:
                if (StringUtils.isNotBlank(item.getAuthorizeName())) {
                    holder.setText(R.id.content_tv, item.getAuthorizeName());
                }
                // Blank values skip the setText, so the view keeps its current text.
                if (StringUtils.isNotBlank(item.getSecretName())) {
                    holder.setText(R.id.hint_tv, item.getSecretName());
                }
                break;
        }

    }
}
