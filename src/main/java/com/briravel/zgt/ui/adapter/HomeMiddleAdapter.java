/*
 * Binds each SourcesBean to a grid cell from adapter_home_middle: a caption, an optional text
 * badge with two animated overlay images, and a picture. Each branch sets or clears the views it
 * handles, because BaseQuickAdapter recycles holders and a cell reused from an item with a badge
 * or picture would otherwise keep it. The two private helpers are the show and hide halves of the
 * badge overlay, and they are called in pairs for both overlay views.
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

public class HomeMiddleAdapter extends BaseQuickAdapter<SourcesBean, BaseViewHolder> {

    /**
     * The list goes to the base adapter, which renders one adapter_home_middle cell per element.
     */
    public HomeMiddleAdapter(List<SourcesBean> data) {
        super(R.layout.adapter_home_middle, data);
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

        // The icon field holds badge text, not an image. When it is present the text goes into tip
        // and both overlays start animating. When it is blank the container is hidden and both
        // overlay loads are cancelled.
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

        // With no picture, the Glide request on the view is cleared before the drawable is nulled,
        // so a late load for a previous item cannot land in this recycled view.
        if (ScStringUtil.isNotBlank(item.getPicture())) {
            ScImageLoadUtil.create(getContext())
                    .setError(R.mipmap.default_icon)
                    .setPath(item.getPicture())
                    .load(helper.getView(R.id.middle_img));
        } else {
            ImageView middleImg = helper.getView(R.id.middle_img);
            Glide.with(getContext()).clear(middleImg);
            middleImg.setImageDrawable(null);
        }
    }

    private void bindTipOverlay(ImageView overlay) {
        overlay.setVisibility(android.view.View.VISIBLE);
        // The overlay is dimmed to 85% opacity and tinted with a translucent white. SRC_ATOP draws
        // the tint only over the image's own pixels, so its shape is kept.
        overlay.setAlpha(0.85f);
        overlay.setColorFilter(Color.parseColor("#CCFFFFFF"), PorterDuff.Mode.SRC_ATOP);
        // Loading as a GIF makes the badge overlay animate, and the request is tied to the
        // adapter's context.
        Glide.with(getContext()).asGif().load(R.mipmap.home_badge_overlay).into(overlay);
    }

    private void clearTipOverlay(ImageView overlay) {
        // GONE, rather than INVISIBLE, means the hidden overlay takes no layout space, and clear
        // stops the GIF request on it.
        overlay.setVisibility(android.view.View.GONE);
        Glide.with(getContext()).clear(overlay);
    }
}
