/*
 * Lists life-affairs services, each with a main title, subtitle and icon, using the default icon
 * when no URL is given or loading fails.
 */
package com.briravel.zgt.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialApply;

import java.util.List;

/**
 * 生活事项服务列表 adapter
 */
public class ServiceLifeAffairsAdapter extends BaseQuickAdapter<ComsSpecialApply, BaseViewHolder> {


    public ServiceLifeAffairsAdapter(List<ComsSpecialApply> mList) {
        super(R.layout.adapter_life_affairs, mList);
    }

    @Override
    protected void convert(BaseViewHolder item, ComsSpecialApply data) {

        // The non-blank check is on the apply name, but the row shows the main title and subtitle,
        // so an entry with a blank apply name is left unbound.
        if (ScStringUtil.isNotBlank(data.getApplyName())) {
            item.setText(R.id.middle_txt,data.getResourceMainTitle());
            item.setText(R.id.affairs_sub_title,data.getResourceSubTitle());
            // A non-blank URL is loaded with the default icon as fallback on error. A blank URL
            // loads the default icon directly instead.
            if (ScStringUtil.isNotBlank(data.getIconUrl())) {
                ScImageLoadUtil.create(getContext())
                        .setPath(data.getIconUrl())
                        .setError(R.mipmap.default_icon)
                        .load((ImageView) item.getView(R.id.middle_img));
            } else {
                ScImageLoadUtil.create(getContext())
                        .setPath(R.mipmap.default_icon)
                        .load((ImageView) item.getView(R.id.middle_img));
            }
        }


    }
}
