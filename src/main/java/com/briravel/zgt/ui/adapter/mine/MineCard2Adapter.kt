/*
 * Shows one icon per ComsSpecialApply item, loaded from iconUrl with the default icon as the error
 * image.
 */
package com.briravel.zgt.ui.adapter.mine

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.scmpframebase.utils.ScImageLoadUtil
import com.iflytek.scmpframebase.utils.ScStringUtil
import com.briravel.zgt.R
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialApply

class MineCard2Adapter(data: MutableList<ComsSpecialApply>) : BaseQuickAdapter<ComsSpecialApply, BaseViewHolder>(R.layout.adapter_mine_card2_item, data) {

    override fun convert(baseViewHolder: BaseViewHolder, item: ComsSpecialApply) {
        // A blank iconUrl skips loading entirely, so the image view keeps its previous content.
        if (ScStringUtil.isNotBlank(item.iconUrl)) {
            ScImageLoadUtil.create(context)
                .setError(R.mipmap.default_icon)
                .setPath(item.iconUrl)
                .load(baseViewHolder.getView<ImageView>(R.id.middle_img))
        }


    }
}
