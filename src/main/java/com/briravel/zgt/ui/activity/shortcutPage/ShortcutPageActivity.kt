/*
 * Shows a shortcut panel whose header buttons and two service grids depend on whether the user is
 * logged in and whether the stored user type is "2". initView reads the login state, role and
 * type, sets the header icons and labels, builds two four-column grids over the list fields and
 * wires the click handlers. initData then observes ShortcutPageViewModel and refills those same
 * lists from tagged LiveDataBean results. Role changes go out as RoleChangeEvent on EventBus,
 * while an account-type switch runs through a confirmation dialog, an optional device-unbind
 * request answered on the main-thread handler, and finally handleLogOut.
 */
package com.briravel.zgt.ui.activity.shortcutPage

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.eldero.android.utils.ElderoJSSDKUtil
import com.iflytek.scmpframebase.baseui.ScBaseActivity
import com.iflytek.scmpframebase.bean.LiveDataBean
import com.iflytek.scmpframebase.callback.ScObserver
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading
import com.iflytek.scmpframebase.utils.ScActivityUtil
import com.iflytek.scmpframebase.utils.ScToastUtil
import com.iflytek.scmpframebase.utils.SpUtil
import com.iflytek.wst.gateway.sdk.enums.HttpMethod
import com.iflytek.wst.gateway.sdk.enums.ResponseType
import com.briravel.zgt.R
import com.briravel.zgt.application.MyApplication
import com.briravel.zgt.customview.CommonThreeDialog
import com.briravel.zgt.customview.CustomPickerDialog
import com.briravel.zgt.databinding.ActivityShortcutpageBinding
import com.briravel.zgt.entity.BindBean
import com.briravel.zgt.entity.MyCollectBean
import com.briravel.zgt.entity.SourcesBean
import com.briravel.zgt.event.LoginEvent
import com.briravel.zgt.event.RoleChangeEvent
import com.briravel.zgt.ui.activity.LegalLoginActivity
import com.briravel.zgt.ui.activity.LegalUserInfoActivity
import com.briravel.zgt.ui.activity.MyCollectActivity
import com.briravel.zgt.ui.activity.NewMessageListActivity
import com.briravel.zgt.ui.activity.QrCodeActivity
import com.briravel.zgt.ui.adapter.ShortcutPageAdapter
import com.briravel.zgt.ui.homeVm.HomeShareViewModel
import com.briravel.zgt.ui.login.activity.LoginActivity
import com.briravel.zgt.ui.search.SmartSearchActivity
import com.briravel.zgt.ui.servicenew.activity.MoreUsedServiceActivity
import com.briravel.zgt.utils.AESUtil
import com.briravel.zgt.utils.ClickEventHelper
import com.briravel.zgt.utils.ServiceJumpUtil
import com.briravel.zgt.utils.SoapResult
import com.briravel.zgt.utils.SysCode
import com.briravel.zgt.utils.WstRestClient
import com.briravel.zgt.viewModel.ShortcutPageViewModel
import io.rong.imkit.RongIM
import org.greenrobot.eventbus.EventBus

/**
 * Implements Handler.Callback so the unbind request's reply comes back through handleMessage on
 * the main looper.
 */
class ShortcutPageActivity : ScBaseActivity(), Handler.Callback {
    private var binding: ActivityShortcutpageBinding? = null
    /**
     * Backing list for the common-use grid; the adapter holds this exact instance, so it must be
     * cleared and refilled in place, never reassigned, or the grid stops seeing updates.
     */
    private var commonUseList: ArrayList<SourcesBean> = arrayListOf()
    /**
     * Backing list for the collect grid, kept in place for the same reason as commonUseList.
     */
    private var collectList: ArrayList<SourcesBean> = arrayListOf()

    private var shortcutPageViewModel: ShortcutPageViewModel? = null
    private var spCommonUseAdapter: ShortcutPageAdapter? = null
    private var spCollectAdapter: ShortcutPageAdapter? = null

    private var homeShareViewModel: HomeShareViewModel? = null
    /**
     * Created in initView and passed to WstRestClient, so the switch-account click must not run
     * before initView.
     */
    lateinit var handler: Handler

    /**
     * Defaults apply only when logged out; when logged in, initView overwrites both from SpUtil.
     */
    private var userRole = "4"
    private var userType = "1"
    /**
     * Inflates the view binding and keeps it in binding, which every later view access reads
     * through safe calls.
     */
    override fun getInflater(): View {
        binding = ActivityShortcutpageBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun finish() {
        super.finish()
        // Because every exit path (close button, role pick, logout) calls finish, all of them
        // share this exit animation.
        overridePendingTransition(R.anim.invariant, R.anim.out_topbottom);
    }

    override fun initView() {
        // Bound to the main looper, so handleMessage can touch views and dismiss the loading
        // dialog directly.
        handler = Handler(Looper.getMainLooper(), this)
        if (MyApplication.myApplication.isLogin) {
            binding?.llCommonUse?.visibility = View.VISIBLE
            binding?.llCollect?.visibility = View.VISIBLE
            // Role and type are read once here; the click handlers below use these cached values
            // rather than reading SpUtil again.
            userRole = SpUtil.getInstance().decodeString(SysCode.USER_role_select)
            userType = SpUtil.getInstance().decodeString(SysCode.USER_type)

            // A type of "2" turns the left button into company info and the right button into a
            // switch to personal login; any other type shows role change and the legal-login
            // switch.
            if (userType.equals("2")) {
                //法人
                binding?.ivRole?.setImageResource(R.mipmap.icon_shortcut_enterprise)
                binding?.tvRole?.text = "企业信息"
                binding?.ivLogin?.setImageResource(R.mipmap.icon_shortcut_login_personage)
                binding?.tvLogin?.text = "个人登录"
            } else {
                binding?.ivRole?.setImageResource(R.mipmap.icon_change_role)
                binding?.tvRole?.text = getString(R.string.shortcut_common1)
                binding?.ivLogin?.setImageResource(R.mipmap.icon_login_legal)
                binding?.tvLogin?.text = getString(R.string.shortcut_common2)
            }
        } else {
            //未登录
            binding?.ivRole?.setImageResource(R.mipmap.icon_shortcut_login_personage)
            binding?.tvRole?.text = "个人登录"
            binding?.ivLogin?.setImageResource(R.mipmap.icon_login_legal)
            binding?.tvLogin?.text = getString(R.string.shortcut_common2)

            binding?.llCommonUse?.visibility = View.GONE
            binding?.llCollect?.visibility = View.GONE
            binding?.ivNotify?.visibility = View.GONE
        }

        // Four items per row; vertical scrolling is turned off so this grid does not scroll by
        // itself.
        binding?.rlCollect?.layoutManager = object :
            GridLayoutManager(activity as AppCompatActivity, 4) {
            override fun canScrollVertically() = false
        }

        binding?.rlCommonUser?.layoutManager = object :
            GridLayoutManager(activity as AppCompatActivity, 4) {
            override fun canScrollVertically() = false
        }

        // Each adapter wraps its list field directly, which is how the observer in initData
        // updates the grids.
        spCommonUseAdapter = ShortcutPageAdapter(commonUseList)
        spCollectAdapter = ShortcutPageAdapter(collectList)

        binding?.rlCommonUser?.adapter = spCommonUseAdapter
        binding?.rlCollect?.adapter = spCollectAdapter

        binding?.ivClose?.setOnClickListener {
            finish()
        }
        // When logged out, this button opens LoginActivity and closes the panel; for type "2" it
        // opens LegalUserInfoActivity instead of the role picker.
        binding?.llRoleChange?.setOnClickListener {
            if (!MyApplication.myApplication.isLogin) {
                ScActivityUtil.start(activity, LoginActivity::class.java)
                finish()
                return@setOnClickListener
            }
            if (userType.equals("2")) {
                //法人
                ClickEventHelper.updateNoCheck(activity, "161")
                ScActivityUtil.start(this, LegalUserInfoActivity::class.java)
                return@setOnClickListener
            }
            val dialog = CustomPickerDialog()
            dialog.show(supportFragmentManager, "CustomPicker")
            // The picker index runs opposite to the role number, index = 4 - role: role "1" gives
            // 3 and role "4" gives 0; any other role leaves the dialog's own default.
            when (userRole) {
                "1" -> {
                    dialog.setDefaultValue(3)
                }

                "2" -> {
                    dialog.setDefaultValue(2)
                }

                "3" -> {
                    dialog.setDefaultValue(1)
                }

                "4" -> {
                    dialog.setDefaultValue(0)
                }


            }
            dialog.onValueSelectedListener(object : CustomPickerDialog.OnValueSelectedListener {
                override fun onValueSelected(value: String?) {
                    // Each choice records its click event, posts a RoleChangeEvent carrying the
                    // chosen role and closes the panel; this screen does not write the role to
                    // SpUtil itself.
                    value?.let {
                        when (it) {
                            "1" -> {
                                ClickEventHelper.updateNoCheck(activity, "124")
                                dialog?.setDefaultValue(3)
                                val event = RoleChangeEvent()
                                event.setUserRole("1")
                                EventBus.getDefault().post(event)
                                finish()
                            }

                            "2" -> {
                                ClickEventHelper.updateNoCheck(activity, "123")
                                dialog?.setDefaultValue(2)
                                val event = RoleChangeEvent()
                                event.setUserRole("2")
                                EventBus.getDefault().post(event)
                                finish()
                            }

                            "3" -> {
                                ClickEventHelper.updateNoCheck(activity, "122")
                                dialog?.setDefaultValue(1)
                                val event = RoleChangeEvent()
                                event.setUserRole("3")
                                EventBus.getDefault().post(event)
                                finish()
                            }

                            "4" -> {
                                ClickEventHelper.updateNoCheck(activity, "121")
                                dialog?.setDefaultValue(0)
                                val event = RoleChangeEvent()
                                event.setUserRole("4")
                                EventBus.getDefault().post(event)
                                finish()
                            }

                        }
                    }

                }

            })


        }
        // When logged out, this opens LegalLoginActivity; when logged in, it asks before switching
        // to the other account type.
        binding?.llLogin?.setOnClickListener {
            if (!MyApplication.myApplication.isLogin) {
                ScActivityUtil.start(activity, LegalLoginActivity::class.java)
                finish()
                return@setOnClickListener
            }
            var tittleStr: String = ""
            var contentStr: String = ""
            // The dialog names the type being switched to: type "2" offers personal login, any
            // other type offers legal-person login.
            if (userType.equals("2")) {
                tittleStr = "个人登录"
                contentStr = "是否切换个人账号？"
            } else {
                tittleStr = "法人登录"
                contentStr = "是否切换法人账号？"
            }
            CommonThreeDialog.create(activity)
                .setCancelAble(false)
                .setTitleText(tittleStr)
                .setContentText(contentStr)
                .setButtonTwoText("取消", "退出并切换")
                .setButtonTwoListener(object : CommonThreeDialog.ButtonTwoListener {
                    override fun onOkClick(view: View) {
                        ClickEventHelper.update(activity, "175")
                        // The device is unbound only when a device token is stored and the user is
                        // still logged in; otherwise logout happens at once with no request.
                        if (SpUtil.getInstance()
                                .hasKey(SysCode.DEVICE_TOKEN) && MyApplication.myApplication.isLogin()
                        ) { //有设备id的情况下，判断是否登录
                            // The loading dialog shown here is dismissed in handleMessage when the
                            // reply arrives.
                            ScLoading.show(activity)
                            val bean = BindBean()
                            bean.deviceId = SpUtil.getInstance().decodeString(SysCode.DEVICE_TOKEN)
                            bean.deviceType = "0"
                            bean.channelId = "08800455433e403b94a4722f393ecc67"
                            // The credential type and number come from the stored user data; the
                            // number is AES-encrypted and Base64-encoded before it is sent.
                            bean.credentType = SpUtil.getInstance().decodeString(SysCode.USER_type)
                            val encryptString2Base64 = AESUtil.encryptString2Base64V1(
                                SpUtil.getInstance().decodeString(SysCode.USER_credentNo)
                            )
                            bean.credentNo = encryptString2Base64
                            // The reply is posted to handler with what = 16489, which
                            // handleMessage matches to finish the logout.
                            WstRestClient.getInstance().apiRequest(
                                "/device/unbindV2", HttpMethod.POST_JSON,
                                Gson().toJson(bean), ResponseType.CUSTOM, handler, 16489
                            )
                        } else {
                            handleLogOut()
                        }
                    }

                    override fun onCancelClick(view: View) {
                    }
                })
                .build()

        }

        binding?.llQrcode?.setOnClickListener {
            ClickEventHelper.updateNoCheck(activity, "162")
            val intent = Intent(activity, QrCodeActivity::class.java)
            intent.putExtra("source", "ServiceStatisticsActivity")
            ScActivityUtil.start(activity, intent)
        }
        binding?.llAi?.setOnClickListener {
            // The click is recorded before the login check, so it is counted even when the user is
            // sent to log in.
            ClickEventHelper.update(activity, "1002")
            // Unlike the role button, this path does not finish the panel after opening login.
            if (!MyApplication.myApplication.isLogin) {
                ScActivityUtil.start(activity, LoginActivity::class.java)
                return@setOnClickListener
            }
            ServiceJumpUtil.create(activity).setId("c88a04a10a7208206fece4f3f698c335").jump()
        }

        binding?.ivNotify?.setOnClickListener {
            ScActivityUtil.start(activity, NewMessageListActivity::class.java)

        }

        binding?.ivSearch?.setOnClickListener {
            ScActivityUtil.start(activity, SmartSearchActivity::class.java)

        }
        binding?.llCommonUseMore?.setOnClickListener {
            ScActivityUtil.start(activity, MoreUsedServiceActivity::class.java)
        }

        binding?.llCollectMore?.setOnClickListener {
            ScActivityUtil.start(activity, MyCollectActivity::class.java)

        }

    }

    override fun initData() {
        homeShareViewModel =
            ViewModelProvider(activity as ViewModelStoreOwner).get(HomeShareViewModel::class.java)
        shortcutPageViewModel = ViewModelProvider(activity as ViewModelStoreOwner)
            .get(ShortcutPageViewModel::class.java)

        // One observer handles both requests and tells the results apart by tag; an unknown tag is
        // ignored.
        shortcutPageViewModel!!.liveDataBean.observe(activity as LifecycleOwner, object : ScObserver<LiveDataBean>() {
            override fun changed(liveDataBean: LiveDataBean) {
                // A null tag becomes an empty string, so it matches neither branch.
                val tag = liveDataBean.tag ?: ""
                if (tag == "SHORTCUT_COMMON_USED") {
                    val list = ArrayList<SourcesBean>()
                    // Only elements that are SourcesBean are kept; null data, a non-ArrayList
                    // value or elements of other types give an empty list, which shows the no-data
                    // label.
                    liveDataBean.data?.let {
                        if (it is ArrayList<*>) {
                            for (s in it) {
                                if (s is SourcesBean) {
                                    list.add(s)
                                }
                            }
                        }
                    }
                    if (list.isEmpty()) {
                        binding?.tvNoData1?.visibility = View.VISIBLE

                    } else {
                        binding?.tvNoData1?.visibility = View.GONE
                    }
                    // Clearing and refilling the shared list, then calling notifyDataSetChanged,
                    // redraws the grid without replacing its adapter.
                    commonUseList.clear()
                    commonUseList.addAll(list)
                    spCommonUseAdapter?.notifyDataSetChanged()
                } else if (tag == "SHORTCUT_COLLECT") {
                    // Collect results arrive as MyCollectBean.ListBean and are converted so the
                    // same ShortcutPageAdapter can show them.
                    val list = ArrayList<MyCollectBean.ListBean>()
                    val sourceList = ArrayList<SourcesBean>()
                    liveDataBean.data?.let {
                        if (it is ArrayList<*>) {
                            for (s in it) {
                                if (s is MyCollectBean.ListBean) {
                                    list.add(s)
                                }
                            }
                        }
                    }
                    // Copies name, icon and id; for example two ListBean entries become two
                    // SourcesBean entries with appName, appIcon and appId in sourceName, picture
                    // and id.
                    for (i in list) {
                        val bean = SourcesBean()
                        bean.sourceName = i.appName
                        bean.picture = i.appIcon
                        bean.id = i.appId
                        sourceList.add(bean)
                    }
                    if (sourceList.isEmpty()) {
                        binding?.tvNoData2?.visibility = View.VISIBLE

                    } else {
                        binding?.tvNoData2?.visibility = View.GONE
                    }
                    collectList.clear()
                    collectList.addAll(sourceList)
                    spCollectAdapter?.notifyDataSetChanged()
                }
            }

            // Errors are ignored, so on a failed request the grids keep their previous content.
            override fun error(e: Throwable?) {
            }
        })

        // Both loads run only when logged in, matching the sections that initView made visible.
        if (MyApplication.myApplication.isLogin) {
            shortcutPageViewModel!!.getMyUsed()
            shortcutPageViewModel!!.getCollectDate()
        }

    }

    /**
     * Clears the session, posts a LoginEvent and opens the login screen for the other account
     * type, then closes the panel.
     */
    internal fun handleLogOut() {
        val event = LoginEvent()
        // The token is read before clearUserData, so the posted event still carries the token of
        // the session being closed.
        event.token = MyApplication.myApplication.getToken()
        MyApplication.myApplication.clearUserData()
        ScBaseActivity.application.outLogin()
        RongIM.getInstance().logout()
        ElderoJSSDKUtil.LoginOut()
        ScToastUtil.showCenterToast(this, "已退出")
        event.msg = "un_login_service"
        EventBus.getDefault().post(event)
        // userType still holds the type from before logout: type "2" goes to LoginActivity, any
        // other type to LegalLoginActivity.
        if (userType.equals("2")) {
            //法人
            ScActivityUtil.start(activity, LoginActivity::class.java)
        } else {
            ScActivityUtil.start(activity, LegalLoginActivity::class.java)
        }

        finish()
    }

    /**
     * Reached only for messages sent through handler, which here means the unbind reply.
     */
    override fun handleMessage(msg: Message): Boolean {
        // The loading dialog is dismissed before the what check, so it closes for any message.
        ScLoading.dismiss(activity)
        val result = msg.obj as SoapResult
        // The logout runs on this reply whatever the result holds, so the switch goes ahead even
        // when the unbind is refused.
        when (msg.what) {
            16489 -> {
                handleLogOut()

            }
        }
        // Returning false lets the Handler's own handleMessage run as well, which does nothing for
        // a plain Handler.
        return false
    }

}
