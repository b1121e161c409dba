/*
 * Robolectric tests for the app's web containers: services opened in ScWebActivity through
 * HydraManager and JSSDK pages in the Cordova-based WebviewActivity. Each test gets a new web
 * session, a fresh gateway and a logged-out user, and is logged out again afterward. JssdkPage
 * stands in for a page's cordova.js: it completes the prompt handshake to get the bridge secret,
 * then calls the native exec method on a dedicated HandlerThread. Plugins answer either in exec's
 * return value or later through evaluated JavaScript, read with callbackFromNative. Several tests
 * publish gateway config before launching home, because the app reads it during start-up.
 */
package com.briravel.zgt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.gateway.GatewayServer;
import com.briravel.zgt.gateway.WebRoutes;
import com.briravel.zgt.hydra.ScWebActivity;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.ui.activity.WebViewWhitelistLimitActivity;
import com.briravel.zgt.ui.login.activity.LoginActivity;
import com.briravel.zgt.utils.GatewayConfig;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WebViewDomainWhitelistManager;
import com.briravel.zgt.utils.WebViewUrlBlacklistManager;
import com.eldero.android.jssdklib.ElderoJSSDK;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.jssdklib.voice.VoicePlugin;
import com.eldero.android.utils.AesUtil;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.eldero.android.widget.qrcode.activity.CaptureActivity;
import com.iflytek.scmpframebase.utils.SpUtil;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * The web service container: a service opened through HydraManager in ScWebActivity,
 * the URL blacklist and the whitelist report, a page's call to the app's account plugin, and a
 * JSSDK page in the Cordova container (WebviewActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class WebContainerTest {

    /**
     * Per-test gateway; config a test puts on it must be set before the launch that reads it.
     */
    private GatewayServer gateway;

    @Before
    public void start() throws Exception {
        AppDriver.newWebSession();
        gateway = AppDriver.startGateway();
        // Clears stored user data and logs out, so every test begins logged out; tests that need a
        // user call AppDriver.login.
        MyApplication.myApplication.clearUserData();
        MyApplication.myApplication.outLogin();
    }

    @After
    public void stop() {
        // Logs out again so a login made inside a test does not reach the next one.
        AppDriver.logOut();
        AppDriver.stop(gateway);
    }

    @Test
    public void serviceOpensWithItsTitleBarAndBackOrCloseFinishesIt() throws Exception {
        Activity home = AppDriver.launchToHome();
        ScWebActivity web = AppDriver.openService(home, "https://h5.example/shebao", "社保查询");
        assertEquals(View.VISIBLE, web.findViewById(R.id.cross_title).getVisibility());
        assertEquals("社保查询", ((TextView) web.findViewById(R.id.cross_title_txt)).getText().toString());
        // The shadow records the last loadUrl, showing the service loaded its own URL and not some
        // other page.
        assertEquals("https://h5.example/shebao", shadowOf(web.mHydraWebView).getLastLoadedUrl());

        // With no history, the back button finishes the screen at once.
        web.findViewById(R.id.cross_back).performClick();
        assertTrue(web.isFinishing());

        // A second service is opened from home, since the first screen has already finished.
        ScWebActivity again = AppDriver.openService(home, "https://h5.example/gjj", "公积金查询");
        again.findViewById(R.id.cross_close).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void backKeyGoesBackOnePageThenClosesTheService() throws Exception {
        Activity home = AppDriver.launchToHome();
        ScWebActivity web = AppDriver.openService(home, "https://h5.example/shebao", "社保查询");
        ShadowWebView page = shadowOf(web.mHydraWebView);
        // Two history entries let the first back press go back one page, counted by
        // getGoBackInvocations; the second press finds no earlier page and finishes the screen.
        page.pushEntryToHistory("https://h5.example/shebao");
        page.pushEntryToHistory("https://h5.example/shebao/detail");
        web.onBackPressed();
        assertFalse(web.isFinishing());
        assertEquals(1, page.getGoBackInvocations());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void blacklistedUrlIsStoppedBeforeAnyPageLoads() throws Exception {
        // The blacklist entry "blocked.example" is part of the host h5.blocked.example used below.
        WebRoutes.of(gateway).putSystemConfig(WebViewUrlBlacklistManager.CONFIG_KEY, "{\"list\":[\"blocked.example\"]}");
        Activity home = AppDriver.launchToHome();
        // loadWebView only starts ScWebActivity from home; the test builds that activity itself
        // from the started intent.
        HydraManager.getInstance().init(new HydraConfig.Builder()
                .setWebParam("https://h5.blocked.example/pay", "0", "1", "被拦截服务").create()).loadWebView(home);
        ScWebActivity web = (ScWebActivity) AppDriver.open(shadowOf(home).getNextStartedActivity());
        AppDriver.await(web::isFinishing);

        assertTrue(web.isFinishing());
        // A null web view shows the screen finished before it ever built one, so no page was
        // loaded.
        assertNull(web.mHydraWebView);
        Intent limit = shadowOf(web).getNextStartedActivity();
        assertEquals(WebViewWhitelistLimitActivity.class.getName(), limit.getComponent().getClassName());
        // The limit screen receives the refused address in the limited_url extra.
        assertEquals("https://h5.blocked.example/pay", limit.getStringExtra("limited_url"));
    }

    @Test
    public void pageOutsideTheMonitoredWhitelistLoadsAndIsReportedToTheGateway() throws Exception {
        // interceptSwitch "0" with h5.example listed: a page on another host still loads, but is
        // reported to the gateway.
        WebRoutes.of(gateway).putSystemConfig(WebViewDomainWhitelistManager.CONFIG_KEY,
                "{\"interceptSwitch\":\"0\",\"domains\":[\"h5.example\"]}");
        Activity home = AppDriver.launchToHome();
        ScWebActivity web = AppDriver.openService(home, "https://forms.other.example/apply", "外部表单");
        assertEquals("https://forms.other.example/apply", shadowOf(web.mHydraWebView).getLastLoadedUrl());

        // The report is sent in the background, so the test polls the gateway's list before
        // reading the first entry.
        AppDriver.await(() -> !WebRoutes.of(gateway).limitReports().isEmpty());
        Map<String, String> report = WebRoutes.of(gateway).limitReports().get(0);
        // In the report, the url field carries the service title and message carries the page
        // address.
        assertEquals("外部表单", report.get("url"));
        assertEquals("https://forms.other.example/apply", report.get("message"));
    }

    @Test
    public void aBlockedLinksDialogShownOnHomeClosesWhenTheScreenIsRecreated() throws Exception {
        // interceptSwitch "1" this time, so opening the outside link shows a leaving-the-app
        // notice on home.
        WebRoutes.of(gateway).putSystemConfig(WebViewDomainWhitelistManager.CONFIG_KEY,
                "{\"interceptSwitch\":\"1\",\"domains\":[\"h5.example\"]}");
        // A link copied elsewhere is offered when home shows; opening it meets the whitelist.
        RuntimeEnvironment.getApplication().getSystemService(android.content.ClipboardManager.class).setPrimaryClip(
                android.content.ClipData.newPlainText("Label", "https://forms.other.example/apply"));
        Activity home = AppDriver.launchToHome();
        AppDriver.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Pressing the dialog's button1 accepts the clipboard offer and opens the link, which
        // brings up the notice.
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        AppDriver.await(() -> AppDriver.findText(home, "即将离开智桂通") != null);
        assertNotNull(AppDriver.findText(home, "https://forms.other.example/apply"));

        // recreate destroys and rebuilds home; the loop then requires that no dialog still showing
        // holds the notice text.
        home.recreate(); // a rotation
        AppDriver.idle();
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing() && AppDriver.findText(dialog.getWindow().getDecorView(), "即将离开智桂通") != null);
        }
    }

    @Test
    public void pageAskingUserPluginToLogInGetsTheLoggedInUsersToken() throws Exception {
        // Logs in phone 13800000041 on the gateway, so the plugin can only answer with that user's
        // token.
        AppDriver.login(gateway, "13800000041", "周市民", "3", "450102199101011234");
        Activity home = AppDriver.launchToHome();
        ScWebActivity web = AppDriver.openService(home, "https://h5.example/shebao", "社保查询");

        // AppDriver.call sends the bridge message and waits for cb_login; the message JSON holds
        // the token, and the gateway maps that token back to the phone number.
        JSONObject reply = AppDriver.call(web.mHydraWebView, "{\"service\":\"UserPlugin\",\"action\":\"login\",\"callback\":\"cb_login\"}",
                "cb_login");
        assertEquals(10000, reply.getInt("code"));
        String token = new JSONObject(reply.getString("message")).getString("token");
        assertEquals("13800000041", gateway.getTokenPhone(token));
    }

    @Test
    public void loggedInHomeBindsThisInstallsPushTokenAndAPageGetsTheSameToken() throws Exception {
        AppDriver.login(gateway, "13800000043", "韦推送", "3", "450102199101013456");
        // The push SDK registers on a background thread from the start screen; home binds the token it holds.
        SpUtil.getInstance().encode("USER_AUTHORIZATION", "authorization");
        Activity start = AppDriver.launch();
        // The push SDK registers on a background thread; home can only bind once the device token
        // is in SpUtil.
        AppDriver.await(() -> SpUtil.getInstance().hasKey(SysCode.DEVICE_TOKEN));
        Activity home = AppDriver.follow(start, com.briravel.zgt.ui.activity.HomeActivity.class);
        String token = SpUtil.getInstance().decodeString(SysCode.DEVICE_TOKEN);
        // Binding is asynchronous; the gateway maps the device token to the ID number of the
        // logged-in user.
        AppDriver.await(() -> gateway.getDeviceBinding(token) != null);
        assertEquals("450102199101013456", gateway.getDeviceBinding(token));

        ScWebActivity web = AppDriver.openService(home, "https://h5.example/shebao", "社保查询");
        // CustomPlugin answers with the stored token under the SysCode.DEVICE_TOKEN key, which
        // must equal the value home bound.
        JSONObject reply = AppDriver.call(web.mHydraWebView, "{\"service\":\"CustomPlugin\",\"action\":\"getDeviceToken\",\"callback\":\"cb_dt\"}",
                "cb_dt");
        assertEquals(10000, reply.getInt("code"));
        assertEquals(token, new JSONObject(reply.getString("message")).getString(SysCode.DEVICE_TOKEN));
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
        // Loading into the Cordova web view is asynchronous, so the test polls until the shadow
        // records the page's URL.
        AppDriver.await(() -> "https://h5.example/jssdk/index.html".equals(shadowOf(webView).getLastLoadedUrl()));
        assertEquals("https://h5.example/jssdk/index.html", shadowOf(webView).getLastLoadedUrl());

        page.findViewById(R.id.top_close_iv).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void jssdkPageAsksLoginPluginForTheLoggedInUser() throws Exception {
        AppDriver.login(gateway, "13800000041", "周市民", "1", "450102199101011234");
        Activity home = AppDriver.launchToHome();
        JssdkPage page = openJssdkPage(home, "https://h5.example/jssdk/user.html");

        // Status "OK" means plugin status 1, returned with the exec call itself.
        String[] answer = page.exec("LoginPlugin", "getUserInfo", "LoginPlugin1", "[]");
        assertEquals("OK", answer[0]);
        String held = new JSONObject(answer[1]).getString("userInfo");
        // userInfo is encrypted with AesUtil.key; decrypting it yields JSON whose telephonenumber
        // is the logged-in phone.
        assertEquals("13800000041", new JSONObject(AesUtil.Decrypt(held, AesUtil.key)).getString("telephonenumber"));
    }

    @Test
    public void jssdkPageAskingALoggedOutUserToLogInOpensTheAppsLoginScreen() throws Exception {
        Activity home = AppDriver.launchToHome();
        JssdkPage page = openJssdkPage(home, "https://h5.example/jssdk/user.html");

        // loginApp returns nothing at once; the login screen is started from the application
        // context, so its intent is read from the application's shadow.
        assertNull(page.exec("LoginPlugin", "loginApp", "LoginPlugin1", "[\"login\",\"h5\"]"));
        AppDriver.idle();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void jssdkPageLogoutClearsTheUserSoTheNextAskGetsNotLoggedIn() throws Exception {
        Activity home = AppDriver.launchToHome();
        JssdkPage page = openJssdkPage(home, "https://h5.example/jssdk/user.html");
        // Puts a user straight into the JSSDK's own store, so the first logout has someone to
        // clear.
        ElderoJSSDKUtil.TransmittingUserInfo("{\"name\":\"周市民\"}", 1);

        // First logout succeeds; afterward both getUserInfo and a second logout answer with their
        // no-user messages.
        assertEquals("注销成功", page.exec("LoginPlugin", "logout", "LoginPlugin1", "[]")[1]);
        assertEquals("未登录", page.exec("LoginPlugin", "getUserInfo", "LoginPlugin2", "[]")[1]);
        assertEquals("暂无用户登录信息", page.exec("LoginPlugin", "logout", "LoginPlugin3", "[]")[1]);
    }

    @Test
    public void jssdkTicketIsIssuedToTheLoggedInUserAndNotLoggedInIsAnsweredWithout() throws Exception {
        Activity home = AppDriver.launchToHome();
        JssdkPage page = openJssdkPage(home, "https://h5.example/jssdk/ticket.html");
        // Logged out: getTicket answers at once with its not-logged-in message.
        assertEquals("未登录", page.exec("LoginPlugin", "getTicket", "LoginPlugin1", "[]")[1]);

        AppDriver.login(gateway, "13800000042", "韦市民", "1", "450102199101011235");
        // Logged in: no immediate answer; the ticket arrives later in data.ticket with flag true,
        // and the gateway maps it back to the phone.
        assertNull(page.exec("LoginPlugin", "getTicket", "LoginPlugin2", "[]"));
        JSONObject reply = new JSONObject(page.callbackFromNative("LoginPlugin2"));
        assertTrue(reply.getBoolean("flag"));
        assertEquals("13800000042", WebRoutes.of(gateway).ticketPhone(reply.getJSONObject("data").getString("ticket")));
    }

    @Test
    public void jssdkPageToastIsShownAndAnswered() throws Exception {
        Activity home = AppDriver.launchToHome();
        JssdkPage page = openJssdkPage(home, "https://h5.example/jssdk/notice.html");

        // toast answers "success" synchronously; the toast itself appears only after the main
        // looper runs.
        String[] answer = page.exec("NotificationPlugin", "toast", "NotificationPlugin1", "[\"已提交\"]");
        assertEquals("OK", answer[0]);
        assertEquals("success", answer[1]);
        AppDriver.idle();
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void jssdkConfirmAnswersThePageWithThePressedButtonsIndex() throws Exception {
        Activity home = AppDriver.launchToHome();
        JssdkPage page = openJssdkPage(home, "https://h5.example/jssdk/notice.html");

        // Arguments are title, message and button labels; confirm answers later, once a button is
        // pressed.
        assertNull(page.exec("NotificationPlugin", "confirm", "NotificationPlugin1", "[\"办理确认\",\"确定提交申请？\",[\"确定\",\"取消\"]]"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确定提交申请？", shadowOf(dialog).getMessage().toString());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        // The click runs on the bridge thread; the negative button is the second label, so the
        // page receives buttonIndex 1.
        page.onJavaBridge(() -> dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick());
        JSONObject pressed = new JSONObject(page.callbackFromNative("NotificationPlugin1"));
        assertEquals(1, pressed.getInt("buttonIndex"));
    }

    @Test
    public void jssdkUuidAnswersThePageWithTheDevicesImeiEachTime() throws Exception {
        // With READ_PHONE_STATE granted and an IMEI set on the shadow, getUUID returns that IMEI
        // both times.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setImei("867530012345678");
        Activity home = AppDriver.launchToHome();
        JssdkPage page = openJssdkPage(home, "https://h5.example/jssdk/device.html");

        String[] first = page.exec("UUIDPlugin", "getUUID", "UUIDPlugin1", "[]");
        assertEquals("OK", first[0]);
        assertEquals("867530012345678", first[1]);
        assertEquals(first[1], page.exec("UUIDPlugin", "getUUID", "UUIDPlugin2", "[]")[1]);
    }

    @Test
    public void jssdkQrCodeOpensTheScannerAndAnswersThePageWithTheScannedText() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity home = AppDriver.launchToHome();
        JssdkPage page = openJssdkPage(home, "https://h5.example/jssdk/scan.html");

        // getQRCode answers later; the scanner is started from the web view's activity, not from
        // home.
        assertNull(page.exec("QRCodePlugin", "getQRCode", "QRCodePlugin1", "[]"));
        AppDriver.idle();
        Activity web = (Activity) page.webView.getContext();
        Intent scan = shadowOf(web).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // Delivering a result with SCAN_RESULT lets the plugin pass the scanned text to the page's
        // success callback.
        shadowOf(web).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "https://h5.example/ticket/8841"));
        assertEquals("https://h5.example/ticket/8841", page.callbackFromNative("QRCodePlugin1"));
    }

    @Test
    public void jssdkLocationAnswersThePageWithTheDevicesFix() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Activity home = AppDriver.launchToHome();
        JssdkPage page = openJssdkPage(home, "https://h5.example/jssdk/where.html");
        // getLocation answers only once a location arrives, which answerWithFix supplies.
        assertNull(page.exec("GetLocationPlugin", "getLocation", "GetLocationPlugin1", "[]"));
        answerWithFix(home, page);
        JSONObject where = new JSONObject(page.callbackFromNative("GetLocationPlugin1"));
        // AMap answers in its own (GCJ-02) coordinates, a few hundred metres off the GPS fix.
        assertEquals(30.25, where.getDouble("latitude"), 0.01);
        // A tolerance of 0.01 degrees on each axis allows for the coordinate shift.
        assertEquals(120.16, where.getDouble("longitude"), 0.01);
    }

    @Test
    public void jssdkDistanceToATargetWithoutItsLongitudeAnswersThePageWithTheError() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Activity home = AppDriver.launchToHome();
        JssdkPage page = openJssdkPage(home, "https://h5.example/jssdk/where.html");
        // The target "30.25," has an empty longitude, so the plugin answers through the failure
        // callback, false, with its error text.
        assertNull(page.exec("GetLocationPlugin", "getDistance", "GetLocationPlugin1", "[\"30.25,\"]"));
        answerWithFix(home, page);
        // callbackFromNative only matches success answers, so the failure is read from the raw
        // evaluated JavaScript.
        String js = shadowOf(page.webView).getLastEvaluatedJavascript();
        assertNotNull("no answer to GetLocationPlugin1", js);
        assertTrue(js, js.contains("cordova.callbackFromNative('GetLocationPlugin1',false,") && js.contains("目标经纬度有误"));
    }

    /** The device reports a fix at 30.25, 120.16 until the page gets an answer. */
    private static void answerWithFix(Activity home, JssdkPage page) throws Exception {
        LocationManager locations = home.getSystemService(LocationManager.class);
        // A GPS-provider location at 30.25, 120.16 with 5 m accuracy.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.16);
        fix.setAccuracy(5);
        // Repeats up to 30 times with 500 ms sleeps, about 15 s at most, and stops as soon as the
        // page has received any JavaScript.
        for (int i = 0; i < 30 && shadowOf(page.webView).getLastEvaluatedJavascript() == null; i++) {
            // A fresh timestamp on each round keeps the repeated location from looking stale.
            fix.setTime(System.currentTimeMillis());
            shadowOf(locations).simulateLocation(fix);
            AppDriver.idle();
            Thread.sleep(500);
        }
    }

    @Test
    public void aJssdkPageWhoseDeviceSwitchIsOffClosesAfterALocationCall() throws Exception {
        Activity home = AppDriver.launchToHome();
        JssdkPage page = openJssdkPage(home, "https://h5.example/jssdk/where.html");
        // A static switch; the finally block restores it so later tests see the device plugins
        // enabled again.
        com.eldero.android.utils.Constant.GOT_DEVICE_PLUGIN = false; // the service's 设备能力 switch is off
        try {
            // With the switch off, the call is refused synchronously and the refusal text is
            // returned with it.
            String[] refused = page.exec("GetLocationPlugin", "getLocation", "GetLocationPlugin1", "[]");
            assertNotNull(refused);
            assertTrue(refused[1], refused[1].contains("设备能力组件未被开启"));
            Activity web = (Activity) page.webView.getContext();
            // The screen is recreated after the refused call; the test passes only if nothing
            // throws while the page and its plugins are destroyed.
            web.recreate(); // e.g. the screen turns: the page and its plugins are destroyed
            AppDriver.idle();
        } finally {
            com.eldero.android.utils.Constant.GOT_DEVICE_PLUGIN = true;
        }
    }

    @Test
    public void jssdkVoiceRecordedIsUploadedAndThePageGetsALinkServingIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // External storage is reported as mounted so the voice plugin can create its sound file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity home = AppDriver.launchToHome();
        JssdkPage page = openJssdkPage(home, "https://h5.example/jssdk/voice.html");

        // startVoice answers through the success callback.
        assertNull(page.exec("VoicePlugin", "startVoice", "VoicePlugin1", "[]"));
        assertEquals("开始录音", page.callbackFromNative("VoicePlugin1"));
        // What the microphone records into the plugin's sound file.
        Field appView = CordovaActivity.class.getDeclaredField("appView");
        appView.setAccessible(true);
        Object plugin = ((CordovaWebView) appView.get(page.webView.getContext())).getPluginManager().getPlugin("VoicePlugin");
        Field soundFile = VoicePlugin.class.getDeclaredField("soundFile");
        soundFile.setAccessible(true);
        byte[] voice = "ID3 语音留言".getBytes(StandardCharsets.UTF_8);
        // Writes known bytes into the plugin's soundFile, because nothing in the test can actually
        // record.
        Files.write(((File) soundFile.get(plugin)).toPath(), voice);

        // stopVoice uploads the file and answers later with result "true" and an audioPath URL.
        assertNull(page.exec("VoicePlugin", "stopVoice", "VoicePlugin2", "[]"));
        JSONObject uploaded = new JSONObject(page.callbackFromNative("VoicePlugin2"));
        assertEquals("true", uploaded.getString("result"));
        try (InputStream served = new URL(uploaded.getString("audioPath")).openStream()) {
            // The URL must serve back exactly the bytes written to the sound file.
            assertArrayEquals(voice, served.readAllBytes());
        }
    }

    // ------------------------------------------------------------------ helpers
    /**
     * Opens a JSSDK page as ServiceStatisticsActivity does (JSSDK set up first), and starts the page's
     * cordova.js side of the bridge.
     */
    private static JssdkPage openJssdkPage(Activity from, String url) throws Exception {
        // The JSSDK is initialized with the gateway's JSSDK address before the page opens, since
        // its plugins rely on it.
        ElderoJSSDK.initJSSDK(from.getApplicationContext(), GatewayConfig.getJssdkUrl());
        WebviewActivity.intentActivity(from, url, "JSSDK服务", "", "");
        Activity activity = AppDriver.open(shadowOf(from).getNextStartedActivity());
        WebView webView = activity.findViewById(R.id.cordova_webview);
        // Returns only after the web view has loaded the URL, so the handshake below runs against
        // a loaded page.
        AppDriver.await(() -> url.equals(shadowOf(webView).getLastLoadedUrl()));
        return new JssdkPage(webView, url);
    }

    /**
     * The page's cordova.js: it starts the bridge with prompt("", "gap_init:3") (answers come back
     * by evaluated JavaScript) and calls _cordovaNative.exec on the WebView's JavaBridge thread.
     */
    private static class JssdkPage {
        private final WebView webView;
        private final Object nativeApi;
        /**
         * The integer from the gap_init handshake, passed on every exec call.
         */
        private final int bridgeSecret;
        /**
         * Runs bridge calls on their own looper thread, away from the main thread.
         */
        private final Handler javaBridge;

        JssdkPage(WebView webView, String url) throws Exception {
            this.webView = webView;
            ShadowWebView shadow = shadowOf(webView);
            WebChromeClient chrome = shadow.getWebChromeClient();
            // JsResult.ResultReceiver is not public API, so it is loaded by name and given a proxy
            // that ignores every call.
            Class<?> receiverType = Class.forName("android.webkit.JsResult$ResultReceiver");
            Object receiver = Proxy.newProxyInstance(receiverType.getClassLoader(), new Class<?>[]{receiverType},
                    (proxy, method, args) -> null);
            JsPromptResult prompt = JsPromptResult.class.getConstructor(receiverType)
                    .newInstance(receiver);
            // The chrome client must handle the gap_init prompt and put the bridge secret in the
            // prompt result; an empty result means the page was refused the bridge.
            assertTrue(chrome.onJsPrompt(webView, url, "", "gap_init:3", prompt));
            assertFalse("the page may not use the bridge", prompt.getStringResult().isEmpty());
            bridgeSecret = Integer.parseInt(prompt.getStringResult());
            // The object registered as _cordovaNative carries the exec method that page JavaScript
            // would call.
            nativeApi = shadow.getJavascriptInterface("_cordovaNative");
            assertNotNull(nativeApi);
            HandlerThread thread = new HandlerThread("JavaBridge");
            thread.start();
            javaBridge = new Handler(thread.getLooper());
        }

        /**
         * cordova.exec(ok, fail, service, action, args): the status and message of the answer
         * returned with the call, or null when the plugin answers later.
         */
        String[] exec(String service, String action, String callbackId, String args) throws Exception {
            // exec takes the secret, service, action, callback id and JSON arguments, and returns
            // any queued messages as one string.
            Method exec = nativeApi.getClass().getMethod("exec", int.class, String.class, String.class,
                    String.class, String.class);
            exec.setAccessible(true);
            String messages = onJavaBridge(() -> (String) exec.invoke(nativeApi, bridgeSecret, service, action,
                    callbackId, args));
            // Each message is "<length> <message>"; a plugin result is "S|F" keep status " " id " s" text.
            for (int at = 0; messages != null && at < messages.length(); ) {
                int space = messages.indexOf(' ', at);
                int end = space + 1 + Integer.parseInt(messages.substring(at, space));
                String message = messages.substring(space + 1, end);
                at = end;
                String[] parts = message.split(" ", 3);
                if (parts.length == 3 && callbackId.equals(parts[1])) {
                    int status = Integer.parseInt(parts[0].substring(2));
                    return new String[]{status == 1 ? "OK" : "status " + status, parts[2].substring(1)};
                }
            }
            // Null when nothing was returned or nothing matched this callback id, meaning the
            // plugin answers later.
            return null;
        }

        <T> T onJavaBridge(java.util.concurrent.Callable<T> call) throws Exception {
            FutureTask<T> task = new FutureTask<>(call);
            javaBridge.post(task);
            // Waits at most 10 seconds; a timeout throws TimeoutException, and an exception inside
            // the call comes back wrapped in ExecutionException.
            return task.get(10, TimeUnit.SECONDS);
        }

        /** The success message of cordova.callbackFromNative(id, true, OK, [message], keep) run in the page. */
        String callbackFromNative(String callbackId) throws Exception {
            // Only success answers with status 1 match this prefix; a failure answer never ends
            // the wait.
            String call = "cordova.callbackFromNative('" + callbackId + "',true,1,[";
            AppDriver.await(() -> {
                String js = shadowOf(webView).getLastEvaluatedJavascript();
                return js != null && js.contains(call);
            });
            String js = shadowOf(webView).getLastEvaluatedJavascript();
            assertNotNull("no answer to " + callbackId, js);
            assertTrue(js, js.contains(call));
            // The substring starts at the "[" of the argument array; for example "['x'],false);"
            // becomes ['x'], whose first element is returned.
            String rest = js.substring(js.indexOf(call) + call.length() - 1);
            return new JSONArray(rest.substring(0, rest.indexOf("],") + 1)).getString(0);
        }
    }

    @Test
    public void notAskingAgainUntickedByFingerIsWhatTheLocationAnswerKeeps() throws Exception {
        ScWebActivity web = AppDriver.openService(AppDriver.launchToHome(), "https://h5.example/shebao", "社保查询");
        // Slot 0 records allow and slot 1 records retain, as the WebView callback receives them.
        boolean[] answer = new boolean[2];
        shadowOf(web.mHydraWebView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://h5.example",
                (origin, allow, retain) -> { answer[0] = allow; answer[1] = retain; });
        android.app.Dialog prompt = ShadowDialog.getLatestDialog();
        android.widget.CheckBox box = prompt.findViewById(R.id.permission_cb);
        // The box starts ticked, so one tap leaves it unticked.
        AppDriver.tap(box); // 不再提示 was ticked
        assertFalse(box.isChecked());
        AppDriver.tap(prompt.findViewById(R.id.sure_tv));
        assertTrue(answer[0]);
        assertFalse("the WebView keeps the answer though 不再提示 was unticked", answer[1]);
    }

    @Test
    public void eachFileChoiceOfAPageOpensWhatItSays() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScWebActivity web = AppDriver.openService(AppDriver.launchToHome(), "https://h5.example/shebao", "社保查询");
        WebChromeClient chrome = shadowOf(web.mHydraWebView).getWebChromeClient();
        String[] choices = {"从相册选择", "拍照", "选择文件"};
        Intent[] opened = new Intent[3];
        // The chooser is opened again for each choice, since each tap closes its dialog; a choice
        // that starts nothing leaves null.
        for (int i = 0; i < 3; i++) {
            chrome.onShowFileChooser(web.mHydraWebView, uris -> { }, null);
            AppDriver.tap(AppDriver.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), choices[i]));
            opened[i] = shadowOf(web).getNextStartedActivity();
        }
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", opened[0].getComponent().getClassName());
        // the camera's first grant only asks for a second tap (MyWebChromeClient.onPermissionGranted)
        assertNull(opened[1]);
        assertEquals("拍照权限获取成功，再次点击进行拍照", ShadowToast.getTextOfLatestToast());
        // The third choice opens a chooser wrapping a GET_CONTENT intent.
        assertEquals(Intent.ACTION_CHOOSER, opened[2].getAction());
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) opened[2].getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void theInAppAdShownOnAServicesPageClosesByItsClose() throws Exception {
        // Switches with the master on, an in-app interstitial cap of "3" and the interstitial
        // type; home fetches them on launch.
        gateway.setSpecialGroups("1777432359639", java.util.Arrays.asList(
                GatewayServer.group("广告配置", java.util.Arrays.asList(GatewayServer.apply("总开关", "开启", null),
                        GatewayServer.apply("插屏每日上限", "3", null))),
                GatewayServer.group("广告类型", java.util.Collections.singletonList(GatewayServer.apply("应用内插屏", "自研", null)))));
        Map<String, Object> ad = GatewayServer.apply("公积金查询", "https://h5.example/gjj", null);
        ad.put("iconUrl", "https://h5.example/ad.png");
        Map<String, Object> listed = GatewayServer.apply("社保查询", "https://h5.example/shebao", null);
        // The listed service id matches the fifth argument given to setWebParam below, so the ad
        // applies to this page.
        listed.put("serviceId", "svc-shebao");
        gateway.setSpecialGroups("1764919976680", java.util.Arrays.asList(
                GatewayServer.group("自研广告内容-插屏", java.util.Collections.singletonList(ad)),
                GatewayServer.group("插屏广告-应用清单", java.util.Collections.singletonList(listed))));
        Activity home = AppDriver.launchToHome(); // fetches the switches, which the next process reads
        // A new simulated process: the manager is rebuilt and loads the switches the launch above
        // stored.
        AppDriver.reset(com.briravel.zgt.Module.ad.AppAdSwitchManager.class, "instance");
        com.briravel.zgt.Module.ad.AppAdSwitchManager.getInstance().loadSessionSnapshot(RuntimeEnvironment.getApplication());
        try {
            HydraManager.getInstance().init(new HydraConfig.Builder()
                    .setWebParam("https://h5.example/shebao", "0", "1", "社保查询", "svc-shebao").create()).loadWebView(home);
            ScWebActivity web = (ScWebActivity) AppDriver.open(shadowOf(home).getNextStartedActivity());
            AppDriver.await(() -> web.mHydraWebView != null);
            // Marks the page as loaded with its title; the interstitial appears only after that.
            AppDriver.pageLoaded(web.mHydraWebView, "社保查询");
            AppDriver.until(() -> web.getSupportFragmentManager().findFragmentByTag("self_interstitial_ad") != null);
            androidx.fragment.app.DialogFragment shown = (androidx.fragment.app.DialogFragment)
                    web.getSupportFragmentManager().findFragmentByTag("self_interstitial_ad");
            AppDriver.tap(shown.requireView().findViewById(R.id.in_app_self_interstitial_close));
            // Checked right after the tap, so closing must remove the fragment without further
            // idling.
            assertNull(web.getSupportFragmentManager().findFragmentByTag("self_interstitial_ad"));
        } finally { // the next test's process starts without them
            // Clears both singletons so the switches and ad config do not reach later tests.
            AppDriver.reset(com.briravel.zgt.Module.ad.AppAdSwitchManager.class, "instance");
            AppDriver.reset(com.briravel.zgt.Module.ad.AdConfigManager.class, "instance");
        }
    }

    // ------------------------------------------------------------------ view intents, failed loads, screenshot groups

    @Test
    public void aViewIntentWithoutExtrasOpensTheUrlItCarries() throws Exception {
        AppDriver.launchToHome();
        // A VIEW intent whose data carries the encoded page address in its url parameter, with no
        // extras.
        ScWebActivity web = (ScWebActivity) AppDriver.open(new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("szgxzgt://web?url=" + android.net.Uri.encode("https://h5.example/shebao")))
                .setClass(RuntimeEnvironment.getApplication(), ScWebActivity.class));
        AppDriver.await(() -> web.mHydraWebView != null);
        assertEquals("https://h5.example/shebao", shadowOf(web.mHydraWebView).getLastLoadedUrl());
    }

    @Test
    public void anImageThatFailsToLoadLeavesThePageShown() throws Exception {
        ScWebActivity web = AppDriver.openService(AppDriver.launchToHome(), "https://h5.example/shebao", "社保查询");
        // isForMainFrame false makes this a subresource request, so its failure must not replace
        // the page.
        android.webkit.WebResourceRequest image = new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse("https://h5.example/logo.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
        android.webkit.WebResourceError notFound = new android.webkit.WebResourceError() {
            public int getErrorCode() { return android.webkit.WebViewClient.ERROR_FILE_NOT_FOUND; }
            public CharSequence getDescription() { return "net::ERR_FILE_NOT_FOUND"; }
        };
        shadowOf(web.mHydraWebView).getWebViewClient().onReceivedError(web.mHydraWebView, image, notFound);
        assertEquals(View.VISIBLE, web.findViewById(R.id.cross_container).getVisibility());
        // The page container stays visible and the error view stays hidden.
        assertEquals(View.GONE, web.findViewById(R.id.error_view).getVisibility());
    }

    @Test
    public void aServiceOnTheScreenshotBanListIsProtectedThoughATipsGroupComesFirst() throws Exception {
        // The tips group lists another service first; the page is still protected because its own
        // address is in the ban group.
        gateway.setSpecialGroups("1756886895248", java.util.Arrays.asList(
                GatewayServer.group("截屏风险提醒", java.util.Collections.singletonList(GatewayServer.apply("公积金查询", "https://h5.example/gjj", null))),
                GatewayServer.group("截屏行为阻止", java.util.Collections.singletonList(GatewayServer.apply("社保查询", "https://h5.example/shebao", null)))));
        ScWebActivity web = AppDriver.openService(AppDriver.launchToHome(), "https://h5.example/shebao", "社保查询");
        // Polls until FLAG_SECURE is set in the window's flags, since the config is read
        // asynchronously.
        AppDriver.until(() -> (web.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertTrue((web.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_SECURE) != 0);
    }

    @Test
    public void aJssdkPageThatCannotLoadSaysSoOnce() throws Exception {
        String url = "https://h5.example/jssdk/index.html";
        JssdkPage page = openJssdkPage(AppDriver.launchToHome(), url);
        android.webkit.WebViewClient client = shadowOf(page.webView).getWebViewClient();
        // Starts the load before the error, as a real failed load would; the dialog count taken
        // next must grow by exactly one.
        client.onPageStarted(page.webView, url, null);
        int shown = ShadowDialog.getShownDialogs().size();
        client.onReceivedError(page.webView, android.webkit.WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED", url);
        AppDriver.idle();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }
}
