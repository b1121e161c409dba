package com.briravel.zgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.gateway.GatewayServer;
import com.briravel.zgt.gateway.WebRoutes;
import com.briravel.zgt.hydra.ScWebActivity;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.service.BluetoothLeService;
import com.briravel.zgt.service.RecordService;
import com.briravel.zgt.ui.activity.WebViewWhitelistLimitActivity;
import com.briravel.zgt.utils.WebViewDomainWhitelistManager;
import com.briravel.zgt.utils.WebViewUrlBlacklistManager;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.iflytek.scmpframebase.utils.ScCode;
import com.iflytek.scmpframebase.utils.SpUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The web service container (issue 14): a service opened through HydraManager in ScWebActivity,
 * the URL blacklist, a page's call to the app's account plugin, and a JSSDK page in the Cordova
 * container (WebviewActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class WebContainerTest {

    private GatewayServer gateway;

    @Before
    public void start() throws Exception {
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        // The lists are process-wide singletons that remember the session's config; each test is a new session.
        reset(WebViewUrlBlacklistManager.class);
        reset(WebViewDomainWhitelistManager.class);
        SpUtil.getInstance().removeKeys(new String[]{"WEBVIEW_URL_BLACKLIST_SNAPSHOT", "WEBVIEW_DOMAIN_WHITELIST_SNAPSHOT"});
        bindLocalServices();
        gateway = AppDriver.startGateway();
        MyApplication.myApplication.clearUserData();
        MyApplication.myApplication.outLogin();
    }

    @After
    public void stop() {
        MyApplication.myApplication.clearUserData();
        SpUtil.getInstance().removeKey(ScCode.LOGIN_TOKEN);
        gateway.stop();
    }

    @Test
    public void serviceOpensWithItsTitleBarAndBackOrCloseFinishesIt() throws Exception {
        Activity home = AppDriver.launchToHome();
        ScWebActivity web = openService(home, "https://h5.example/shebao", "社保查询");
        assertEquals(View.VISIBLE, web.findViewById(R.id.cross_title).getVisibility());
        assertEquals("社保查询", ((TextView) web.findViewById(R.id.cross_title_txt)).getText().toString());
        assertEquals("https://h5.example/shebao", shadowOf(web.mHydraWebView).getLastLoadedUrl());

        web.findViewById(R.id.cross_back).performClick();
        assertTrue(web.isFinishing());

        ScWebActivity again = openService(home, "https://h5.example/gjj", "公积金查询");
        again.findViewById(R.id.cross_close).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void blacklistedUrlIsStoppedBeforeAnyPageLoads() throws Exception {
        WebRoutes.of(gateway).putSystemConfig(WebViewUrlBlacklistManager.CONFIG_KEY, "{\"list\":[\"blocked.example\"]}");
        Activity home = AppDriver.launchToHome();
        HydraManager.getInstance().init(new HydraConfig.Builder()
                .setWebParam("https://h5.blocked.example/pay", "0", "1", "被拦截服务").create()).loadWebView(home);
        ScWebActivity web = (ScWebActivity) AppDriver.open(shadowOf(home).getNextStartedActivity());
        AppDriver.await(web::isFinishing);

        assertTrue(web.isFinishing());
        assertNull(web.mHydraWebView);
        Intent limit = shadowOf(web).getNextStartedActivity();
        assertEquals(WebViewWhitelistLimitActivity.class.getName(), limit.getComponent().getClassName());
        assertEquals("https://h5.blocked.example/pay", limit.getStringExtra("limited_url"));
    }

    @Test
    public void pageAskingUserPluginToLogInGetsTheLoggedInUsersToken() throws Exception {
        MessagesTest.login(gateway, "13800000041", "周市民", "3", "450102199101011234");
        Activity home = AppDriver.launchToHome();
        ScWebActivity web = openService(home, "https://h5.example/shebao", "社保查询");

        JSONObject reply = call(web, "{\"service\":\"UserPlugin\",\"action\":\"login\",\"callback\":\"cb_login\"}",
                "cb_login");
        assertEquals(10000, reply.getInt("code"));
        String token = new JSONObject(reply.getString("message")).getString("token");
        assertEquals("13800000041", gateway.getTokenPhone(token));
    }

    @Test
    public void jssdkPageOpensInTheCordovaWebViewWithItsTitleBar() throws Exception {
        Activity home = AppDriver.launchToHome();
        WebviewActivity.intentActivity(home, "https://h5.example/jssdk/index.html", "JSSDK服务", "", "");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = AppDriver.open(intent);

        assertEquals(View.VISIBLE, page.findViewById(R.id.top_rl).getVisibility());
        assertEquals("JSSDK服务", ((TextView) page.findViewById(R.id.webview_title)).getText().toString());
        WebView webView = page.findViewById(R.id.cordova_webview);
        AppDriver.await(() -> "https://h5.example/jssdk/index.html".equals(shadowOf(webView).getLastLoadedUrl()));
        assertEquals("https://h5.example/jssdk/index.html", shadowOf(webView).getLastLoadedUrl());

        page.findViewById(R.id.top_close_iv).performClick();
        assertTrue(page.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** The screen binds these local services; Android would create each and hand its binder back. */
    private static void bindLocalServices() {
        bind(RecordService.class);
        bind(BluetoothLeService.class);
    }

    private static void bind(Class<? extends Service> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, type);
        Service service = Robolectric.buildService(type, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, type), service.onBind(intent));
    }

    private static void reset(Class<?> singleton) throws Exception {
        Field instance = singleton.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Opens a web service from a screen the way the app's callers do, with the title bar shown. */
    private static ScWebActivity openService(Activity from, String url, String name) throws Exception {
        HydraManager.getInstance().init(new HydraConfig.Builder().setWebParam(url, "0", "1", name).create())
                .loadWebView(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ScWebActivity.class.getName(), intent.getComponent().getClassName());
        ScWebActivity web = (ScWebActivity) AppDriver.open(intent);
        AppDriver.await(() -> web.mHydraWebView != null);
        assertNotNull("no page was loaded", web.mHydraWebView);
        return web;
    }

    /**
     * Delivers a page's croodsBridge.exec("iflytek:{...}") from a background thread, as the WebView
     * does, and waits for the container to evaluate the answer callbackId({...}) in the page.
     */
    private static JSONObject call(ScWebActivity web, String json, String callbackId) throws Exception {
        ShadowWebView page = shadowOf(web.mHydraWebView);
        Object bridge = page.getJavascriptInterface("croodsBridge");
        assertNotNull(bridge);
        Method exec = bridge.getClass().getMethod("exec", String.class);
        Throwable[] failure = new Throwable[1];
        Thread javaBridge = new Thread(() -> {
            try {
                exec.invoke(bridge, "iflytek:" + json);
            } catch (Throwable t) {
                failure[0] = t;
            }
        }, "JavaBridge");
        javaBridge.start();
        javaBridge.join();
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
        String prefix = "try{" + callbackId + "(";
        String suffix = ");}catch(error){}";
        List<String> scripts = new ArrayList<>();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        String last = page.getLastEvaluatedJavascript();
        for (int i = 0; i < 100; i++) {
            while (!main.isIdle()) {
                main.runOneTask();
                String script = page.getLastEvaluatedJavascript();
                if (script != null && !script.equals(last)) {
                    scripts.add(script);
                    last = script;
                    if (script.startsWith(prefix) && script.endsWith(suffix)) {
                        return new JSONObject(script.substring(prefix.length(), script.length() - suffix.length()));
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No answer to " + callbackId + " among " + scripts);
    }
}
