package com.iflytek.hydra.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.briravel.zgt.hydra.plugins.CustomFilePlugin;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A page's croodsBridge.exec("iflytek:{...}") call, delivered the way the WebView delivers it,
 * reaches the plugin and its answer is evaluated back in the page as callbackId({code, message}).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HydraBridgeTest {

    private static final String PAGE_URL = "file:///android_asset/index.html";

    private ActivityController<PageActivity> controller;
    private WebView webView;

    /** A screen hosting the container the way ScBaseWebActivity.hydraLoadUrl does. */
    public static class PageActivity extends Activity implements HydraContainer {
        FrameLayout webViewGroup;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            webViewGroup = new FrameLayout(this);
            setContentView(webViewGroup);
        }

        @Override
        public Activity getActivity() {
            return this;
        }
    }

    @Before
    public void openPage() {
        controller = Robolectric.buildActivity(PageActivity.class).setup();
        PageActivity activity = controller.get();
        Hydra hydra = new Hydra(activity, PAGE_URL);
        hydra.registerPlugin("CustomFilePlugin", CustomFilePlugin.class.getCanonicalName());
        webView = (WebView) hydra.getView();
        activity.webViewGroup.addView(hydra.getView());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PAGE_URL, shadowOf(webView).getLastLoadedUrl());
    }

    @After
    public void closePage() {
        controller.pause().stop().destroy();
    }

    @Test
    public void storageAddThenGetAnswersTheStoredValue() throws Exception {
        List<String> added = exec("{\"service\":\"StoragePlugin\",\"action\":\"add\",\"callback\":\"cb_add\","
                + "\"version\":\"hydra-1.0\",\"params\":{\"userName\":\"zhang\"}}");
        assertEquals(10000, answer(added, "cb_add").getInt("code"));
        assertEquals("try{hydra.callbackDestroy('cb_add');}catch(error){}", added.get(added.size() - 1));

        List<String> got = exec("{\"service\":\"StoragePlugin\",\"action\":\"get\",\"callback\":\"cb_get\","
                + "\"params\":{\"key\":\"userName\"}}");
        JSONObject reply = answer(got, "cb_get");
        assertEquals(10000, reply.getInt("code"));
        assertEquals("zhang", new JSONObject(reply.getString("message")).getString("userName"));
    }

    @Test
    public void unknownServiceAnswersPluginNotFound() throws Exception {
        JSONObject reply = answer(exec("{\"service\":\"NoSuchPlugin\",\"action\":\"run\",\"callback\":\"cb_1\"}"),
                "cb_1");
        assertEquals(50001, reply.getInt("code"));
        assertEquals("Plugin not found", reply.getString("message"));
    }

    @Test
    public void unknownActionAnswersMethodNotFound() throws Exception {
        JSONObject reply = answer(exec("{\"service\":\"StoragePlugin\",\"action\":\"noSuchAction\",\"callback\":\"cb_2\"}"),
                "cb_2");
        assertEquals(50002, reply.getInt("code"));
        assertEquals("Method not found", reply.getString("message"));
    }

    @Test
    public void unmappedErrorCodeAnswersUndefinedError() throws Exception {
        // CustomFilePlugin refuses a folder outside its own with 70029, a code ErrorMessage has
        // no entry for unless DownloadPlugin was loaded first.
        shadowOf(controller.get().getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JSONObject reply = answer(exec("{\"service\":\"CustomFilePlugin\",\"action\":\"save\",\"callback\":\"cb_3\","
                + "\"params\":{\"base64\":\"aGk=\",\"fileName\":\"a.txt\",\"downloadDir\":\"../../../outside\"}}"),
                "cb_3");
        assertEquals(70029, reply.getInt("code"));
        assertEquals("Error undef", reply.getString("message"));
    }

    @Test
    public void getNetworkTypeAnswersTheActiveNetwork() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        JSONObject reply = answer(exec("{\"service\":\"BasePlugin\",\"action\":\"getNetworkType\",\"callback\":\"cb_4\"}"),
                "cb_4");
        assertEquals(10000, reply.getInt("code"));
        assertEquals("wifi", new JSONObject(reply.getString("message")).getString("network"));
    }

    /**
     * Calls the page-facing croodsBridge.exec from a background thread, as the WebView does, and
     * returns every script the container evaluated in the page afterwards, in order.
     */
    private List<String> exec(String json) throws Exception {
        ShadowWebView page = shadowOf(webView);
        Object bridge = page.getJavascriptInterface("croodsBridge");
        assertNotNull(bridge);
        Method exec = bridge.getClass().getMethod("exec", String.class);
        assertTrue(exec.isAnnotationPresent(JavascriptInterface.class));

        Object[] handled = new Object[1];
        Throwable[] failure = new Throwable[1];
        Thread javaBridgeThread = new Thread(() -> {
            try {
                handled[0] = exec.invoke(bridge, "iflytek:" + json);
            } catch (Throwable t) {
                failure[0] = t;
            }
        }, "JavaBridge");
        javaBridgeThread.start();
        javaBridgeThread.join();
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
        assertEquals(Boolean.TRUE, handled[0]);

        List<String> scripts = new ArrayList<>();
        ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
        String last = page.getLastEvaluatedJavascript();
        while (!mainLooper.isIdle()) {
            mainLooper.runOneTask();
            String script = page.getLastEvaluatedJavascript();
            if (script != null && script != last) {
                scripts.add(script);
                last = script;
            }
        }
        return scripts;
    }

    /** The argument of the page callback, from a script of the form try{callbackId({...});}catch(error){}. */
    private static JSONObject answer(List<String> scripts, String callbackId) throws Exception {
        String prefix = "try{" + callbackId + "(";
        String suffix = ");}catch(error){}";
        for (String script : scripts) {
            if (script.startsWith(prefix) && script.endsWith(suffix)) {
                return new JSONObject(script.substring(prefix.length(), script.length() - suffix.length()));
            }
        }
        throw new AssertionError("No answer to " + callbackId + " among " + scripts);
    }
}
