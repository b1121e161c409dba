/*
 * Draws the group header rows of the receipt tree. Each header shows the FirstNode title and an
 * arrow icon rotated to -90° when expanded and -270° when collapsed. A full bind sets the rotation
 * at once. A bind that carries EXPAND_COLLAPSE_PAYLOAD animates the arrow over 150 ms. A click
 * toggles the group through the adapter and passes that payload, so the header is refreshed by the
 * animated partial bind.
 */
package com.briravel.zgt.ui.pin;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.briravel.zgt.R;

import java.util.List;

public class PinCheckFirstProvider extends BaseNodeProvider {


    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {
        // The cast relies on OptionAdapter mapping FirstNode to view type 1, which is the type
        // this provider declares.
        baseViewHolder.setText(R.id.name, ((PinCheckReceiveActivity.FirstNode) baseNode).getTitle());
        setArrowSpin(baseViewHolder, baseNode, false);
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data, List<?> payloads) {
        // Payloads other than the expand/collapse Integer are ignored, so those binds leave the
        // arrow as it is.
        for (Object payload : payloads) {
            if (payload instanceof Integer && (int) payload == PinCheckReceiveActivity.OptionAdapter.EXPAND_COLLAPSE_PAYLOAD) {
                // 增量刷新，使用动画变化箭头
                setArrowSpin(helper, data, true);
            }
        }
    }

    /**
     * 使用动画变化箭头
     */
    private void setArrowSpin(BaseViewHolder helper, BaseNode data, boolean isAnimate) {
        PinCheckReceiveActivity.FirstNode firstNode = (PinCheckReceiveActivity.FirstNode) data;
        ImageView imageView = helper.getView(R.id.iv);
        // The expanded flag has already been toggled by the time this runs, so the arrow turns
        // toward the new state.
        if (firstNode.isExpanded()) {
            if (isAnimate) {
                ViewCompat.animate(imageView)
                        .setDuration(150L)
                        .setInterpolator(new DecelerateInterpolator())
                        .rotation(-90f)
                        .start();
            } else {
                imageView.setRotation(-90f);
            }

        } else {
            if (isAnimate) {
                ViewCompat.animate(imageView)
                        .setDuration(150L)
                        .setInterpolator(new DecelerateInterpolator())
                        .rotation(-270f)
                        .start();
            } else {
                imageView.setRotation(-270f);
            }
        }
    }

    @Override
    public int getItemViewType() {
        // Must equal the value OptionAdapter.getItemType returns for FirstNode, or the header rows
        // would not reach this provider.
        return 1;
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        // 局部增量更新
        getAdapter().expandOrCollapse(position, true, true, PinCheckReceiveActivity.OptionAdapter.EXPAND_COLLAPSE_PAYLOAD);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_pin_check_head;
    }

}
