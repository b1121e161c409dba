/*
 * Lists group results from a contact search. Each row shows the group image and the group name
 * with highlight markup rendered as HTML.
 */
package com.briravel.zgt.ui.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.SearchQzBean;

import java.util.List;

/**
 * 通讯录群组列表 adapter
 */
public class SearchQzAdapter extends BaseQuickAdapter<SearchQzBean, BaseViewHolder> {

    private Activity activity;

    public SearchQzAdapter(Activity activity, List<SearchQzBean> mList) {
        super(R.layout.adapter_search_qz, mList);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder item, SearchQzBean data) {


        // The image is loaded only for a non-blank path. Otherwise the image view is not touched,
        // so a recycled holder keeps its previous visibility and picture.
        if (StringUtils.isNotBlank(data.getGroupImg())) {
            item.getView(R.id.img_name).setVisibility(View.VISIBLE);
            ScImageLoadUtil.create(activity)
                    .setRadius(15).setPath(data.getGroupImg())
                    .setError(R.mipmap.default_icon)
                    .setPlaceholder(R.mipmap.default_icon)
                    .load((ImageView) item.getView(R.id.img_name));
        }
        // The highlighted name is parsed as HTML on every bind, with no blank check.
        item.setText(R.id.txt_name, Html.fromHtml(data.getGroupNameHigh()));

    }
}
