/*
 * Lists person results from a contact search. Each row shows the name rendered as HTML, an avatar
 * with rounded corners, and the full organisation path. setMyData swaps in a new result list and
 * refreshes the view.
 */
package com.briravel.zgt.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.SearchLxrBean;

import java.util.List;

/**
 * 通讯录个人列表 adapter
 */
public class SearchLxrAdapter extends BaseQuickAdapter<SearchLxrBean, BaseViewHolder> {

    private Activity activity;
    private List<SearchLxrBean> mList;

    public SearchLxrAdapter(Activity activity, List<SearchLxrBean> mList) {
        super(R.layout.adapter_search_lxr, mList);
        this.activity = activity;
        this.mList = mList;
    }

    @Override
    protected void convert(BaseViewHolder item, SearchLxrBean data) {

        // Rows whose user name is blank are not bound at all, so their views keep whatever a
        // recycled holder held.
        if (StringUtils.isNotBlank(data.getUserName())) {
            // The name is parsed as HTML, so markup in it, such as font tags, is rendered rather
            // than shown as text.
            item.setText(R.id.txt_name, Html.fromHtml(data.getUserName()));
            String str = data.getUserName();
            if (str.contains("</font>")) {
                str = str.toString().replace("</font>", "");
                str = str.substring(str.length() - 2, str.length());
            }
            item.getView(R.id.img_name).setVisibility(View.VISIBLE);
            // Avatar corners are rounded with radius 15; the default icon shows while loading and
            // on failure.
            ScImageLoadUtil.create(activity)
                    .setRadius(15).setPath(data.getUserImg())
                    .setError(R.mipmap.default_icon)
                    .setPlaceholder(R.mipmap.default_icon)
                    .load((ImageView) item.getView(R.id.img_name));

            // The organisation icon is hidden because this row is a person; the unit adapter does
            // the opposite.
            item.getView(R.id.img_rog).setVisibility(View.GONE);
            item.setText(R.id.txt_job, data.getAllOrgName());
        }


    }

    //数据更新，并从新加载
    @SuppressLint("NotifyDataSetChanged")
    public void setMyData(List<SearchLxrBean> newData) {
        // Keeps the field pointing at the same list the adapter now displays.
        this.mList = newData;
        setNewInstance(newData);
        notifyDataSetChanged();
    }
}
