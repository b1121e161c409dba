/*
 * Lists organisation-unit results from a contact search, showing the unit's short name as HTML and
 * its full organisation path.
 */
package com.briravel.zgt.ui.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.mobilex.utils.StringUtils;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.SearchZzdwBean;

import java.util.List;

/**
 * 通讯录组织单位列表 adapter
 */
public class SearchZzdwAdapter extends BaseQuickAdapter<SearchZzdwBean, BaseViewHolder> {

    private Activity activity;

    public SearchZzdwAdapter(Activity activity, List<SearchZzdwBean> mList) {
        super(R.layout.adapter_search_zzdw, mList);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder item, SearchZzdwBean data) {


        // Only rows with a non-blank short name are bound.
        if (StringUtils.isNotBlank(data.getOrganizationShortname())) {
            item.setText(R.id.txt_name, Html.fromHtml(data.getOrganizationShortname()));
            String str = data.getAllOrgName();
            // The person avatar is hidden and the organisation icon is shown; the person adapter
            // does the opposite.
            item.getView(R.id.img_name).setVisibility(View.GONE);

            item.setText(R.id.txt_job, data.getAllOrgName());
            item.getView(R.id.img_rog).setVisibility(View.VISIBLE);
        }


    }
}
