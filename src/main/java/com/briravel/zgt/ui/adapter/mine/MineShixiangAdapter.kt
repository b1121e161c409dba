/*
 * Shows each ComsSpecialApply item as a single text label.
 */
package com.briravel.zgt.ui.adapter.mine

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.scmpframebase.utils.ScStringUtil
import com.briravel.zgt.R
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialApply

class MineShixiangAdapter(data: MutableList<ComsSpecialApply>) : BaseQuickAdapter<ComsSpecialApply, BaseViewHolder>(R.layout.adapter_mine_shixiang_item, data) {

    override fun convert(baseViewHolder: BaseViewHolder, item: ComsSpecialApply) {

        // resourceMainTitle is used first and applyName only when it is blank. With both blank,
        // the label is left as it was.
        if (ScStringUtil.isNotBlank(item.resourceMainTitle)) {
            baseViewHolder.getView<TextView>(R.id.middle_txt).text = item.resourceMainTitle
        } else {
            if (ScStringUtil.isNotBlank(item.applyName)) {
                baseViewHolder.getView<TextView>(R.id.middle_txt).text = item.applyName
            }
        }



    }
}
