/*
 * Renders matter search results. The title and content are HTML-rendered, the two day counts get
 * the 个工作日 suffix, and the contact way shows as plain text. Three action labels are registered as
 * child click targets. Two of them are colored black or grey depending on whether the item
 * supports that action, while bszn keeps its layout styling.
 */
package com.briravel.zgt.ui.search.adapter;

import android.text.Html;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.SmartSearch.SearchAppBean;

import java.util.List;

public class SmartSearchMatterAdapter extends BaseQuickAdapter<SearchAppBean, BaseViewHolder> {
    public SmartSearchMatterAdapter(List<SearchAppBean> data) {
        super(R.layout.item_smart_search_matter_list, data);
        addChildClickViewIds(R.id.bszn, R.id.zxbl, R.id.wyyy);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchAppBean item) {
        if (item.getTitle() != null) {
            helper.setText(R.id.title, Html.fromHtml(item.getTitle()));
        }

        if (item.getAnticipateDay() != null) {
            // Example: anticipate day 5 displays as 5个工作日. A null value leaves the field as bound
            // before.
            helper.setText(R.id.fdbj, item.getAnticipateDay() + "个工作日");
        }
        if (item.getPromiseDay() != null) {
            helper.setText(R.id.clbj, item.getPromiseDay() + "个工作日");
        }

        if (item.getLinkWay() != null) {
            helper.setText(R.id.zxfs, item.getLinkWay());
        }

        if (item.getContent() != null) {
            helper.setText(R.id.sszt, Html.fromHtml(item.getContent()));
        }

        // The zxbl label is black only when the item carries a non-blank URL, grey otherwise.
        if (ScStringUtil.isNotBlank(item.getUrl())) {
            helper.setTextColor(R.id.zxbl, getContext().getResources().getColor(R.color.comm_black));
        } else {
            helper.setTextColor(R.id.zxbl, getContext().getResources().getColor(R.color.color_999999));
        }

        // The wyyy label is black only when isSchedule is exactly "1". Null, blank or any other
        // value turns it grey.
        if (ScStringUtil.isNotBlank(item.getIsSchedule()) && "1".equals(item.getIsSchedule())) {
            helper.setTextColor(R.id.wyyy, getContext().getResources().getColor(R.color.comm_black));
        } else {
            helper.setTextColor(R.id.wyyy, getContext().getResources().getColor(R.color.color_999999));
        }

    }

}
