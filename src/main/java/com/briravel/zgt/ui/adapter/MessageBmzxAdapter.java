/*
 * Binds each BmzxBean.ListBean to a message row whose look is fixed for the whole adapter by the
 * type string given at construction. Type "1" fills the one_layout block with time, title and pin
 * badge. Any other value, null included, fills two_layout with the same fields plus a rounded
 * thumbnail. Both variants share item_message_convenient and differ only in which views are made
 * visible and written.
 */
package com.briravel.zgt.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.utils.ScDateUtil;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.BmzxBean;

import java.util.List;

public class MessageBmzxAdapter extends BaseQuickAdapter<BmzxBean.ListBean, BaseViewHolder> {

    /**
     * Read on every bind and compared as a string; this class does not reassign it after
     * construction.
     */
    String type;

    public MessageBmzxAdapter(List<BmzxBean.ListBean> data, String type) {
        super(R.layout.item_message_convenient, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder bmzxHolder, BmzxBean.ListBean bmzxBean) {

        // The constant comes first in equals, so a null type falls to the second layout instead of
        // throwing.
        if ("1".equals(type)) {
            bmzxHolder.getView(R.id.one_layout).setVisibility(View.VISIBLE);
            if (StringUtils.isNotBlank(bmzxBean.getPostTime())) {
                // postTime is parsed as a 14-digit yyyyMMddHHmmss value. It is shown as the date,
                // two spaces, then hours and minutes, with the seconds dropped.
                bmzxHolder.setText(R.id.time_one, ScDateUtil.getDate(bmzxBean.getPostTime(), "yyyyMMddHHmmss", "yyyy-MM-dd  HH:mm"));
            } else {
                bmzxHolder.setText(R.id.time_one, "");
            }
            if (StringUtils.isNotBlank(bmzxBean.getName())) {
                bmzxHolder.setText(R.id.title_one, bmzxBean.getName());
            } else {
                bmzxHolder.setText(R.id.title_one, "");
            }

            // isStick "0" shows the pin badge. Any other value, null included, hides it, so a
            // recycled row does not keep a stale badge.
            if ("0".equals(bmzxBean.getIsStick())) {
                bmzxHolder.getView(R.id.top_news_one).setVisibility(View.VISIBLE);
            } else {
                bmzxHolder.getView(R.id.top_news_one).setVisibility(View.GONE);
            }


        } else {
            bmzxHolder.getView(R.id.two_layout).setVisibility(View.VISIBLE);
            if (StringUtils.isNotBlank(bmzxBean.getPostTime())) {
                bmzxHolder.setText(R.id.time_two, ScDateUtil.getDate(bmzxBean.getPostTime(), "yyyyMMddHHmmss", "yyyy-MM-dd  HH:mm"));
            } else {
                bmzxHolder.setText(R.id.time_two, "");
            }
            if (StringUtils.isNotBlank(bmzxBean.getName())) {
                bmzxHolder.setText(R.id.title_two, bmzxBean.getName());
            } else {
                bmzxHolder.setText(R.id.title_two, "");
            }

            if ("0".equals(bmzxBean.getIsStick())) {
                bmzxHolder.getView(R.id.top_news_two).setVisibility(View.VISIBLE);
            } else {
                bmzxHolder.getView(R.id.top_news_two).setVisibility(View.GONE);
            }

            // A non-blank image path is loaded with a corner radius of 10. Without one the
            // thumbnail is set GONE, so it takes no space in the row.
            if (ScStringUtil.isNotBlank(bmzxBean.getImgPath())) {
                bmzxHolder.setVisible(R.id.information_icon, true);
                ScImageLoadUtil.create(getContext())
                        .setRadius(10)
                        .setPath(bmzxBean.getImgPath())
                        .load(bmzxHolder.getView(R.id.information_icon));
            } else {
                bmzxHolder.setGone(R.id.information_icon, true);
            }

        }

    }
}
