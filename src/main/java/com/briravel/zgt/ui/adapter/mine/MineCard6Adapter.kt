/*
 * Shows each ComsSpecialApply item as a title and icon, with the title falling back from
 * resourceMainTitle to applyName.
 */
package com.briravel.zgt.ui.adapter.mine

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.scmpframebase.utils.ScImageLoadUtil
import com.iflytek.scmpframebase.utils.ScStringUtil
import com.briravel.zgt.R
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialApply

class MineCard6Adapter(data: MutableList<ComsSpecialApply>) : BaseQuickAdapter<ComsSpecialApply, BaseViewHolder>(R.layout.adapter_mine_card6_item, data) {

    override fun convert(baseViewHolder: BaseViewHolder, item: ComsSpecialApply) {

        // The main title is preferred and applyName is used only when it is blank. If both are
        // blank, the text is not set and keeps its earlier value.
        if (ScStringUtil.isNotBlank(item.resourceMainTitle)) {
            baseViewHolder.getView<TextView>(R.id.middle_txt).text = item.resourceMainTitle
        } else {
            if (ScStringUtil.isNotBlank(item.applyName)) {
                baseViewHolder.getView<TextView>(R.id.middle_txt).text = item.applyName
            }
        }

        // The icon loads only for a non-blank iconUrl, with the default icon as the error image.
        if (ScStringUtil.isNotBlank(item.iconUrl)) {
            ScImageLoadUtil.create(context)
                .setError(R.mipmap.default_icon)
                .setPath(item.iconUrl)
                .load(baseViewHolder.getView<ImageView>(R.id.middle_img))
        }


    }
}
