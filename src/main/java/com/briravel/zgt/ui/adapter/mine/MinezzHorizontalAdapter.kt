/*
 * Shows one icon per ComsSpecialApply item from iconUrl, using the default icon when loading
 * fails.
 */
package com.briravel.zgt.ui.adapter.mine

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.scmpframebase.utils.ScImageLoadUtil
import com.iflytek.scmpframebase.utils.ScStringUtil
import com.briravel.zgt.R
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialApply

class MinezzHorizontalAdapter(data: MutableList<ComsSpecialApply>) : BaseQuickAdapter<ComsSpecialApply, BaseViewHolder>(R.layout.adapter_zz_horizontal_item, data) {

    override fun convert(baseViewHolder: BaseViewHolder, item: ComsSpecialApply) {

        // A blank iconUrl loads nothing, so a recycled view keeps its previous image.
        if (ScStringUtil.isNotBlank(item.iconUrl)) {
            ScImageLoadUtil.create(context)
                .setError(R.mipmap.default_icon)
                .setPath(item.iconUrl)
                .load(baseViewHolder.getView<ImageView>(R.id.middle_img))
        }


    }
}
