/*
 * Binds each SourcesBean to a recommended-service cell from adapter_tuijian: an optional text
 * badge with two animated overlays, a caption and an icon. Badge handling matches the home grid
 * adapter, with bindTipOverlay and clearTipOverlay as the paired show and hide steps for both
 * overlay views. Caption and icon are chosen from the name first, and a non-blank title then
 * overrides only the caption.
 */
package com.briravel.zgt.ui.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.SourcesBean;
import com.briravel.zgt.utils.CommUtil;

import java.util.List;

public class HomeTJAdapter extends BaseQuickAdapter<SourcesBean, BaseViewHolder> {

    public HomeTJAdapter(List<SourcesBean> data) {
        super(R.layout.adapter_tuijian, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SourcesBean item) {

        // The icon field is badge text. When it is blank, hiding the container is not the only
        // step: both overlays are also set GONE and their Glide requests are cleared.
        if (ScStringUtil.isNotBlank(item.getIcon())) {
            helper.setVisible(R.id.tip_container, true);
            helper.setText(R.id.tip, item.getIcon());
            bindTipOverlay(helper.getView(R.id.tip_overlay));
            bindTipOverlay(helper.getView(R.id.tip_overlay_2));
        } else {
            helper.setVisible(R.id.tip_container, false);
            clearTipOverlay(helper.getView(R.id.tip_overlay));
            clearTipOverlay(helper.getView(R.id.tip_overlay_2));
        }

        // An icon is chosen only when a name exists. The exact name "全部" gets the bundled
        // service_all image, then the item picture is tried, then default_icon. Rows with no name
        // get an empty caption and default_icon.
        if (ScStringUtil.isNotBlank(item.getSourceName())){
            helper.setText(R.id.middle_txt,CommUtil.setText(item.getSourceName()));
            // The match is exact and case-sensitive. A name with surrounding spaces still passes
            // the blank check but misses this branch and falls through to the picture.
            if (item.getSourceName().equals("全部")){
                ScImageLoadUtil.create(getContext())
                        .setPath(R.mipmap.service_all)
                        .setError(R.mipmap.default_icon)
                        .load(helper.getView(R.id.middle_img));

            }else if(ScStringUtil.isNotBlank(item.getPicture())) {
                ScImageLoadUtil.create(getContext())
                        .setPath(item.getPicture())
                        .setError(R.mipmap.default_icon)
                        .load(helper.getView(R.id.middle_img));
            }else {
                // With no picture, default_icon itself is the path, so no error fallback is set.
                ScImageLoadUtil.create(getContext())
                        .setPath(R.mipmap.default_icon)
                        .load(helper.getView(R.id.middle_img));
            }
        } else {
            helper.setText(R.id.middle_txt, "");
            ScImageLoadUtil.create(getContext()).setPath(R.mipmap.default_icon).load(helper.getView(R.id.middle_img));
        }
        // This check runs after the name branch. A row with both a name and a title shows the
        // title as caption but keeps the icon picked from the name. A row with only a title gets
        // that caption and default_icon.
        if (ScStringUtil.isNotBlank(item.getSourceTitle())) {
            helper.setText(R.id.middle_txt, CommUtil.setText(item.getSourceTitle()));
        }
    }

    private void bindTipOverlay(ImageView overlay) {
        overlay.setVisibility(android.view.View.VISIBLE);
        // Same dimming as the home grid: 85% alpha plus a translucent white SRC_ATOP tint,
        // followed by the badge GIF animation.
        overlay.setAlpha(0.85f);
        overlay.setColorFilter(Color.parseColor("#CCFFFFFF"), PorterDuff.Mode.SRC_ATOP);
        Glide.with(getContext()).asGif().load(R.mipmap.home_badge_overlay).into(overlay);
    }

    private void clearTipOverlay(ImageView overlay) {
        // GONE removes the overlay from layout, and clear cancels its GIF, so a recycled cell
        // without a badge shows no overlay.
        overlay.setVisibility(android.view.View.GONE);
        Glide.with(getContext()).clear(overlay);
    }
}
