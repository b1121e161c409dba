/*
 * Lists document search hits, showing the title as HTML with highlighted words and the release
 * time as plain text.
 */
package com.briravel.zgt.ui.search.adapter;

import android.text.Html;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.SmartSearch.SearchMsgBean;
import com.briravel.zgt.utils.HtmlTagHandler;

import java.util.List;

public class SmartSearchMsgAdapter extends BaseQuickAdapter<SearchMsgBean, BaseViewHolder> {
    public SmartSearchMsgAdapter(List<SearchMsgBean> data) {
        super(R.layout.item_smart_search_msg_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchMsgBean item) {
        if (item.getDocTitle() != null) {
            // Renaming em to em_custom keeps Html from applying its built-in em styling. The
            // unknown tag then goes to HtmlTagHandler, which decides how highlights look. Example:
            // a<em>b</em> is parsed as a<em_custom>b</em_custom>.
            helper.setText(R.id.txt_name, Html.fromHtml(item.getDocTitle().replace("<em", "<em_custom").replace("</em>", "</em_custom>"), Html.FROM_HTML_MODE_COMPACT, null, new HtmlTagHandler()));
        }
        if (item.getDocRelTime() != null) {
            helper.setText(R.id.txt_time, item.getDocRelTime());
        }
    }
}
