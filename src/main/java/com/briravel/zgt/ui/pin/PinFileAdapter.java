/*
 * Binds each pin attachment to the image cell of its row layout, showing a default icon if loading
 * fails. The rows come from the list passed to setNewInstance.
 */
package com.briravel.zgt.ui.pin;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.PinReceiveBean;

import java.util.List;

public class PinFileAdapter extends BaseQuickAdapter<PinReceiveBean.AnnexsBean, BaseViewHolder> {
    public PinFileAdapter(List<PinReceiveBean.AnnexsBean> annexsBeanList) {
        super(R.layout.adapter_pin_file);
    }
    @Override
    protected void convert(BaseViewHolder holder, PinReceiveBean.AnnexsBean item) {
        // This is a substring test, so any URL containing "http" is loaded as given. Any other URL
        // gets a fixed base address prepended.
        if (item.getAnnexUrl().contains("http")) {
            ScImageLoadUtil.create(getContext()).setError(R.mipmap.default_icon).setPath(item.getAnnexUrl()).load((ImageView) holder.getView(R.id.img));
        } else {
            ScImageLoadUtil.create(getContext()).setError(R.mipmap.default_icon).setPath("https://app.example/" + item.getAnnexUrl()).load((ImageView) holder.getView(R.id.img));
        }
    }
}
