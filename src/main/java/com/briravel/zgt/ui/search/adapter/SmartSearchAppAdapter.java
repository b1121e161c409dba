/*
 * Binds app-type search results into list rows: an HTML-rendered title, an icon loaded through
 * ScImageLoadUtil, a description line and up to two service labels. The constructor registers the
 * two service labels as child click targets, so the host's child click listener can react to them.
 * convert fills one recycled row from a SearchAppBean. formatH5IconUrl rewrites plain-http icon
 * links before they reach the image loader.
 */
package com.briravel.zgt.ui.search.adapter;

import android.net.Uri;
import android.text.Html;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.SmartSearch.SearchAppBean;

import java.util.List;

public class SmartSearchAppAdapter extends BaseQuickAdapter<SearchAppBean, BaseViewHolder> {
    private static final String HTTP_SCHEME = "http";
    private static final String HTTPS_SCHEME = "https";
    /**
     * Authority that replaces the whole host part, port included, of any http icon link in
     * formatH5IconUrl.
     */
    private static final String H5_ICON_HOST = "icons.example";

    public SmartSearchAppAdapter(List<SearchAppBean> data) {
        super(R.layout.item_smart_search_app_list, data);
        // Only the two service labels get child click dispatch from this adapter.
        addChildClickViewIds(R.id.zd1, R.id.zd2);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchAppBean item) {
        // Rendered through Html.fromHtml so markup inside the title shows as styled text.
        if (item.getTitle() != null) {
            helper.setText(R.id.txt_name, Html.fromHtml(item.getTitle()));
        }
        if (item.getImgUrl() != null) {
            ScImageLoadUtil.create(getContext()).setPath(formatH5IconUrl(item.getImgUrl()))
                    .setError(R.mipmap.default_icon).load((ImageView) helper.getView(R.id.img_head));
        }
        // The description wins over the area name when both are set.
        if (item.getAppDesc() != null) {
            helper.setText(R.id.txt_address, item.getAppDesc());
        } else if (item.getAreaName() != null) {
            helper.setText(R.id.txt_address, item.getAreaName());
        }
        // A null or empty list hides both labels. One entry shows zd1 only. Two or more show the
        // first two names, so services A, B and C display as A and B.
        if (item.getServicesList() == null) {
            helper.setGone(R.id.zd1, true);
            helper.setGone(R.id.zd2, true);
        } else if (item.getServicesList().size() == 0) {
            helper.setGone(R.id.zd1, true);
            helper.setGone(R.id.zd2, true);
        } else if (item.getServicesList().size() > 0) {
            if (item.getServicesList().size() >= 2) {
                helper.setVisible(R.id.zd1, true);
                helper.setVisible(R.id.zd2, true);
                helper.setText(R.id.zd1, Html.fromHtml(item.getServicesList().get(0).getServiceName()));
                helper.setText(R.id.zd2, Html.fromHtml(item.getServicesList().get(1).getServiceName()));
            } else if (item.getServicesList().size() == 1) {
                helper.setVisible(R.id.zd1, true);
                helper.setGone(R.id.zd2, true);
                helper.setText(R.id.zd1, Html.fromHtml(item.getServicesList().get(0).getServiceName()));
            }
        } else {
            helper.setGone(R.id.zd1, true);
            helper.setGone(R.id.zd2, true);
        }
    }

    /**
     * 将 http 的 H5 图标链接转为 https，并替换为图标域名。
     */
    private String formatH5IconUrl(String imageUrl) {
        try {
            Uri uri = Uri.parse(imageUrl);
            if (HTTP_SCHEME.equalsIgnoreCase(uri.getScheme())) {
                return uri.buildUpon()
                        .scheme(HTTPS_SCHEME)
                        .encodedAuthority(H5_ICON_HOST)
                        .build()
                        .toString();
            }
        } catch (Exception ignored) {
        }
        return imageUrl;
    }
}
