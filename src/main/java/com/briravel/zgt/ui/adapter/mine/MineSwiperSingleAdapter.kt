/*
 * A plain RecyclerView adapter over a fixed list. Each item view is sized to a quarter of the
 * parent's width when it is created, and each item is bound to an icon with radius 360 and a
 * title.
 */
package com.briravel.zgt.ui.adapter.mine

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.iflytek.mobilex.utils.StringUtils
import com.iflytek.scmpframebase.utils.ScImageLoadUtil
import com.briravel.zgt.R
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialApply

class MineSwiperSingleAdapter(private val context: Context, private val items: List<ComsSpecialApply>) : RecyclerView.Adapter<MineSwiperSingleAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_mine_swiper_signle, parent, false)
        // 设置每个item的宽度为父布局宽度的1/4
        val itemWidth = parent.width / 4
        // The width uses parent.width at creation time with integer division. For example, 1080
        // gives 270 and 1082 also gives 270; an unmeasured parent gives 0.
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        layoutParams.width = itemWidth
        view.layoutParams = layoutParams
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val applyProcessDto = items[position]
        // 绑定数据到每个item
        if (StringUtils.isNotBlank(applyProcessDto.iconUrl)) {
            // A non-blank iconUrl loads with the default icon as the error image; otherwise the
            // default icon is loaded directly.
            ScImageLoadUtil.create(context)
                .setPath(applyProcessDto.iconUrl)
                .setError(R.mipmap.default_icon)
                .setRadius(360)
                .load(holder.ivIcon)
        } else {
            ScImageLoadUtil.create(context)
                .setPath(R.mipmap.default_icon)
                .setRadius(360)
                .load(holder.ivIcon)
        }

        // The title always comes from resourceMainTitle, with no fallback to applyName.
        holder.tvTitle.text = applyProcessDto.resourceMainTitle
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The two views are looked up once here and reused on every bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
    }
}
