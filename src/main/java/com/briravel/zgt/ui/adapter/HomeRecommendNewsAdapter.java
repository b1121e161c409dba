/*
 * Binds each SourcesBean to a one-line news entry that shows only a caption: the title if present,
 * else the name, else empty.
 */
package com.briravel.zgt.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.SourcesBean;

import java.util.List;

public class HomeRecommendNewsAdapter extends BaseQuickAdapter<SourcesBean, BaseViewHolder> {

    public HomeRecommendNewsAdapter(List<SourcesBean> data) {
        super(R.layout.adapter_home_recommend_news, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SourcesBean item) {
        // Unlike the other home adapters, the caption does not go through CommUtil. Every
        // whitespace run is removed instead, so a title like "a  b\nc" shows as "abc".
        if (ScStringUtil.isNotBlank(item.getSourceTitle())) {
            helper.setText(R.id.middle_txt, item.getSourceTitle().replaceAll("\\s+",""));
        } else if (ScStringUtil.isNotBlank(item.getSourceName())) {
            helper.setText(R.id.middle_txt, item.getSourceName().replaceAll("\\s+",""));
        } else {
            helper.setText(R.id.middle_txt, "");
        }
    }
}
