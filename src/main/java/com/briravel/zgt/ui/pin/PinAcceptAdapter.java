/*
 * Binds each AcceptsBean to the shared address-group row layout and chooses, for each row, between
 * a loaded head image and a text avatar. Rows are recycled, so both branches set the visibility of
 * both views and a row never keeps the state of a previous item.
 */
package com.briravel.zgt.ui.pin;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.PinReceiveBean;

import java.util.List;

/**
 * Recipients of a sent pin, shown side by side: the head image, or the last two characters of the
 * name when there is no image, with the name below.
 */
public class PinAcceptAdapter extends BaseQuickAdapter<PinReceiveBean.AcceptsBean, BaseViewHolder> {

    public PinAcceptAdapter(List<PinReceiveBean.AcceptsBean> data) {
        super(R.layout.adapter_address_add_group, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PinReceiveBean.AcceptsBean item) {
        String userName = item.getUserName();
        String shortName = "";
        if (ScStringUtil.isNotBlank(userName)) {
            // For 张三丰 the text avatar shows 三丰. Names of one or two characters are shown whole.
            shortName = userName.length() > 2 ? userName.substring(userName.length() - 2) : userName;
        } else {
            // A blank name becomes "", which clears the name view instead of leaving a recycled
            // row's old text; the text avatar is empty too.
            userName = "";
        }
        holder.setText(R.id.user_name, userName);
        if (ScStringUtil.isNotBlank(item.getUserHead())) {
            holder.getView(R.id.user_head).setVisibility(View.VISIBLE);
            holder.getView(R.id.img_name).setVisibility(View.GONE);
            // The default icon shows while the image loads and stays if loading fails.
            ScImageLoadUtil.create(getContext())
                    .setPath(item.getUserHead())
                    .setPlaceholder(R.mipmap.default_icon)
                    .setError(R.mipmap.default_icon)
                    .load((ImageView) holder.getView(R.id.user_head));
        } else {
            holder.getView(R.id.user_head).setVisibility(View.GONE);
            holder.getView(R.id.img_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.img_name, shortName);
        }
    }
}
