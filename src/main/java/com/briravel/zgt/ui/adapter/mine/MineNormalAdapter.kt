/*
 * Binds ComsSpecialApply items as list rows with a title, an icon, a divider and either right-hand
 * text or an arrow. Every view is set in each branch, so recycled rows never keep old state.
 */
package com.briravel.zgt.ui.adapter.mine

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.mobilex.utils.StringUtils
import com.iflytek.scmpframebase.utils.ScImageLoadUtil
import com.iflytek.scmpframebase.utils.ScStringUtil
import com.briravel.zgt.R
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialApply
import com.briravel.zgt.utils.CommUtil

class MineNormalAdapter(data: MutableList<ComsSpecialApply>?) :
    BaseQuickAdapter<ComsSpecialApply, BaseViewHolder>(R.layout.item_mine_normal_item,data) {


    /**
     * The last-row test uses ==, that is equals, so any item equal to the list's last item also
     * hides its divider.
     */
    override fun convert(holder: BaseViewHolder, item: ComsSpecialApply) {

        // 判断是否是最后一个元素
        if (data.last() == item) {
            holder.getView<View>(R.id.line).visibility = View.GONE // 如果是最后一个元素，隐藏分割线
        } else {
            holder.getView<View>(R.id.line).visibility = View.VISIBLE // 如果不是最后一个元素，显示分割线
        }


        // The title falls back from resourceMainTitle to applyName, then to an empty string, which
        // clears text left over from a recycled row.
        if (ScStringUtil.isNotBlank(item.resourceMainTitle)) {
            holder.setText(R.id.main_title, item.resourceMainTitle)
        } else {
            if (ScStringUtil.isNotBlank(item.applyName)) {
                holder.setText(R.id.main_title, item.applyName)
            } else {
                holder.setText(R.id.main_title, "")
            }
        }

        // When there is no iconUrl, the default icon is loaded directly instead of relying on the
        // error image.
        if (StringUtils.isNotBlank(item.iconUrl)) {
            ScImageLoadUtil.create(context)
                .setPath(item.iconUrl)
                .setError(R.mipmap.default_icon)
                .load(holder.getView<ImageView>(R.id.icon_image))
        } else {
            ScImageLoadUtil.create(context)
                .setPath(R.mipmap.default_icon)
                .load(holder.getView<ImageView>(R.id.icon_image))
        }



        // The right text and the arrow are mutually exclusive: a non-blank rightText shows the
        // text and hides the arrow, otherwise the arrow shows.
        if (ScStringUtil.isNotBlank(item.rightText)) {
            holder.getView<TextView>(R.id.right_text).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.arrow_image).visibility = View.GONE

            holder.setText(R.id.right_text, CommUtil.setText(item.rightText))

        } else {
            holder.getView<TextView>(R.id.right_text).visibility = View.GONE
            holder.getView<ImageView>(R.id.arrow_image).visibility = View.VISIBLE

        }

    }

}
