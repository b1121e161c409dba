/*
 * Settings screen with four checkboxes, each bound to a boolean ad switch stored in SpUtil.
 * initData loads each switch, keeping true when its key is absent, and syncs the checkboxes.
 * initView's click handlers flip a switch and save it only when ClickCountUtil.isClickAllowed
 * returns true, then reset the checkbox to the flag. Every binding access is null-safe, so if
 * getInflater has not run, those steps are skipped silently.
 */
package com.briravel.zgt.ui.activity

import android.view.View
import com.iflytek.scmpframebase.baseui.ScBaseActivity
import com.iflytek.scmpframebase.utils.SpUtil
import com.briravel.zgt.databinding.ActivityPersonalizeBinding
import com.briravel.zgt.utils.ClickCountUtil
import com.briravel.zgt.utils.SysCode

class PersonalizeActivity : ScBaseActivity() {

    private var binding: ActivityPersonalizeBinding? = null
    /**
     * All four flags start true, so a switch that was never saved shows as checked.
     */
    private var isOpenAD: Boolean = true
    private var isOpenADDialog: Boolean = true
    private var isOpenADFlow: Boolean = true
    private var isOpenH5AD: Boolean = true

    /**
     * The only place binding is assigned; initView and initData read it through safe calls.
     */
    override fun getInflater(): View {
        binding = ActivityPersonalizeBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun initView() {
        this.binding?.let {
            it.backLayout.setOnClickListener { finish() }
        }
        binding?.let {
            it.adCb.setOnClickListener {
                // The flag toggles and is saved only when isClickAllowed returns true. Either way,
                // the checkbox is then reset to the flag, undoing the checkbox's own toggle when
                // nothing was saved.
                if (ClickCountUtil.isClickAllowed()) {
                    isOpenAD = !isOpenAD
                    SpUtil.getInstance().encode(SysCode.AD_STATIC, isOpenAD)
                }
                binding?.adCb?.isChecked = isOpenAD
            }
        }
        binding?.let {
            // Same pattern as adCb; this handler and the next two differ only in the flag and the
            // SysCode key they write.
            it.adFlowCb.setOnClickListener {
                if (ClickCountUtil.isClickAllowed()) {
                    isOpenADFlow = !isOpenADFlow
                    SpUtil.getInstance().encode(SysCode.AD_FLOW_SWITCH, isOpenADFlow)
                }
                binding?.adFlowCb?.isChecked = isOpenADFlow
            }
        }
        binding?.let {
            it.h5AdCb.setOnClickListener {
                if (ClickCountUtil.isClickAllowed()) {
                    isOpenH5AD = !isOpenH5AD
                    SpUtil.getInstance().encode(SysCode.H5_AD_SWITCH, isOpenH5AD)
                }
                binding?.h5AdCb?.isChecked = isOpenH5AD
            }
        }
        binding?.let {
            it.adDialogCb.setOnClickListener {
                if (ClickCountUtil.isClickAllowed()) {
                    isOpenADDialog = !isOpenADDialog
                    SpUtil.getInstance().encode(SysCode.AD_DIALOG_SWITCH, isOpenADDialog)
                }
                binding?.adDialogCb?.isChecked = isOpenADDialog
            }
        }
    }

    override fun initData() {
        // hasKey guards each read; with no stored key the field keeps its true default, and
        // decodeBoolean's fallback is also true.
        if (SpUtil.getInstance().hasKey(SysCode.AD_STATIC)) {
            isOpenAD = SpUtil.getInstance().decodeBoolean(SysCode.AD_STATIC, true)
        }

        if (SpUtil.getInstance().hasKey(SysCode.AD_DIALOG_SWITCH)) {
            isOpenADDialog = SpUtil.getInstance().decodeBoolean(SysCode.AD_DIALOG_SWITCH, true)
        }
        if (SpUtil.getInstance().hasKey(SysCode.AD_FLOW_SWITCH)) {
            isOpenADFlow = SpUtil.getInstance().decodeBoolean(SysCode.AD_FLOW_SWITCH, true)
        }
        if (SpUtil.getInstance().hasKey(SysCode.H5_AD_SWITCH)) {
            isOpenH5AD = SpUtil.getInstance().decodeBoolean(SysCode.H5_AD_SWITCH, true)
        }
        // Checkboxes are set only after all four flags are loaded; setting isChecked in code does
        // not fire the click listeners, so nothing is saved here.
        binding?.let {
            it.adCb.isChecked = isOpenAD
        }
        binding?.let {
            it.adDialogCb.isChecked = isOpenADDialog
        }
        binding?.let {
            it.adFlowCb.isChecked = isOpenADFlow
        }
        binding?.let {
            it.h5AdCb.isChecked = isOpenH5AD
        }
    }
}
