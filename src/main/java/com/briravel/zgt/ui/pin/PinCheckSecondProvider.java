/*
 * Renders one child row of the node-based receipt list: the adapter that hosts this provider picks
 * it for view type 2 and inflates adapter_pin_check_receive for it. convert fills the name, time
 * and rounded avatar from a PinCheckReceiveActivity.SecondNode, and onClick opens that person's
 * address-book detail. Both methods cast the node to SecondNode, so the adapter must only give
 * this provider nodes of that class.
 */
package com.briravel.zgt.ui.pin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.ui.activity.AddressBook.AddressDetailActivity;

public class PinCheckSecondProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_pin_check_receive;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
        final PinCheckReceiveActivity.SecondNode entity = (PinCheckReceiveActivity.SecondNode) baseNode;
        baseViewHolder.setText(R.id.name, entity.getTitle());
        if (ScStringUtil.isNotBlank(entity.getTime())) {
            baseViewHolder.setVisible(R.id.time, true);
            baseViewHolder.setText(R.id.time, entity.getTime());
        } else {
            baseViewHolder.setGone(R.id.time, true);
        }
        if (ScStringUtil.isNotBlank(entity.getImg())) {
            ScImageLoadUtil.create(getContext()).setError(R.mipmap.default_icon)
                    .setPath(entity.getImg()).setRadius(10)
                    .load((ImageView) baseViewHolder.getView(R.id.img));
        } else {
            ScImageLoadUtil.create(getContext()).setError(R.mipmap.default_icon)
                    .setPath(R.mipmap.default_icon)
                    .load((ImageView) baseViewHolder.getView(R.id.img));
        }
    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
        super.onClick(helper, view, data, position);
        final PinCheckReceiveActivity.SecondNode entity = (PinCheckReceiveActivity.SecondNode) data;
        Intent intentPin = new Intent(getContext(), AddressDetailActivity.class);
        intentPin.putExtra("userid", entity.getOutUserId());
        ScActivityUtil.start((Activity) getContext(), intentPin);
    }
}
