/*
 * Binds SourcesBean rows to a name and an icon loaded with radius 360. Tapping a row opens the
 * service through ServiceJumpUtil with the item id, the saveUsed flag set and the service source
 * 4029, guarded against repeated taps.
 */
package com.briravel.zgt.ui.adapter

import android.widget.ImageView
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.mobilex.utils.StringUtils
import com.iflytek.scmpframebase.utils.ScClickCountUtil
import com.iflytek.scmpframebase.utils.ScImageLoadUtil
import com.iflytek.scmpframebase.utils.ScStringUtil
import com.briravel.zgt.R
import com.briravel.zgt.entity.SourcesBean
import com.briravel.zgt.utils.CommUtil
import com.briravel.zgt.utils.ServiceJumpUtil

class ShortcutPageAdapter(data: MutableList<SourcesBean>?) :
    BaseQuickAdapter<SourcesBean, BaseViewHolder>(R.layout.item_shortcut_page_item, data) {


    override fun convert(holder: BaseViewHolder, item: SourcesBean) {

        // The text and icon are set only when the name is not blank; otherwise these views keep
        // whatever they last showed.
        if (ScStringUtil.isNotBlank(item.sourceName)) {
            holder.setText(R.id.tv_source, CommUtil.setText(item.sourceName))


            if (StringUtils.isNotBlank(item.picture)) {
                ScImageLoadUtil.create(context)
                    .setPath(item.picture)
                    .setError(R.mipmap.default_icon)
                    .setRadius(360)
                    .load(holder.getView<ImageView>(R.id.icon_source))
            } else {
                // With no picture, the default icon is loaded directly, so no error fallback is
                // needed.
                ScImageLoadUtil.create(context)
                    .setPath(R.mipmap.default_icon)
                    .setRadius(360)
                    .load(holder.getView<ImageView>(R.id.icon_source))
            }


        }

        // The click listener is attached to every row, even when the name is blank.
        holder.getView<LinearLayout>(R.id.ll_root).setOnClickListener {
            //防止多次点击
            if (ScClickCountUtil.isClickAllowed()) {
                ServiceJumpUtil.create(context)
                    .setId(item.id)
                    .setSaveUsed(true)
                    .setServiceSource("4029")
                    .jump()

            }
        }

    }

}
