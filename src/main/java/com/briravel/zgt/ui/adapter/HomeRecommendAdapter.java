/*
 * Binds each SourcesBean to a recommendation banner cell with a caption and a picture. Captions
 * use the same title-then-name rule as the home grid adapters and pass through CommUtil.setText
 * before display.
 */
package com.briravel.zgt.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.SourcesBean;
import com.briravel.zgt.utils.CommUtil;

import java.util.List;

public class HomeRecommendAdapter extends BaseQuickAdapter<SourcesBean, BaseViewHolder> {

    public HomeRecommendAdapter(List<SourcesBean> data) {
        super(R.layout.adapter_home_banner_recommend, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SourcesBean item) {
        // The title takes priority over the name. If both are blank, the caption is cleared.
        if (ScStringUtil.isNotBlank(item.getSourceTitle())) {
            helper.setText(R.id.middle_txt, CommUtil.setText(item.getSourceTitle()));
        } else if (ScStringUtil.isNotBlank(item.getSourceName())) {
            helper.setText(R.id.middle_txt, CommUtil.setText(item.getSourceName()));
        } else {
            helper.setText(R.id.middle_txt, "");
        }

        // Only a non-blank picture starts a load, and default_icon appears if that load fails.
        if (ScStringUtil.isNotBlank(item.getPicture())) {
            ScImageLoadUtil.create(getContext())
                    .setError(R.mipmap.default_icon)
                    .setPath(item.getPicture())
                    .load(helper.getView(R.id.middle_img));
        }
    }
}
