/*
 * Shows a consent screen for the trusted-call service: the stored phone number is shown masked,
 * and the consent text gets three clickable links that each open a page in the Hydra web view.
 * Agreeing passes the number to ChakenIncallSdk, opens its in-call UI, stores a consent flag and
 * closes the screen, while cancelling only closes it. getInflater creates the binding that
 * initView later uses.
 */
package com.briravel.zgt.ui.activity

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import com.iflytek.scmpframebase.baseui.ScBaseActivity
import com.iflytek.scmpframebase.utils.SpUtil
import com.briravel.zgt.databinding.ActivityTrustedAuthBinding
import com.briravel.zgt.hydra.control.HydraConfig
import com.briravel.zgt.hydra.control.HydraManager
import com.briravel.zgt.ui.handle.Constants
import com.briravel.zgt.utils.CommUtil
import com.briravel.zgt.utils.SysCode
import com.jalvimex.chaken.incall.ChakenIncallSdk

class TrustedAuthActivity : ScBaseActivity() {

    private var binding: ActivityTrustedAuthBinding? = null

    override fun getInflater(): View {
        binding = ActivityTrustedAuthBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun initData() {
    }

    override fun initView() {
        val phoneNum = SpUtil.getInstance().decodeString(SysCode.USER_phone)
        binding?.apply {
            trustedPhone.text = CommUtil.hideString(phoneNum,3,4)
            var span = SpannableString("  “可信通信服务”需联网、访问本机号码、用于智桂通为您提供电话号码识别和标记等服务。点击“同意”，即视为同意上述内容及可信通信用户服务协议、可信通信隐私政策、个人信息明示清单。")
            // Each link is placed at a fixed character offset into the string above rather than
            // found by searching, so any edit to the sentence means the offsets 60, 71 and 80 must
            // be recomputed.
            setLink(span,60,"可信通信用户服务协议","https://cdn.chaken.net.cn/html/privacy1.html")
            setLink(span,71,"可信通信隐私政策","https://cdn.chaken.net.cn/html/privacy3.html")
            setLink(span,80,"个人信息明示清单","https://cdn.chaken.net.cn/html/privacy2.html")
            trustedAgreeContent.text = span
            // 设置LinkMovementMethod，确保点击事件生效
            trustedAgreeContent.movementMethod = LinkMovementMethod.getInstance();
            trustedAgree.setOnClickListener{
                ChakenIncallSdk.getInstance().setPhoneNums(phoneNum, "")
                ChakenIncallSdk.getInstance().openIncallUi(getActivity())
                // The key joins user id, phone and Constants.TRUSTED_AGREE with underscores. For
                // example, user id u1 and phone P give u1_P_ followed by the constant, so consent
                // is kept per user and number.
                var isAgree = SpUtil.getInstance().decodeString(SysCode.USER_userId) + "_" +
                        SpUtil.getInstance().decodeString(SysCode.USER_phone) + "_" +
                        Constants.TRUSTED_AGREE
                SpUtil.getInstance().encode(isAgree,true)

                finish()
            }
            // Cancelling writes no consent flag.
            trustedCancel.setOnClickListener{
                finish()
            }
        }
    }

    val BLUE = 0xFF1677FE

    private fun openWebPage(url: String) {
        // 打开对应的URL
        val builder = HydraConfig.Builder()
            .setWebParam(url, "0", "1", "")
        val config = builder.create()
        HydraManager.getInstance().init(config).loadWebView(getActivity())
    }

    /**
     * Only text.length is used, so the span covers startIndex up to startIndex plus that length,
     * exclusive. For example, 60 with the ten-character first title covers 60 to 69.
     */
    private fun setLink(span: SpannableString, startIndex: Int, text: String, url: String) {
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 跳转到隐私协议页面
                openWebPage(url)

            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // This runs after the default link styling, so the underline that styling adds is
                // removed; the colour comes from the separate ForegroundColorSpan below.
                ds.isUnderlineText = false
            }


        }, startIndex, startIndex+text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        //设置蓝色
        span.setSpan(ForegroundColorSpan(Color.BLUE), startIndex, startIndex + text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    }

}
