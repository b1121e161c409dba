/*
 * Binds each HomeSearchService.ListBean search result to a row with a service icon and a title
 * that may carry HTML markup.
 */
package com.briravel.zgt.ui.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.HomeSearchService;

import java.util.List;

public class HomeSearchServiceAdapter extends BaseQuickAdapter<HomeSearchService.ListBean, BaseViewHolder> {

    public HomeSearchServiceAdapter(List<HomeSearchService.ListBean> data) {
        super(R.layout.item_home_search_service_list, data);
    }

    @Override
    protected void convert(BaseViewHolder weatherHolder, HomeSearchService.ListBean homeSearchService) {
        // The item is modified in place: a blank icon is overwritten with the empty string before
        // loading. default_icon is set as both the placeholder and the error image.
        if (StringUtils.isBlank(homeSearchService.getIcon())) {
            homeSearchService.setIcon("");
        }
        ScImageLoadUtil.create(getContext())
                .setPath(homeSearchService.getIcon())
                .setPlaceholder(R.mipmap.default_icon)
                .setError(R.mipmap.default_icon)
                .load(weatherHolder.getView(R.id.service_img));
        if (StringUtils.isNotBlank(homeSearchService.getSourceName())) {
            // The name is parsed as HTML in legacy mode, so tags such as <b> or <font> render as
            // styled text instead of showing literally.
            weatherHolder.setText(R.id.service_title, Html.fromHtml(homeSearchService.getSourceName(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            weatherHolder.setText(R.id.service_title, "");
        }
    }

}
