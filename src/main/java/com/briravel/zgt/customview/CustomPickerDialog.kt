/*
 * Bottom sheet that lets the user pick one of their roles and reports the chosen role code.
 * onViewCreated reads a comma-separated list of role codes from SpUtil, turns each known code into
 * a display name, reverses that list and loads it into a RoleChangeNumberPicker. On OK, the picked
 * name is mapped back to its code through roleToNumber and passed to the listener before the sheet
 * is dismissed. The picker index can be set before or after the view exists.
 */
package com.briravel.zgt.customview

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.iflytek.scmpframebase.utils.GrayModeUtil
import com.iflytek.scmpframebase.utils.ScStringUtil
import com.iflytek.scmpframebase.utils.SpUtil
import com.briravel.zgt.R
import com.briravel.zgt.utils.SysCode

class CustomPickerDialog : BottomSheetDialogFragment() {

    interface OnValueSelectedListener {
        fun onValueSelected(value: String?)
    }

    private var listener: OnValueSelectedListener? = null
    /**
     * Picker index, not a role code; kept so setDefaultValue can run before the view exists and
     * still be applied in onViewCreated.
     */
    private var value = 0
    private var roleChangeNumberPicker: RoleChangeNumberPicker? = null
    /**
     * Inverse of the code-to-name mapping in onViewCreated, used on OK to turn the picked display
     * name back into its code.
     */
    val roleToNumber = mapOf("公职人员" to "1", "企业" to "2", "市民" to "3", "游客" to "4")

    override fun onStart() {
        super.onStart()
        GrayModeUtil.applyToWindow(dialog?.window)
        if (dialog != null) {
            // Any exception here, from view!! or the parent cast, is printed and swallowed, so the
            // sheet still shows.
            try {
                val view = view!!
                val parent = view.parent as ViewGroup
                GrayModeUtil.applyToView(parent)
                parent.setBackgroundResource(R.color.transparent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_custom_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        GrayModeUtil.applyToView(view)
        roleChangeNumberPicker = view.findViewById<RoleChangeNumberPicker>(R.id.numberPicker)
        val displayList: MutableList<String> = ArrayList()
        //获取用户所拥有的身份
        val roles = SpUtil.getInstance().decodeString(SysCode.USER_role)
        // dropLastWhile removes trailing empty entries, so "1,3," yields ["1", "3"]; codes other
        // than 1 to 4 are skipped by the when below.
        val rolesArray: Array<String> = roles.split(",".toRegex()).dropLastWhile {
            it.isEmpty()
        }.toTypedArray()
        for (key in rolesArray) {
            when (key) {
                "1" -> displayList.add("公职人员")
                "2" -> displayList.add("企业")
                "3" -> displayList.add("市民")
                "4" -> displayList.add("游客")
            }
        }
        // With codes "1,3" the list holds the name for 1 and then the name for 3; after reversing,
        // index 0 is the name for code 3.
        displayList.reverse()
        // On an empty list the picker keeps its previous displayed values and range.
        if (displayList.isNotEmpty()) {
            roleChangeNumberPicker?.displayedValues = displayList.toTypedArray()
            roleChangeNumberPicker?.maxValue = displayList.size - 1
        }
        roleChangeNumberPicker?.minValue = 0
        roleChangeNumberPicker?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        roleChangeNumberPicker?.value = value
        // The setter exists only from API 29; there it runs after the reflective divider height
        // that RoleChangeNumberPicker sets as children are added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            roleChangeNumberPicker?.selectionDividerHeight = 1
        }
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            if (roleChangeNumberPicker == null) {
                return@setOnClickListener
            }
            //当前选中的身份
            val currentPosition = roleChangeNumberPicker!!.value
            // Without an in-range index and a non-blank code the listener is skipped, but the
            // sheet is still dismissed.
            if (currentPosition < displayList.size
                && ScStringUtil.isNotBlank(roleToNumber[displayList[currentPosition]])
            ) {
                listener?.onValueSelected(roleToNumber[displayList[currentPosition]])
            }
            dismiss()
        }
    }

    fun onValueSelectedListener(listener: OnValueSelectedListener) {
        this.listener = listener
    }

    fun setDefaultValue(value: Int) {
        this.value = value
        if (roleChangeNumberPicker != null) {
            roleChangeNumberPicker!!.value = value
        }
    }
}
