package com.briravel.zgt.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.MyCollectBean;

import java.util.List;

/**
 * 我的收藏列表 adapter
 */
public class MyCollectAdapter extends BaseQuickAdapter<MyCollectBean.ListBean, BaseViewHolder> {

    /**
     * Each row shows a collected app's name and icon.
     */
    public MyCollectAdapter(List<MyCollectBean.ListBean> list) {
        super(R.layout.adapter_my_collect, list);
    }

    @Override
    protected void convert(BaseViewHolder item, MyCollectBean.ListBean data) {

        // A blank name clears the title and a blank icon shows the default icon.
        if (ScStringUtil.isNotBlank(data.getAppName())) {
            item.setText(R.id.service_title,data.getAppName());
        } else {
            item.setText(R.id.service_title, "");
        }
        if (ScStringUtil.isNotBlank(data.getAppIcon())) {
            // For a set path, the default icon shows only when loading fails. A blank path is not
            // loaded; the default icon is loaded in its place.
            ScImageLoadUtil.create(getContext())
                    .setPath(data.getAppIcon())
                    .setError(R.mipmap.default_icon)
                    .load((ImageView) item.getView(R.id.service_img));
        } else {
            ScImageLoadUtil.create(getContext()).setPath(R.mipmap.default_icon).load((ImageView) item.getView(R.id.service_img));
        }
    }
}
