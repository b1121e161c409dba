/*
 * Renders SearchLxrBean search hits in adapter_search_group rows. The user name may carry HTML
 * font markup for highlighting and is displayed through Html.fromHtml. Without an avatar URL, a
 * two-character badge cut from the marked-up name fills img_name. The tick shows chosen when the
 * item is checked or when its out-user id equals the id stored under SysCode.ADDRESS_userid.
 * setMyData swaps in a new result list.
 */
package com.briravel.zgt.ui.adapter.AddressAdapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.SearchLxrBean;
import com.briravel.zgt.utils.SysCode;

import java.util.List;

public class SearchGroupAdapter extends BaseQuickAdapter<SearchLxrBean, BaseViewHolder> {
    private Activity activity;
    private List<SearchLxrBean> mList;

    public SearchGroupAdapter(Activity activity, List<SearchLxrBean> mList) {
        super(R.layout.adapter_search_group, mList);
        this.activity = activity;
        this.mList = mList;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchLxrBean item) {
        // Stays empty unless the name contains a closing font tag, so a name without markup gets
        // an empty badge.
        String logoName = "";

        if (StringUtils.isNotBlank(item.getUserName())) {
            String name = item.getUserName();
            helper.setText(R.id.txt_name, Html.fromHtml(name));
            name = item.getUserName();
            // Highlighted names carry font tags; the last two characters serve as the avatar text
            if(name.contains("</font>")) {
                // Only the closing tags are removed before the last two characters are taken. For
                // example, "x<font>AB</font>" becomes "x<font>AB", which gives the badge "AB".
                String name1 = name.toString().replace("</font>", "");
                logoName = name1.substring(name1.length()-2, name1.length());
            }
        }

        // When the org name is null, txt_job is not touched on this bind.
        if (item.getAllOrgName() != null) {
            helper.setText(R.id.txt_job, item.getAllOrgName());
        }
        // This uses isNotBlank, so an empty URL also falls back to the badge. The hidden view is
        // set to GONE rather than INVISIBLE, so it takes no space in the layout.
        if (StringUtils.isNotBlank(item.getUserImg())) {
            helper.getView(R.id.img_name).setVisibility(View.GONE);
            helper.getView(R.id.user_head).setVisibility(View.VISIBLE);
            ScImageLoadUtil.create(getContext())
                    .setRadius(15)
                    .setPath(item.getUserImg())
                    .setError(R.mipmap.default_icon)
                    .setPlaceholder(R.mipmap.default_icon)
                    .load(helper.getView(R.id.user_head));
        } else {
            helper.getView(R.id.img_name).setVisibility(View.VISIBLE);
            helper.getView(R.id.user_head).setVisibility(View.GONE);
            helper.setText(R.id.img_name, logoName);
        }

        if (!item.isChecked()) {
            // The out-user id is compared with the id SpUtil holds under ADDRESS_userid. A match
            // shows icon_choose_in even when the item is unchecked.
            if (item.getOutUserId().equals(SpUtil.getInstance().decodeString(SysCode.ADDRESS_userid))) {
                ScImageLoadUtil.create(activity).setPath(R.mipmap.icon_choose_in).load(helper.getView(R.id.img_message));
            } else {
                ScImageLoadUtil.create(activity).setPath(R.mipmap.icon_choose_out).load(helper.getView(R.id.img_message));
            }
        } else {
            ScImageLoadUtil.create(activity).setPath(R.mipmap.icon_choose_in).load(helper.getView(R.id.img_message));
        }
    }

    /**
     * Updates the kept reference, hands the same list to setNewInstance, and then redraws every
     * row.
     */
    public void setMyData(List<SearchLxrBean> mList) {
        this.mList = mList;
        setNewInstance(mList);
        notifyDataSetChanged();
    }
}
