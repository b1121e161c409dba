/*
 * Sets up Umeng push for the app's main process. It initialises the SDK, registers for a device
 * token and saves it in SpUtil, installs a message handler that builds notifications and a click
 * handler that routes taps, and then registers the vendor channels. The app hears about messages
 * through UmengMessageHandlerBack and about taps through UmengNotificationClickHandlerBack. Both
 * are held in instance fields that initPushSDK sets and the SDK callbacks read later, so they must
 * be passed on the instance that runs initPushSDK. preInitUM, setLogEnabled and
 * submitPolicyGrantResult are static and run apart from that path.
 */
package com.iflytek.mobile.scmpframe.push.core;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

import com.iflytek.mobile.scmpframe.push.R;
import com.iflytek.scmpframebase.utils.ScCode;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class UmengPushInitHandler {

    /**
     * Set only by initPushSDK in the main process and null until then. Every callback that uses it
     * checks for null first.
     */
    private UmengMessageHandlerBack handlerBack;
    /**
     * Like handlerBack, it may be null; each click path that forwards to it checks for null first.
     */
    private UmengNotificationClickHandlerBack clickHandlerBack;
    /**
     * Always passes false, so calling it turns Umeng logging off.
     */
    public static void setLogEnabled() {
        UMConfigure.setLogEnabled(false);
    }

    /**
     * preInit中的参数分别为 applicationContext, 友盟appKey, 渠道channel
     **/
    public static void preInitUM(Context  mContext) {
        // Uses the same key and channel strings that initUmeng passes to init, so changing one
        // without the other makes them differ.
        UMConfigure.preInit(mContext,"YOUR_UMENG_APP_KEY" , "zgt");
    }


    public void initPushSDK(Context mContext, UmengMessageHandlerBack handlerBack,
                            UmengNotificationClickHandlerBack clickHandlerBack) {
        // Outside the main process nothing is stored and the SDK is not initialised, so both
        // callback fields stay null there.
        if (UMUtils.isMainProgress(mContext)) {
            this.handlerBack = handlerBack;
            this.clickHandlerBack = clickHandlerBack;
            initUmeng(mContext);

        }
    }

    /**
     * 提交用户同意隐私政策的结果
     */
    public static void submitPolicyGrantResult(Context mContext) {
        // Always reports consent as granted; no path here submits a refusal.
        UMConfigure.submitPolicyGrantResult(mContext, true);
    }

    /**
     * 初始化友盟推送配置
     **/
    private void initUmeng(Context mContext) {
        // Adds the message secret and the phone device type to the key and channel that preInit
        // used.
        UMConfigure.init(mContext, "YOUR_UMENG_APP_KEY", "zgt", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");

        //获取消息推送代理示例
        PushAgent mPushAgent = PushAgent.getInstance(mContext);
        // Points the SDK at this module's package, the same one whose R supplies the custom
        // notification layout.
        mPushAgent.setResourcePackageName("com.iflytek.mobile.scmpframe.push");
        //友盟通知显示的数量
        mPushAgent.setDisplayNotificationNumber(10);
        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                ScLogUtil.i("UMMESSAGE", "注册成功：deviceToken：-------->  " + deviceToken);
                // The token is saved under ScCode.DEVICE_TOKEN so it outlives this callback; a
                // failure saves nothing and leaves any earlier value in place.
                SpUtil.getInstance().encode(ScCode.DEVICE_TOKEN, deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                ScLogUtil.i("UMMESSAGE", "注册失败：-------->  s:" + s + ",s1:" + s1);
            }
        });
        mPushAgent.setPushCheck(true);
        //接收消息
        UmengMessageHandler mMessageHandler = new UmengMessageHandler() {
            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                // Every message that reaches this handler is logged in full before a style is
                // chosen.
                ScLogUtil.i("UMMESSAGE", ">>>>>>>>>>>>> 友盟推送消息 >>>>>>>>>>>");
                ScLogUtil.i("UMMESSAGE", "builder_id = " + uMessage.builder_id);
                ScLogUtil.i("UMMESSAGE", "messageTitle = " + uMessage.title);
                ScLogUtil.i("UMMESSAGE", "messageContent = " + uMessage.text);
                ScLogUtil.i("UMMESSAGE", "getRaw = " + uMessage.getRaw());
                ScLogUtil.i("UMMESSAGE", "extra = " + uMessage.extra);
                ScLogUtil.i("UMMESSAGE", "============= 友盟推送消息 ============");
                // uMessage.custom is treated as a class name in this app's package. A plain message
                // has no custom field and so no target to pass on (ComponentName rejects a null name).
                // The callback only learns the target. The notification returned below does not
                // depend on it.
                if (handlerBack != null && uMessage.custom != null) {
                    handlerBack.getNotification(new ComponentName(context.getPackageName(), uMessage.custom));
                }

                // builder_id picks the style. Only 1 builds the custom view; 2, 3 and any other
                // value fall back to the SDK default, so builder_id 0 gives the stock
                // notification.
                switch (uMessage.builder_id) {
                    case 1: // 自定义通知栏样式
                        Notification.Builder builder = new Notification.Builder(context);
                        // The title and text fill the notification_view layout, and the same large
                        // icon is set on both the view and the builder.
                        RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
                        myNotificationView.setTextViewText(R.id.notification_title, uMessage.title);
                        myNotificationView.setTextViewText(R.id.notification_text, uMessage.text);
                        myNotificationView.setImageViewBitmap(R.id.notification_large_icon,
                                getLargeIcon(context, uMessage));
                        builder.setContent(myNotificationView)
                                .setLargeIcon(getLargeIcon(context, uMessage))
                                .setSmallIcon(getSmallIconId(context, uMessage))
                                .setTicker(uMessage.ticker)
                                .setAutoCancel(true);
                        return builder.getNotification();
                    case 2:
                        return super.getNotification(context, uMessage);
                    case 3:
                        return super.getNotification(context, uMessage);
                    default:
                        return super.getNotification(context, uMessage);
                }

            }

            /**自定义消息的回调方法*/
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage uMessage) {
                // The SDK's default handling runs first, then the app callback, then the tracking
                // call.
                super.dealWithCustomMessage(context, uMessage);
                ScLogUtil.i("UMMESSAGE", "dealWithCustomAction：" + uMessage.custom);
                // Same rule as in getNotification: the target class goes to the app only when a
                // custom field is present.
                if (handlerBack != null && uMessage.custom != null) {
                    handlerBack.dealWithCustomMessage(new ComponentName(context.getPackageName(), uMessage.custom));
                }
                // Reports the message to UTrack as clicked for every custom message, including
                // ones with no custom field.
                UTrack.getInstance(context.getApplicationContext()).trackMsgClick(uMessage);
            }
        };
        mPushAgent.setMessageHandler(mMessageHandler);

        /**
         * 自定义行为的回调处理
         **/
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage uMessage) {
                ScLogUtil.i("UMMESSAGE", "用户点击了推送通知栏打开应用");
                try {
                    if (ScStringUtil.isNotBlank(uMessage.url) && uMessage.url.startsWith("http")) {
                        if (clickHandlerBack != null) {
                            clickHandlerBack.openUrl(uMessage.url);
                        }
                    } else {
                        if (clickHandlerBack != null) {
                            clickHandlerBack.openUrl("detail");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The SDK's default launch runs only if the app callback throws; otherwise the
                    // app decides what opens.
                    super.launchApp(context, uMessage);
                }
            }

            @Override
            public void openUrl(Context context, UMessage uMessage) {
                ScLogUtil.i("UMMESSAGE", "用户点击了推送通知栏打开网页" + uMessage.url);
                if (clickHandlerBack != null) {
                    // Passes the url on as received, with none of the http check that launchApp
                    // applies.
                    clickHandlerBack.openUrl(uMessage.url);
                }
            }

            @Override
            public void openActivity(Context context, UMessage uMessage) {
                ScLogUtil.i("UMMESSAGE", "用户点击了推送通知栏打开页面" + uMessage.activity);
                // Not forwarded to the app; the SDK opens the activity itself.
                super.openActivity(context, uMessage);
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                // Without raw data nothing is logged or forwarded.
                if (uMessage.getRaw() != null) {
                    ScLogUtil.i("UMMESSAGE", ">>>>>>>>>>>>> 点击友盟推送消息 >>>>>>>>>>>");
                    ScLogUtil.i("UMMESSAGE", "用户点击了推送通知栏=" + uMessage.getRaw().toString());
                    ScLogUtil.i("UMMESSAGE", "推送自定义参数" + uMessage.getRaw().toString());
                    ScLogUtil.i("UMMESSAGE", "============= 点击友盟推送消息 ============");
                    try {
                        // Only the extra entry of the raw data reaches the app, in its string
                        // form; a missing extra skips the callback.
                        if (uMessage.getRaw().get("extra") != null) {
                            if (clickHandlerBack != null) {
                                clickHandlerBack.dealWithCustomAction(uMessage.getRaw().get("extra").toString());
                            }
                        }

                    } catch (Exception e) {
                        // Errors from reading the raw data are printed and swallowed, so a bad
                        // payload ends the click handling without propagating.
                        e.printStackTrace();
                    }
                }
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        // Vendor channels are registered only in the main process, after both handlers are
        // installed.
        if (UMUtils.isMainProgress(mContext)) {
            // 华为通道
            initHuaweiPush(mContext);
            // 小米通道
            initXiaomiPush(mContext);
            // oppo通道
            initOppoPush(mContext);
            // vivo通道
            initVivoPush(mContext);
            // 魅族通道
            initMeizuPush(mContext);


        }
    }

    /**
     * 初始化华为推送
     *
     * @param context
     */
    private void initHuaweiPush(Context context) {
        // This channel registers with the application context; the other channels take the context
        // as it was passed in.
        HuaWeiRegister.register(context.getApplicationContext());
    }

    private void initXiaomiPush(Context context) {
        MiPushRegistar.register(context, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY", false);
    }

    private void initOppoPush(Context context) {
        OppoRegister.register(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
    }

    private void initVivoPush(Context context) {
        // Takes only the context; no id or key is passed for this channel.
        VivoRegister.register(context);
    }

    private void initMeizuPush(Context context) {
        MeizuRegister.register(context, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
    }


    /**
     * Implemented by the app to learn the class named in a message's custom field. Both methods
     * get a ComponentName in this app's package and are called only when that field is set.
     */
    public interface  UmengMessageHandlerBack{
        // 自定义消息推送回调方法
        void  dealWithCustomMessage(ComponentName  componentName);

        // 通知样式回调方法
        void  getNotification(ComponentName  componentName);
    }


    /**
     * Implemented by the app to route taps: openUrl gets either the message url or the value
     * "detail", and dealWithCustomAction gets the string form of the raw extra entry.
     */
    public interface  UmengNotificationClickHandlerBack{
        // 通知点击动作处理回调方法，extra 为推送原始数据中的 extra 字段
        void dealWithCustomAction(String extra);

        // 打开链接
        void openUrl(String url);
    }
}
