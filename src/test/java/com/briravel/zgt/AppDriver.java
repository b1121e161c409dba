package com.briravel.zgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.entity.GXUserInfo;
import com.briravel.zgt.gateway.GatewayServer;
import com.briravel.zgt.hydra.ScWebActivity;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.service.BluetoothLeService;
import com.briravel.zgt.service.RecordService;
import com.briravel.zgt.ui.activity.CloudMeetingActivity;
import com.briravel.zgt.ui.activity.QrCodeActivity;
import com.briravel.zgt.ui.activity.ServiceStatisticsActivity;
import com.briravel.zgt.ui.activity.SettingActivity;
import com.briravel.zgt.ui.fragment.NotifyChatFragment;
import com.briravel.zgt.ui.fragment.MineNewFragment;
import com.briravel.zgt.ui.fragment.NewHomeFragment;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WebViewDomainWhitelistManager;
import com.briravel.zgt.utils.WebViewUrlBlacklistManager;
import com.briravel.zgt.utils.WstRestClient;
import com.google.gson.Gson;
import com.iflytek.mobile.scmpframe.qr.CameraPreview;
import com.iflytek.mobile.scmpframe.qr.Qr;
import com.iflytek.mobile.scmpframe.qr.ScanCallback;
import com.iflytek.scmpframebase.utils.ScCode;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Drives the app as Android would: launcher activity, started screens, the gateway stand-in. */
public final class AppDriver {

    private AppDriver() {
    }

    /** Starts the gateway stand-in on a free port and points the app at it. */
    public static GatewayServer startGateway() throws Exception {
        GatewayServer gateway = GatewayServer.start(0);
        System.setProperty("gateway.baseUrl", "http://127.0.0.1:" + gateway.getPort());
        return gateway;
    }

    /**
     * Stops the gateway stand-in and waits until the app's calls to it have ended, so no late
     * answer reaches the next test's main thread.
     */
    public static void stop(GatewayServer gateway) {
        gateway.stop();
        try {
            java.lang.reflect.Field client = WstRestClient.class.getDeclaredField("okHttpClient");
            client.setAccessible(true);
            okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) client.get(WstRestClient.getInstance())).dispatcher();
            for (int i = 0; i < 200 && calls.runningCallsCount() > 0; i++) {
                Thread.sleep(25);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the activity that answers MAIN/LAUNCHER in the manifest. */
    public static Activity launch() throws Exception {
        // The double-click guards keep their last click in a static; the clock starts again each test.
        for (Class<?> guard : new Class<?>[]{com.iflytek.scmpframebase.utils.ScClickCountUtil.class,
                com.briravel.zgt.utils.CommUtil.class}) {
            java.lang.reflect.Field last = guard.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        }
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(main, 0);
        assertNotNull("no launcher activity in the manifest", info);
        main.setClassName(context, info.activityInfo.name);
        return show(Robolectric.buildActivity(activityClass(info.activityInfo.name), main));
    }

    /** A start after the agreement was accepted: the launcher goes on to the home screen. */
    public static Activity launchToHome() throws Exception {
        SpUtil.getInstance().encode("USER_AUTHORIZATION", "authorization");
        return follow(launch(), activityClass("com.briravel.zgt.ui.activity.HomeActivity"));
    }

    /** Lets the screen's timers run, then starts the screens it opens until one of the given class. */
    public static <T extends Activity> T follow(Activity from, Class<T> target) throws Exception {
        Activity current = from;
        for (int i = 0; i < 5; i++) {
            idle();
            Intent next = shadowOf(current).getNextStartedActivity();
            assertNotNull(current.getClass().getSimpleName() + " opened no screen", next);
            current = open(next);
            if (target.isInstance(current)) {
                return target.cast(current);
            }
        }
        throw new AssertionError("did not reach " + target.getSimpleName());
    }

    /** Starts the screen an intent names, as Android would. */
    public static Activity open(Intent intent) throws Exception {
        return show(Robolectric.buildActivity(activityClass(intent.getComponent().getClassName()), intent));
    }

    public static void idle() {
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    }

    /** Runs the main looper until the condition holds, giving background requests time to answer. */
    public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The text a person sees on the screen. */
    public static String visibleText(Activity activity) {
        return text(activity.getWindow().getDecorView()).trim();
    }

    /** The text a person sees under a view, each piece followed by " | ". */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        visibleText(view, out);
        return out.toString();
    }

    /** Like await, but lets the clock run too, so that views lay out their rows and delayed posts run. */
    public static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    // ------------------------------------------------------------------ screens

    /** The screen the activity has asked to start. */
    public static Intent next(Activity from) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " opened no screen", intent);
        return intent;
    }

    /** The screen the activity has asked to start, which must be of the given class. */
    public static Intent next(Activity from, Class<? extends Activity> target) {
        Intent intent = next(from);
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** As next, waiting for a gateway reply to start it. */
    public static Intent awaitNext(Activity from, Class<? extends Activity> target) throws InterruptedException {
        Intent[] intent = new Intent[1];
        await(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(from.getClass().getSimpleName() + " opened no screen", intent[0]);
        assertEquals(target.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }

    /** Starts the screen the activity has asked to start. */
    public static Activity openNext(Activity from) throws Exception {
        return open(next(from));
    }

    /** A tap on the view, after the screens' double-tap guard (a second tap within 500 ms is dropped). */
    public static Activity click(Activity activity, int id) throws InterruptedException {
        Thread.sleep(600);
        activity.findViewById(id).performClick();
        idle();
        return activity;
    }

    /** Result of a finished screen handed back to the screen that started it, as Android does. */
    public static void deliver(Activity caller, Intent request, Activity callee) {
        assertTrue(callee.isFinishing());
        ShadowActivity result = shadowOf(callee);
        shadowOf(caller).receiveResult(request, result.getResultCode(), result.getResultIntent());
        idle();
    }

    /** The first fragment of the class, with its view, anywhere under the activity. */
    public static <T extends Fragment> T child(Activity activity, Class<T> type) throws InterruptedException {
        Object[] found = new Object[1];
        await(() -> (found[0] = child(((FragmentActivity) activity).getSupportFragmentManager(), type)) != null);
        assertNotNull("no " + type.getSimpleName(), found[0]);
        return type.cast(found[0]);
    }

    private static Fragment child(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment;
            }
            Fragment inner = child(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Home screen, Mine tab, the view with the id tapped: the screen it opens. */
    public static Activity openFromMine(int id) throws Exception {
        Activity home = launchToHome();
        Fragment mine = child(home, MineNewFragment.class);
        Thread.sleep(600);
        mine.requireView().findViewById(id).performClick();
        return openNext(home);
    }

    /** Home screen, Mine tab, settings button. */
    public static Activity openSettings() throws Exception {
        Activity settings = openFromMine(R.id.setting_button);
        assertTrue(settings instanceof SettingActivity);
        return settings;
    }

    /**
     * Invites through a screen's invite button (the people screen, then its picker): the first recent contact, or with
     * fromBook everyone of the first organisation, chosen through 从通讯录选择.
     */
    public static void invite(Activity screen, int button, boolean fromBook) throws Exception {
        screen.findViewById(button).performClick();
        Intent toPeople = next(screen);
        Activity people = open(toPeople);
        people.findViewById(R.id.add).performClick();
        Intent toPicker = next(people);
        Activity picker = open(toPicker);
        if (fromBook) {
            picker.findViewById(R.id.address_txl).performClick();
            Intent toTree = next(picker);
            Activity tree = open(toTree);
            RecyclerView orgs = tree.findViewById(R.id.book_list);
            until(() -> orgs.getChildCount() == 1);
            orgs.getChildAt(0).findViewById(R.id.item).performClick();
            RecyclerView users = tree.findViewById(R.id.address_list);
            until(() -> users.getAdapter().getItemCount() > 0);
            for (int i = 0; i < users.getAdapter().getItemCount(); i++) {
                int at = i;
                users.scrollToPosition(at); // a later row lies below the list's shown part
                until(() -> users.findViewHolderForAdapterPosition(at) != null);
                users.findViewHolderForAdapterPosition(at).itemView.performClick();
            }
            tree.findViewById(R.id.btn_add).performClick();
            deliver(picker, toTree, tree);
        } else {
            RecyclerView near = picker.findViewById(R.id.address_add_near);
            until(() -> near.getChildCount() == 1);
            near.getChildAt(0).findViewById(R.id.item).performClick();
        }
        picker.findViewById(R.id.btn_add).performClick();
        deliver(people, toPicker, picker);
        people.findViewById(R.id.done).performClick();
        deliver(screen, toPeople, people);
    }

    /** The rows of the 云会议 list (消息 tab, meeting button) as the user sees them. */
    public static String cloudMeetings() throws Exception {
        return text(cloudMeetingList());
    }

    /** The 云会议 list (消息 tab, meeting button) once it has answered. */
    public static RecyclerView cloudMeetingList() throws Exception {
        Activity home = launchToHome();
        home.findViewById(R.id.tab_bar_notify).performClick();
        Fragment chat = child(home, NotifyChatFragment.class);
        Thread.sleep(1100);
        chat.requireView().findViewById(R.id.meeting).performClick();
        Activity cloud = openNext(home);
        assertTrue(cloud instanceof CloudMeetingActivity);
        until(() -> !ShadowDialog.getLatestDialog().isShowing()); // its list answered
        return cloud.findViewById(R.id.recyclerView);
    }

    // ------------------------------------------------------------------ what the screen shows

    /** The text of a TextView. */
    public static String textOf(View view) {
        return ((TextView) view).getText().toString();
    }

    public static String textOf(Activity activity, int id) {
        return textOf(activity.findViewById(id));
    }

    /** The first view of the type under a view. */
    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A shown view with exactly this text, in the activity, its dialogs or its dialog fragments. */
    public static View findText(Activity activity, String wanted) {
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                    View found = findText(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), wanted);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                View found = findText(dialog.getWindow().getDecorView(), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return findText(activity.getWindow().getDecorView(), wanted);
    }

    /** A shown view with exactly this text under a view. */
    public static View findText(View view, String wanted) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && wanted.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the latest toast, plain or with the app's own view (ScToastUtil's centred toast). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = find(toast.getView(), TextView.class);
        return text == null ? null : text.getText().toString().trim();
    }

    // ------------------------------------------------------------------ the gateway and the logged-in user

    /** A request through the app's gateway client, answered to a handler on the main looper. */
    public static SoapResult request(String path, Map<String, String> params) throws Exception {
        Message[] reply = new Message[1];
        Handler handler = new Handler(Looper.getMainLooper(), msg -> {
            reply[0] = Message.obtain(msg);
            return true;
        });
        WstRestClient.getInstance().apiRequest(path, HttpMethod.POST_FORM, params, ResponseType.CUSTOM, handler, 1);
        await(() -> reply[0] != null);
        assertNotNull(path + " did not answer", reply[0]);
        return (SoapResult) reply[0].obj;
    }

    /** Logs the phone in by SMS code at the gateway and keeps the token as LoginActivity does. */
    public static String logIn(GatewayServer gateway, String phone) throws Exception {
        Map<String, String> sms = new HashMap<>();
        sms.put("phone", AESUtil.encryptString2Base64V1(phone));
        sms.put("bizType", "1001");
        assertTrue(request("/gxrz-rest/sms/sendMessageDencrypt", sms).isFlag());
        Map<String, String> code = new HashMap<>();
        code.put("userPhone", AESUtil.encryptString2Base64V1(phone));
        code.put("verificationCode", gateway.getLastSmsCode(phone));
        SoapResult token = request("/gxrz-rest/newUser/loginByVerificationCode", code);
        assertTrue(token.isFlag());
        MyApplication.myApplication.setLogin(token.getData());
        return token.getData();
    }

    /** Fetches the logged-in user's info from the gateway and stores it (USER_JSON, UserInfoManager keys) as LoginActivity does. */
    public static void loadUser() throws Exception {
        Map<String, String> query = new HashMap<>();
        query.put("subjectid", MyApplication.myApplication.getToken());
        String userJson = AESUtil.decryptAESV1(request("/gxrz-rest/newUser/queryAllUserInfoAes", query).getData());
        SpUtil.getInstance().encode(SysCode.USER_JSON, userJson);
        boolean[] stored = new boolean[1];
        UserInfoManager.getInstance().getUserInfo(new Gson().fromJson(userJson, GXUserInfo.class)).handleInfo(new UserInfoManager.UserCallBack() {
            @Override
            public void onSuccess() {
                stored[0] = true;
            }

            @Override
            public void onFail() {
            }
        });
        assertTrue(stored[0]);
    }

    /** A user of the gateway, logged in as the app does: SMS code login for a token, then the user's info stored. */
    public static GatewayServer.User login(GatewayServer gateway, String phone, String name, String role, String idcard) throws Exception {
        GatewayServer.User user = new GatewayServer.User();
        user.useridcode = "im" + phone;
        user.uid = phone;
        user.cn = name;
        user.telephonenumber = phone;
        user.idcardnumber = idcard;
        user.role = role;
        user.createtime = String.valueOf(System.currentTimeMillis());
        gateway.putUser(user);
        logIn(gateway, phone);
        loadUser();
        return user;
    }

    /** Signs the current user out as the app's data clear does, so the next login and launch connect another user. */
    public static void logOut() {
        MyApplication.myApplication.clearUserData();
        SpUtil.getInstance().removeKey(ScCode.LOGIN_TOKEN);
        SpUtil.getInstance().removeKey(ScCode.IM_TOKEN);
    }

    // ------------------------------------------------------------------ process-wide state

    /** Clears a static field (a singleton that would remember an earlier test's session). */
    public static void reset(Class<?> owner, String field) throws Exception {
        Field instance = owner.getDeclaredField(field);
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** A local service the screens bind: Android would create it and hand its binder back. */
    public static void bindService(Class<? extends Service> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, type);
        Service service = Robolectric.buildService(type, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, type), service.onBind(intent));
    }

    // ------------------------------------------------------------------ web pages

    /** A new session of the web container: its process-wide lists forgotten, the services its screen binds bound. */
    public static void newWebSession() throws Exception {
        // AndroidX keeps the first Application its view-model factory saw; each test has its own.
        reset(ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
        reset(com.eldero.android.complat.utils.UtilsInit.class, "app");
        reset(WebViewUrlBlacklistManager.class, "instance");
        reset(WebViewDomainWhitelistManager.class, "instance");
        SpUtil.getInstance().removeKeys(new String[]{"WEBVIEW_URL_BLACKLIST_SNAPSHOT", "WEBVIEW_DOMAIN_WHITELIST_SNAPSHOT"});
        bindService(RecordService.class);
        bindService(BluetoothLeService.class);
    }

    /** Opens a web service from a screen the way the app's callers do (HydraManager, then ScWebActivity). */
    public static ScWebActivity openService(Activity from, String url, String name) throws Exception {
        HydraManager.getInstance().init(new HydraConfig.Builder().setWebParam(url, "0", "1", name).create())
                .loadWebView(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ScWebActivity.class.getName(), intent.getComponent().getClassName());
        ScWebActivity web = (ScWebActivity) open(intent);
        await(() -> web.mHydraWebView != null);
        assertNotNull("no page was loaded", web.mHydraWebView);
        return web;
    }

    /** Work a page's script hands the app: it runs on the WebView's JavaBridge thread. */
    public interface BridgeCall {
        void run() throws Exception;
    }

    public static void onJavaBridge(BridgeCall call) throws Exception {
        Throwable[] failure = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable t) {
                failure[0] = t;
            }
        }, "JavaBridge");
        thread.start();
        thread.join();
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
    }

    /** Calls the page-facing croodsBridge.exec("iflytek:{...}") from the JavaBridge thread, as the WebView does. */
    public static void exec(WebView webView, String json) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("croodsBridge");
        assertNotNull(bridge);
        Method exec = bridge.getClass().getMethod("exec", String.class);
        onJavaBridge(() -> exec.invoke(bridge, "iflytek:" + json));
    }

    /**
     * Runs the main looper task by task until the page has been given the script
     * try{callbackId({...});}catch(error){}, and returns its argument.
     */
    public static JSONObject awaitAnswer(WebView webView, String callbackId) throws Exception {
        String prefix = "try{" + callbackId + "(";
        String suffix = ");}catch(error){}";
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        String last = null;
        for (int i = 0; i < 200; i++) {
            while (!main.isIdle()) {
                main.runOneTask();
                String script = shadowOf(webView).getLastEvaluatedJavascript();
                if (script != null && script.startsWith(prefix) && script.endsWith(suffix)) {
                    return new JSONObject(script.substring(prefix.length(), script.length() - suffix.length()));
                }
                last = script;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no answer to " + callbackId + "; last script: " + last);
    }

    /** exec, then the page's answer. */
    public static JSONObject call(WebView webView, String json, String callbackId) throws Exception {
        exec(webView, json);
        return awaitAnswer(webView, callbackId);
    }

    private static Activity show(ActivityController<? extends Activity> controller) {
        Activity activity = controller.setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("Screen: " + activity.getClass().getName() + "\n  " + visibleText(activity));
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(name);
    }

    private static void visibleText(View view, StringBuilder out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    // ------------------------------------------------------------------ 扫一扫

    /** 首页 → 扫一扫 for a logged-in user who lets the camera run: the scanner screen. */
    public static Activity openScanner() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity home = launchToHome();
        View scan = child(home, NewHomeFragment.class).requireView().findViewById(R.id.scan);
        Thread.sleep(600);
        scan.performClick();
        Activity dispatcher = open(awaitNext(home, ServiceStatisticsActivity.class));
        return open(next(dispatcher, QrCodeActivity.class));
    }

    /** A code the camera decodes, handed to the scan callback the scanner registered on its preview. */
    public static void scan(Activity scanner, String content) throws Exception {
        CameraPreview preview = scanner.findViewById(R.id.camera_preview);
        Field field = CameraPreview.class.getDeclaredField("scanCallback");
        field.setAccessible(true);
        Thread.sleep(600);
        ((ScanCallback) field.get(preview))
                .onScanResult(new Qr.ScanResult(content, "QR_CODE"));
        idle();
    }

    // ------------------------------------------------------------------ a finger

    /**
     * A finger's tap at the middle of the view where the window shows it (a scrolling parent brings it into
     * sight first), after the screens' double-tap guards.
     */
    public static void tap(View view) throws InterruptedException {
        Thread.sleep(600);
        idle();
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        press(view, 0);
        idle();
    }

    /** A finger held still on the middle of the view for hold ms of the clock, then lifted; no more time passes. */
    public static void press(View view, long hold) {
        assertTrue(view + " is not shown with a size", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(hold, TimeUnit.MILLISECONDS);
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + Math.max(hold, 50),
                android.view.MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    public static void tap(Activity activity, int id) throws InterruptedException {
        tap(activity.findViewById(id));
    }

    /** The row at a place in a list, brought into the list's shown part as a finger scrolls it. */
    public static View row(RecyclerView list, int at) throws InterruptedException {
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > at);
        list.scrollToPosition(at);
        until(() -> list.findViewHolderForAdapterPosition(at) != null);
        return list.findViewHolderForAdapterPosition(at).itemView;
    }

    /** The web container's page has loaded, as the WebView tells its client; then document.title is answered. */
    public static void pageLoaded(WebView webView, String title) {
        android.webkit.WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, webView.getUrl(), null);
        client.onPageFinished(webView, webView.getUrl());
        assertEquals("document.title", shadowOf(webView).getLastEvaluatedJavascript());
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + title + "\"");
        idle();
    }

    /**
     * A finger put down near the bottom of a view's shown part, moved in small steps and held still
     * (so that no fling follows) before it is lifted, as a person drags a page.
     */
    public static final class Finger {
        private final View root;
        private final float x;
        private float y;
        private final long down;
        private long time;

        public Finger(View on) {
            idle();
            android.graphics.Rect shown = new android.graphics.Rect();
            assertTrue(on.getGlobalVisibleRect(shown));
            root = on.getRootView();
            x = shown.exactCenterX();
            y = shown.bottom - 20;
            down = android.os.SystemClock.uptimeMillis();
            time = down;
            send(android.view.MotionEvent.ACTION_DOWN);
        }

        /** Moves the finger by dy pixels (up when negative), then holds it still. */
        public Finger move(float dy) {
            int steps = Math.max(1, (int) Math.ceil(Math.abs(dy) / 10));
            float from = y;
            for (int i = 1; i <= steps; i++) {
                time += 16;
                y = from + dy * i / steps;
                send(android.view.MotionEvent.ACTION_MOVE);
            }
            time += 300;
            send(android.view.MotionEvent.ACTION_MOVE);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            return this;
        }

        public void lift() {
            time += 10;
            send(android.view.MotionEvent.ACTION_UP);
            idle();
        }

        private void send(int action) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, time, action, x, y, 0));
        }
    }
}
