/*
 * NumberPicker subclass that restyles its children as they are added. Each addView overload
 * funnels into the three-argument one, which calls updateView after insertion. updateView styles
 * the inner EditText and, through getFile's reflective field lookup on NumberPicker, sets the
 * selection divider drawable and height.
 */
package com.briravel.zgt.customview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import java.lang.reflect.Field

class RoleChangeNumberPicker : NumberPicker {
    constructor(context: Context?) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Both shorter overloads end at index 0, so children are inserted at the front rather than
     * appended.
     */
    override fun addView(child: View) {
        addView(child, null)
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams?) {
        addView(child, 0, params)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        updateView(child)
    }

    private fun updateView(child: View) {
        if (child is EditText) {
            child.setTextColor(Color.parseColor("#1170F5"))
            child.isEnabled = false
            child.textSize = 16f
        }
        // Runs for every added child; if a field lookup returns null, the !! throws and the catch
        // only prints it.
        try {
            val focusDivider = getFile("mSelectionDivider")
            focusDivider!![this] = ColorDrawable(Color.parseColor("#26000000"))
            getFile("mSelectionDividerHeight")!![this] = 20
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 反射获取属性
     */
    fun getFile(file: String?): Field? {
        try {
            // getDeclaredField sees only fields declared on NumberPicker itself, not inherited
            // ones; a failed lookup makes this return null.
            val change = NumberPicker::class.java.getDeclaredField(file)
            change.isAccessible = true
            return change
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 设置InputText样式
     */
    fun setMInputStyle(size: Float?) {
        // Only IllegalAccessException is caught; a null size or a missing field throws out to the
        // caller.
        val test = getFile("mInputText")
        try {
            val et = test!![this] as EditText
            et.textSize = size!!
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }
}
