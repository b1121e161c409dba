/*
 * Shows a horizontally swiping strip of ComsSpecialApply entries, grouped into pages of
 * itemsPerPage cells, with a row of dot indicators beneath it. setItems passes the list to the
 * inner adapter, which slices it per page, and rebuilds one dot per page. The page-change callback
 * registered during init recolours the dots as the user swipes. Tapping a cell goes through jump,
 * which opens a service by id, hands certain in-app URLs to the registered listener, or opens the
 * URL through CustomJumpUtil.
 */
package com.briravel.zgt.ui.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.iflytek.scmpframebase.utils.ScImageLoadUtil
import com.iflytek.scmpframebase.utils.ScStringUtil
import com.briravel.zgt.R
import com.briravel.zgt.entity.SourcesBean
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialApply
import com.briravel.zgt.ui.adapter.mine.MineMainListAdapter
import com.briravel.zgt.utils.CustomJumpUtil
import com.briravel.zgt.utils.ServiceJumpUtil
import com.xylink.uisdk.utils.TextUtils

class ViewPagerComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var viewPager: ViewPager2
    private lateinit var indicatorContainer: LinearLayout
    private val adapter = ViewPagerAdapter()
    /**
     * Both the page count and the adapter's slice bounds read this value live, so changing it
     * needs the adapter refreshed, as setItemsPerPage does.
     */
    private var itemsPerPage = 4

    // 指示器颜色配置
    @ColorInt
    private var indicatorColor: Int = 0

    @ColorInt
    private var selectedIndicatorColor: Int = 0

    /**
     * Receives the careCheck and checkUpdate actions that jump routes out for in-app URLs.
     */
    private var specialClickedListener: MineMainListAdapter.OnSpecialClickedListener? = null

    fun setOnSpecialClickedListener(listener: MineMainListAdapter.OnSpecialClickedListener?){
        this.specialClickedListener = listener
    }

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Inflating with this as root attaches the layout directly, so the findViewById calls
        // below search inside it.
        LayoutInflater.from(context).inflate(R.layout.layout_component_horizontal_pager, this)

        viewPager = findViewById(R.id.viewPager)
        indicatorContainer = findViewById(R.id.indicatorContainer)

        indicatorColor = ContextCompat.getColor(context, android.R.color.darker_gray)

        selectedIndicatorColor = ContextCompat.getColor(context, R.color.vp_line)

        viewPager.adapter = adapter

        val params = viewPager.layoutParams
        // Default height is 80dp converted to pixels, e.g. 240px at density 3.0;
        // setViewPagerHeight can replace it later.
        params.height = (80 * resources.displayMetrics.density).toInt()
        viewPager.layoutParams = params
        setupViewPagerListener()
    }

    /**
     * 设置数据列表
     */
    fun setItems(items: List<ComsSpecialApply>) {
        adapter.setItems(items)
        // Ceiling division that matches the adapter's getItemCount: 9 items at 4 per page gives (9
        // - 1) / 4 + 1 = 3 pages, and an empty list gives 0.
        val pageCount = if (items.isEmpty()) 0 else (items.size - 1) / itemsPerPage + 1
        setupIndicators(pageCount)

        // A single page needs no indicator, so the row is shown only with two or more pages.
        indicatorContainer.visibility = if (pageCount > 1) View.VISIBLE else View.GONE

        adapter.notifyDataSetChanged()
    }

    private fun setupIndicators(pageCount: Int) {
        // Clears the old dots first so repeated calls don't stack indicators.
        indicatorContainer.removeAllViews()
        for (i in 0 until pageCount) {
            val indicator = View(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    resources.getDimensionPixelSize(R.dimen.indicator_width),
                    resources.getDimensionPixelSize(R.dimen.indicator_height)
                ).apply {
                    // Spacing goes only between dots, so the last dot has no trailing margin.
                    marginEnd = if (i < pageCount - 1) {
                        resources.getDimensionPixelSize(R.dimen.indicator_spacing)
                    } else 0
                }
                // The first dot starts selected, matching the pager's first page.
                background = createIndicatorDrawable(
                    if (i == 0) selectedIndicatorColor else indicatorColor
                )
            }
            indicatorContainer.addView(indicator)
        }
    }

    private fun setupViewPagerListener() {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The position is a page index, which equals the dot index because one dot is
                // built per page.
                updateIndicators(position)
            }
        })
    }

    private fun updateIndicators(currentPosition: Int) {
        for (i in 0 until indicatorContainer.childCount) {
            val indicator = indicatorContainer.getChildAt(i)
            // Each swipe builds a fresh drawable for every dot rather than recolouring the
            // existing background.
            indicator.background = createIndicatorDrawable(
                if (i == currentPosition) selectedIndicatorColor else indicatorColor
            )
        }
    }

    private fun createIndicatorDrawable(@ColorInt color: Int): GradientDrawable {
        return GradientDrawable().apply {
            // With an OVAL shape, GradientDrawable ignores the corner radius set below, so the
            // indicator dimensions decide the dot's proportions.
            shape = GradientDrawable.OVAL
            setColor(color)
            cornerRadius = resources.getDimension(R.dimen.indicator_corner_radius)
        }
    }

    /**
     * 设置每页显示数量
     */
    fun setItemsPerPage(count: Int) {
        itemsPerPage = count
        // itemCount already reflects the new itemsPerPage because getItemCount reads the field, so
        // this is the new page count.
        val pageCount = adapter.itemCount
        setupIndicators(pageCount)
        indicatorContainer.visibility = if (pageCount > 1) View.VISIBLE else View.GONE
        adapter.notifyDataSetChanged()
    }

    /**
     * 设置ViewPager高度
     */
    fun setViewPagerHeight(heightDp: Int) {
        viewPager.layoutParams = viewPager.layoutParams.apply {
            // Converts dp to pixels with the screen density, truncating any fraction.
            height = (heightDp * resources.displayMetrics.density).toInt()
        }
    }

    private inner class ViewPagerAdapter : RecyclerView.Adapter<PageViewHolder>() {
        /**
         * The list is kept as given and sliced on each bind.
         */
        private var items: List<ComsSpecialApply> = emptyList()

        fun setItems(newItems: List<ComsSpecialApply>) {
            items = newItems
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_swiper_single_linearlayout, parent, false)
            return PageViewHolder(view)
        }

        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
            val start = position * itemsPerPage
            // The end is clamped to the list size, so the last page can be short: with 9 items at
            // 4 per page, page 2 binds subList(8, 9).
            val end = minOf((position + 1) * itemsPerPage, items.size)
            holder.bind(items.subList(start, end))
        }

        override fun getItemCount(): Int {
            return if (items.isEmpty()) 0 else (items.size - 1) / itemsPerPage + 1
        }
    }

    private inner class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val container: LinearLayout = itemView.findViewById(R.id.linearLayout)

        fun bind(pageItems: List<ComsSpecialApply>) {
            container.removeAllViews()

            // The loop runs to itemsPerPage rather than pageItems.size, so a short page is padded
            // with empty weighted slots.
            for (i in 0 until itemsPerPage) {
                if (i < pageItems.size) {
                    val item = pageItems[i]
                    val itemView = LayoutInflater.from(container.context).inflate(
                        R.layout.layout_mine_swiper_single_grid_item,
                        container,
                        false
                    )
                    val imageView = itemView.findViewById<ImageView>(R.id.iconImage)
                    val textView = itemView.findViewById<TextView>(R.id.nameText)
                    ScImageLoadUtil.create(context)
                        .setPath(item.iconUrl)
                        .setPlaceholder(R.mipmap.pic_default_profile)
                        .setError(R.mipmap.pic_default_profile)
                        .load(imageView)

                    // The main title is preferred, with applyName as the fallback; if both are
                    // blank, the text keeps its inflated value.
                    if (ScStringUtil.isNotBlank(item.resourceMainTitle)) {
                        textView.text = item.resourceMainTitle
                    } else {
                        if (ScStringUtil.isNotBlank(item.applyName)) {
                            textView.text = item.applyName
                        }
                    }
                    itemView.setOnClickListener {
                        jump(item)
                    }
                    container.addView(itemView)
                } else {
                    // 空位占位视图
                    val divider = View(container.context).apply {
                        // Zero width with weight 1 makes the empty slot take a share of the row's
                        // width.
                        layoutParams = LinearLayout.LayoutParams(
                            0,
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            1f
                        )
                    }
                    container.addView(divider)
                }
            }
        }
    }

    private fun jump(specialApply: ComsSpecialApply) {
        // A non-empty serviceId takes precedence; the URL path runs only when it is empty.
        if (TextUtils.isNotEmpty(specialApply.serviceId)) {
            ServiceJumpUtil.create(context)
                .setId(specialApply.serviceId)
                .setSaveUsed(true)
                .setServiceSource("4030")
                .jump()
        } else {
            val bean = SourcesBean()
            bean.url = specialApply.url
            bean.isShowHead = "0"
            bean.isShowBack = "0"
            bean.type = "1"
            bean.sourceName = specialApply.resourceMainTitle
            val isOuterUrl = !specialApply.url.startsWith("szgxzgt://")
            if (!isOuterUrl) {
                // The ui query parameter can select an action that the listener handles instead of
                // navigating; any other value falls through to CustomJumpUtil.
                val value = Uri.parse(specialApply.url).getQueryParameter("ui")
                if ("careCheck" == value) {
                    specialClickedListener!!.careCheck()
                    return
                }
                if ("checkUpdate" == value) {
                    specialClickedListener!!.checkUpdate()
                    return
                }
            }
            // The bean is passed as a JSON string built by Gson, tagged with the same service
            // source as the serviceId branch.
            CustomJumpUtil.create(context)
                .setType("recently_service")
                .setSaveUsed(isOuterUrl)
                .setValue(Gson().toJson(bean))
                .setServiceSource("4030")
                .jump()
        }
    }
}
