/*
 * Shows matter search results with a title, an icon that marks new items, and a handling button
 * that opens a web page. convert sets the title and icon, then wires wybl to build a query URL
 * from the item title and hand it to HydraManager. HydraManager loads that URL in a web view on
 * the activity given to the constructor. bszn, zxbl and wyyy are registered for the host's child
 * click listener.
 */
package com.briravel.zgt.ui.search.adapter;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.SmartSearch.SearchAppBean;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;

import java.util.List;

public class SmartSearchNewMatterAdapter extends BaseQuickAdapter<SearchAppBean, BaseViewHolder> {
    /**
     * Held only so the wybl click can open the web view on it.
     */
    private Activity activity;

    public SmartSearchNewMatterAdapter(Activity activity, List<SearchAppBean> data) {
        super(R.layout.item_smart_search_new_matter_list, data);
        this.activity = activity;
        addChildClickViewIds(R.id.bszn, R.id.zxbl, R.id.wyyy);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchAppBean item) {
        if (item.getTitle() != null) {
            // The null check is on getTitle, but the text shown comes from getMatterTitleStr.
            helper.setText(R.id.title, item.getMatterTitleStr());
        }
        // New items get icon_matter_items_new and all others icon_items_matter, each used as its
        // own error image.
        if (item.isNew()){
            ScImageLoadUtil.create(getContext()).setPath(R.mipmap.icon_matter_items_new)
                    .setError(R.mipmap.icon_matter_items_new).load((ImageView) helper.getView(R.id.iv_matter));
        }else {
            ScImageLoadUtil.create(getContext()).setPath(R.mipmap.icon_items_matter)
                    .setError(R.mipmap.icon_items_matter).load((ImageView) helper.getView(R.id.iv_matter));
        }

        // The listener is replaced on every bind, so a recycled row always acts on its current
        // item. Uri.encode percent-escapes the title so spaces and non-ASCII text survive in the
        // word parameter.
        helper.getView(R.id.wybl).setOnClickListener(v -> {
            String hydraUrl = "https://portal.example:22364/eventInquiry/#/?word=" + Uri.encode(item.getTitle());

            HydraConfig hydraConfig = new HydraConfig.Builder()
                    .setWebParam(hydraUrl,"1","0","").create();
            // The singleton is re-initialized with this config on each click, right before
            // loading.
            HydraManager.getInstance()
                    .init(hydraConfig)
                    .loadWebView(activity);
        });
    }

}
