/*
 * Drives the web container's JavaScript bridge end to end under Robolectric. Each test sends an
 * exec call as a page would, lets the main looper run, and reads the reply from the scripts the
 * WebView was asked to evaluate. The first group of tests uses a bare Hydra container in a plain
 * activity. The tests configured with MyApplication go through AppDriver to a real service page
 * and check the app's own plugins, faking system services, a contacts provider, sensors and
 * result-returning screens where a plugin needs them. Per-test state lives in the controller,
 * gateway and webView fields, filled by openPage or openService and released by closePage.
 */
package com.iflytek.hydra.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.ContactsContract;


import com.briravel.zgt.AppDriver;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.gateway.GatewayServer;
import com.briravel.zgt.gateway.WebRoutes;
import com.briravel.zgt.hydra.ScWebActivity;
import com.briravel.zgt.utils.GetLocationUtil;
import com.briravel.zgt.ui.activity.QrCodeActivity;
import com.briravel.zgt.ui.activity.VerifyActivity;
import com.hjq.permissions.PermissionFragment;
import com.iflytek.mobile.scmpframe.qr.CameraPreview;
import com.iflytek.mobile.scmpframe.qr.Qr;
import com.iflytek.mobile.scmpframe.qr.ScanCallback;
import com.briravel.zgt.hydra.plugins.CustomFilePlugin;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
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

    /**
     * Address the container is created with; openPage checks that the WebView was told to load
     * exactly this URL.
     */
    private static final String PAGE_URL = "file:///android_asset/index.html";

    /**
     * Built by openPage for every test, including those that later open a service page, and torn
     * down in closePage.
     */
    private ActivityController<PageActivity> controller;
    /**
     * Set only by openService; it stays null in the bare-container tests, which is why closePage
     * checks it before stopping it.
     */
    private GatewayServer gateway;
    /**
     * The container's WebView from openPage; exec reads its shadow to find the bridge object and
     * the evaluated scripts.
     */
    private WebView webView;

    /** A screen hosting the container the way ScBaseWebActivity.hydraLoadUrl does. */
    public static class PageActivity extends Activity implements HydraContainer {
        /**
         * Parent that openPage adds the container's view to after setup; it is package-private so
         * the test class can reach it.
         */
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
        // setup runs the activity through create, start and resume, so webViewGroup exists before
        // the container's view is added to it.
        controller = Robolectric.buildActivity(PageActivity.class).setup();
        PageActivity activity = controller.get();
        Hydra hydra = new Hydra(activity, PAGE_URL);
        // Adds CustomFilePlugin under that service name, which
        // unmappedErrorCodeAnswersUndefinedError calls.
        hydra.registerPlugin("CustomFilePlugin", CustomFilePlugin.class.getCanonicalName());
        webView = (WebView) hydra.getView();
        activity.webViewGroup.addView(hydra.getView());
        // Drains the main looper so the container's pending load has run before the loaded URL is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PAGE_URL, shadowOf(webView).getLastLoadedUrl());
    }

    @After
    public void closePage() {
        // Walks the page activity through pause, stop and destroy between tests; the gateway is
        // only stopped when a service-page test started one.
        controller.pause().stop().destroy();
        if (gateway != null) {
            AppDriver.stop(gateway);
        }
    }

    @Test
    public void storageAddThenGetAnswersTheStoredValue() throws Exception {
        // Storage round trip: add stores userName, then get reads it back by key, and both calls
        // answer with code 10000, the code these tests expect on success.
        List<String> added = exec("{\"service\":\"StoragePlugin\",\"action\":\"add\",\"callback\":\"cb_add\","
                + "\"version\":\"hydra-1.0\",\"params\":{\"userName\":\"zhang\"}}");
        assertEquals(10000, answer(added, "cb_add").getInt("code"));
        // After answering, the container's last evaluated script releases the page callback by its
        // id, so the answer comes earlier in the list that exec returns.
        assertEquals("try{hydra.callbackDestroy('cb_add');}catch(error){}", added.get(added.size() - 1));

        List<String> got = exec("{\"service\":\"StoragePlugin\",\"action\":\"get\",\"callback\":\"cb_get\","
                + "\"params\":{\"key\":\"userName\"}}");
        JSONObject reply = answer(got, "cb_get");
        assertEquals(10000, reply.getInt("code"));
        // The message is itself a JSON string, so it is parsed a second time to reach the stored
        // field.
        assertEquals("zhang", new JSONObject(reply.getString("message")).getString("userName"));
    }

    @Test
    public void unknownServiceAnswersPluginNotFound() throws Exception {
        // A service name with no plugin behind it still gets an answer on its callback, with code
        // 50001, rather than being dropped.
        JSONObject reply = answer(exec("{\"service\":\"NoSuchPlugin\",\"action\":\"run\",\"callback\":\"cb_1\"}"),
                "cb_1");
        assertEquals(50001, reply.getInt("code"));
        assertEquals("Plugin not found", reply.getString("message"));
    }

    @Test
    public void unknownActionAnswersMethodNotFound() throws Exception {
        // The service exists but the action does not; the reply tells this case apart with code
        // 50002.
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
        // Write permission is granted above so the request gets as far as the folder check; the
        // ../ segments in downloadDir lead outside the plugin's own folder.
        JSONObject reply = answer(exec("{\"service\":\"CustomFilePlugin\",\"action\":\"save\",\"callback\":\"cb_3\","
                + "\"params\":{\"base64\":\"aGk=\",\"fileName\":\"a.txt\",\"downloadDir\":\"../../../outside\"}}"),
                "cb_3");
        assertEquals(70029, reply.getInt("code"));
        assertEquals("Error undef", reply.getString("message"));
    }

    @Test
    public void getNetworkTypeAnswersTheActiveNetwork() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Fakes an active, connected Wi-Fi network; the plugin reports it as the lower-case name
        // wifi inside the message JSON.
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
        // The container exposes its bridge under the name croodsBridge; a missing interface fails
        // here, not in the reflection below.
        Object bridge = page.getJavascriptInterface("croodsBridge");
        assertNotNull(bridge);
        Method exec = bridge.getClass().getMethod("exec", String.class);
        // Since Android 4.2, page script can call only methods carrying this annotation, so the
        // check confirms that a page could reach exec at all.
        assertTrue(exec.isAnnotationPresent(JavascriptInterface.class));

        // A one-slot array lets the lambda pass its result out, because a lambda cannot assign a
        // local variable.
        Object[] handled = new Object[1];
        // The payload must carry the scheme prefix to be taken as a bridge call, and a TRUE return
        // means the container accepted it.
        AppDriver.onJavaBridge(() -> handled[0] = exec.invoke(bridge, "iflytek:" + json));
        assertEquals(Boolean.TRUE, handled[0]);

        List<String> scripts = new ArrayList<>();
        ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
        // The script evaluated before this call is remembered so it is not mistaken for a reply.
        String last = page.getLastEvaluatedJavascript();
        // The shadow keeps only the most recent evaluated script, so queued main-thread tasks are
        // run one at a time and the script is sampled after each; draining them all at once would
        // lose every answer but the last.
        while (!mainLooper.isIdle()) {
            mainLooper.runOneTask();
            String script = page.getLastEvaluatedJavascript();
            // This is a reference comparison: each new string object counts as a new evaluation,
            // even one equal in text to an earlier script, while the same object seen again after
            // a task that evaluated nothing is skipped.
            if (script != null && script != last) {
                scripts.add(script);
                last = script;
            }
        }
        return scripts;
    }

    /** The argument of the page callback, from a script of the form try{callbackId({...});}catch(error){}. */
    private static JSONObject answer(List<String> scripts, String callbackId) throws Exception {
        // Example: for cb_1 the reply script starts with try{cb_1( and ends with
        // );}catch(error){}, and the text between them is the JSON argument.
        String prefix = "try{" + callbackId + "(";
        String suffix = ");}catch(error){}";
        for (String script : scripts) {
            // The first matching script wins; the callbackDestroy script has a different prefix
            // and never matches.
            if (script.startsWith(prefix) && script.endsWith(suffix)) {
                return new JSONObject(script.substring(prefix.length(), script.length() - suffix.length()));
            }
        }
        // Lists every script seen, so a wrong callback id or a missing reply shows up in the
        // failure message.
        throw new AssertionError("No answer to " + callbackId + " among " + scripts);
    }

    // ------------------------------------------------ the app's plugins in a service page (ScWebActivity)

    @Test
    @Config(application = MyApplication.class)
    public void faceVerifyAnswersThePageWithTheVerificationOutcome() throws Exception {
        // Each app-plugin test opens a service page from the home screen, with a fresh web session
        // and a started gateway; see openService.
        ScWebActivity web = openService();
        // exec sends without waiting for a reply, because this answer comes only after the
        // verification screen closes.
        AppDriver.exec(web.mHydraWebView, "{\"service\":\"FacePlugin\",\"action\":\"zgtFaceVerify\",\"callback\":\"cb_face\","
                + "\"params\":{\"certifyId\":\"zgtfc_0001\"}}");
        // The plugin must start the verification screen carrying the scene extra that marks this
        // web flow.
        Intent started = AppDriver.next(web, VerifyActivity.class);
        assertEquals("H5_FACE_VERIFY", started.getStringExtra("EXTRA_VERIFY_SCENE"));
        Activity verify = AppDriver.open(started);

        // Cancelling on the verification screen ends the flow; the page still gets code 10000,
        // with the outcome given inside the message as flag false plus a text.
        verify.findViewById(R.id.face_con_cancel).performClick();
        JSONObject reply = AppDriver.awaitAnswer(web.mHydraWebView, "cb_face");
        assertEquals(10000, reply.getInt("code"));
        JSONObject outcome = new JSONObject(reply.getString("message"));
        assertEquals("false", outcome.getString("flag"));
        assertEquals("用户取消", outcome.getString("message"));
    }

    @Test
    @Config(application = MyApplication.class)
    public void aliFaceVerifyRefusesAnIdWithoutTheZgtPrefixAtOnce() throws Exception {
        ScWebActivity web = openService();
        // call sends the request and waits for its reply in one step; here the refusal comes at
        // once.
        JSONObject reply = AppDriver.call(web.mHydraWebView,
                "{\"service\":\"ALIFacePlugin\",\"action\":\"aliFaceVerify\",\"callback\":\"cb_ali\","
                + "\"params\":{\"certifyId\":\"other_0001\"}}", "cb_ali");
        assertEquals(10000, reply.getInt("code"));
        assertEquals("false", new JSONObject(reply.getString("message")).getString("flag"));
        // No activity was queued, which shows that the id is checked before any verification
        // screen starts.
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    @Config(application = MyApplication.class)
    public void jumpOpensTheTargetServiceInANewPage() throws Exception {
        ScWebActivity web = openService();
        AppDriver.exec(web.mHydraWebView,
                "{\"service\":\"CustomJumpPlugin\",\"action\":\"jump\",\"callback\":\"cb_jump\",\"params\":"
                + "{\"isLogin\":\"0\",\"extra_url\":\"https://h5.example/gjj\",\"serviceName\":\"公积金查询\"}}");
        // AppDriver.next takes the intent the page started for the given class, and open builds
        // that activity from it, as Android would.
        ScWebActivity target = (ScWebActivity) AppDriver.open(AppDriver.next(web, ScWebActivity.class));
        // The new page creates its WebView later, so the test waits for it before reading the
        // loaded URL.
        AppDriver.await(() -> target.mHydraWebView != null);
        assertEquals("https://h5.example/gjj", shadowOf(target.mHydraWebView).getLastLoadedUrl());
    }

    @Test
    @Config(application = MyApplication.class)
    public void customJumpWithTheX5CoreFlagOpensTheTargetServiceInANewPage() throws Exception {
        ScWebActivity web = openService();
        // The same jump through a different plugin, with the core flag set to 1; the target page
        // must still load the requested URL.
        AppDriver.exec(web.mHydraWebView,
                "{\"service\":\"CustomPlugin\",\"action\":\"jump\",\"callback\":\"cb_jumpx5\",\"params\":"
                + "{\"isLogin\":\"0\",\"isHaveX5Core\":\"1\",\"extra_url\":\"https://h5.example/gjj\"}}");
        ScWebActivity target = (ScWebActivity) AppDriver.open(AppDriver.next(web, ScWebActivity.class));
        AppDriver.await(() -> target.mHydraWebView != null);
        assertEquals("https://h5.example/gjj", shadowOf(target.mHydraWebView).getLastLoadedUrl());
    }

    @Test
    @Config(application = MyApplication.class)
    public void jumpWithoutIsLoginAnswersIllegalArgument() throws Exception {
        ScWebActivity web = openService();
        // isLogin is left out of params, so the plugin answers with the illegal-argument code
        // 20003 instead of opening a page.
        JSONObject reply = AppDriver.call(web.mHydraWebView,
                "{\"service\":\"CustomJumpPlugin\",\"action\":\"jump\",\"callback\":\"cb_jump2\","
                + "\"params\":{\"extra_url\":\"https://h5.example/gjj\"}}", "cb_jump2");
        assertEquals(20003, reply.getInt("code"));
        assertEquals("参数不合法", reply.getString("message"));
    }

    @Test
    @Config(application = MyApplication.class)
    public void clipboardCopyThenReadAnswersTheCopiedText() throws Exception {
        ScWebActivity web = openService();
        // The copy goes to the application's clipboard service, so it is checked there directly
        // before it is read back through the bridge.
        JSONObject copied = AppDriver.call(web.mHydraWebView,
                "{\"service\":\"UtilPlugin\",\"action\":\"copyToClipBoard\",\"callback\":\"cb_copy\","
                + "\"params\":{\"str\":\"粤A12345\"}}", "cb_copy");
        assertEquals("true", new JSONObject(copied.getString("message")).getString("flag"));
        ClipboardManager clip = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("粤A12345", clip.getPrimaryClip().getItemAt(0).getText().toString());

        JSONObject read = AppDriver.call(web.mHydraWebView,
                "{\"service\":\"UtilPlugin\",\"action\":\"readClipBoard\",\"callback\":\"cb_read\"}", "cb_read");
        assertEquals(10000, read.getInt("code"));
        JSONObject data = new JSONObject(read.getString("message"));
        assertEquals("true", data.getString("flag"));
        assertEquals("粤A12345", data.getString("data"));
    }

    @Test
    @Config(application = MyApplication.class)
    public void checkAppInstalledWithoutPackageAnswersIllegalArgument() throws Exception {
        ScWebActivity web = openService();
        // An empty pkgName is refused with the illegal-argument code 20003.
        JSONObject reply = AppDriver.call(web.mHydraWebView,
                "{\"service\":\"UtilPlugin\",\"action\":\"checkAppInstalled\",\"callback\":\"cb_pkg\","
                + "\"params\":{\"pkgName\":\"\"}}", "cb_pkg");
        assertEquals(20003, reply.getInt("code"));
        assertEquals("参数不合法", reply.getString("message"));
    }

    @Test
    @Config(application = MyApplication.class)
    public void getAllContactsAnswersTheContactsProviderRows() throws Exception {
        // Registers ContactsRows under the contacts authority so the plugin's queries reach it;
        // the read permission is granted before the page opens.
        Robolectric.buildContentProvider(ContactsRows.class).create(ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ScWebActivity web = openService();
        JSONObject reply = AppDriver.call(web.mHydraWebView,
                "{\"service\":\"ContactPlugin\",\"action\":\"getAllContacts\",\"callback\":\"cb_con\"}", "cb_con");
        assertEquals(10000, reply.getInt("code"));
        JSONObject result = new JSONObject(reply.getString("message"));
        assertEquals("true", result.getString("flag"));
        JSONArray contacts = new JSONArray(result.getString("data"));
        // The provider returns two numbers for the one contact, but the reply holds the single
        // phone 13800001111, so the copy with spaces and a dash is normalised and merged with the
        // plain one.
        assertEquals(1, contacts.length());
        assertEquals("张三", contacts.getJSONObject(0).getString("name"));
        // The provider's phonebook_label Z comes back lower case as namePrefix z.
        assertEquals("z", contacts.getJSONObject(0).getString("namePrefix"));
        JSONArray phones = contacts.getJSONObject(0).getJSONArray("phone");
        assertEquals(1, phones.length());
        assertEquals("13800001111", phones.getString(0));
    }

    @Test
    @Config(application = MyApplication.class)
    public void getLocationRefusedPermissionAnswersAuthorisationFailed() throws Exception {
        ScWebActivity web = openService();
        for (String permission : new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}) {
            // A device that knows the permission and has not been told "don't ask again".
            PermissionInfo info = new PermissionInfo();
            info.name = permission;
            info.packageName = "android";
            shadowOf(web.getPackageManager()).addPermissionInfo(info);
            shadowOf(web.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        AppDriver.exec(web.mHydraWebView,
                "{\"service\":\"BaiduMapPlugin\",\"action\":\"getLocation\",\"callback\":\"cb_loc\",\"params\":{}}");
        // Lets the plugin's permission request run, so its fragment is attached before the search
        // below.
        AppDriver.idle();
        PermissionFragment asking = null;
        // The request is made through a fragment attached to the page; the last PermissionFragment
        // found is the one kept.
        for (android.app.Fragment fragment : web.getFragmentManager().getFragments()) {
            if (fragment instanceof PermissionFragment) {
                asking = (PermissionFragment) fragment;
            }
        }
        assertNotNull("no location permission was asked for", asking);
        // The person refuses in the system dialog.
        asking.onRequestPermissionsResult(1025, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Refusing both permissions yields code 99999 with an authorisation-failed message instead
        // of a location.
        JSONObject reply = AppDriver.awaitAnswer(web.mHydraWebView, "cb_loc");
        assertEquals(99999, reply.getInt("code"));
        assertEquals("获取授权失败", reply.getString("message"));
    }

    @Test
    @Config(application = MyApplication.class)
    public void getLocationAnswersTheAreaOfTheGpsFix() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ScWebActivity web = openService();
        // Adds a test area to the gateway's routes with a code, a name and two pairs of bounds;
        // the fix below at 22.817, 108.366 lies within 22.1 to 23.6 and 107.3 to 109.0, and the
        // reply names this area.
        WebRoutes.of(gateway).addArea("450100", "南宁市", 22.1, 23.6, 107.3, 109.0);
        // The app keeps one GetLocationUtil for its lifetime; this test's application needs its own.
        AppDriver.reset(GetLocationUtil.class, "instance");
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled before the request so the plugin has a provider to listen on; the fix is
        // simulated only after idle() has let the plugin register.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        AppDriver.exec(web.mHydraWebView,
                "{\"service\":\"BaiduMapPlugin\",\"action\":\"getLocation\",\"callback\":\"cb_fix\",\"params\":{}}");
        AppDriver.idle();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.817);
        fix.setLongitude(108.366);
        fix.setAccuracy(10f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);

        JSONObject reply = AppDriver.awaitAnswer(web.mHydraWebView, "cb_fix");
        assertEquals(10000, reply.getInt("code"));
        JSONObject area = new JSONObject(reply.getString("message"));
        assertEquals("450100", area.getString("adCode"));
        assertEquals("南宁市", area.getString("city"));
    }

    @Test
    @Config(application = MyApplication.class)
    public void scanCodeAnswersTheScannedText() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScWebActivity web = openService();
        AppDriver.exec(web.mHydraWebView,
                "{\"service\":\"QRCodePlugin\",\"action\":\"scanCode\",\"callback\":\"cb_qr\",\"params\":{\"scanType\":\"1\"}}");
        // The plugin starts a proxy screen, which in turn starts the scanner for a result;
        // openProxy builds that proxy from the queued intent.
        ActivityController<HydraProxyActivity> proxy = openProxy(web);
        ShadowActivity.IntentForResult scanner = shadowOf(proxy.get()).getNextStartedActivityForResult();
        assertEquals(QrCodeActivity.class.getName(), scanner.intent.getComponent().getClassName());
        Activity qr = AppDriver.open(scanner.intent);

        CameraPreview preview = qr.findViewById(R.id.camera_preview);
        // The scan callback is a private field of CameraPreview, so reflection reads it to deliver
        // a result without a camera.
        Field field = CameraPreview.class.getDeclaredField("scanCallback");
        field.setAccessible(true);
        Thread.sleep(600);
        ((ScanCallback) field.get(preview)).onScanResult(new Qr.ScanResult("TICKET-20260001", "QR_CODE"));
        AppDriver.idle();
        // The scanner finishes itself once it has a result.
        assertTrue(qr.isFinishing());
        // The scanner's result code and intent are handed to the proxy by hand, then the proxy is
        // destroyed as it would be after returning.
        shadowOf(proxy.get()).receiveResult(scanner.intent, shadowOf(qr).getResultCode(), shadowOf(qr).getResultIntent());
        proxy.pause().stop().destroy();

        JSONObject reply = AppDriver.awaitAnswer(web.mHydraWebView, "cb_qr");
        assertEquals(10000, reply.getInt("code"));
        // The scanned text comes back under result inside the message.
        assertEquals("TICKET-20260001", new JSONObject(reply.getString("message")).getString("result"));
    }

    @Test
    @Config(application = MyApplication.class)
    public void scanCodeClosedWithoutACodeAnswersUserCancel() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScWebActivity web = openService();
        AppDriver.exec(web.mHydraWebView,
                "{\"service\":\"QRCodePlugin\",\"action\":\"scanCode\",\"callback\":\"cb_qr0\",\"params\":{}}");
        ActivityController<HydraProxyActivity> proxy = openProxy(web);
        ShadowActivity.IntentForResult scanner = shadowOf(proxy.get()).getNextStartedActivityForResult();
        Activity qr = AppDriver.open(scanner.intent);
        // Back closes the scanner without a code, so the result passed to the proxy has nothing
        // scanned.
        qr.onBackPressed();
        AppDriver.idle();
        assertTrue(qr.isFinishing());
        shadowOf(proxy.get()).receiveResult(scanner.intent, shadowOf(qr).getResultCode(), shadowOf(qr).getResultIntent());
        proxy.pause().stop().destroy();

        JSONObject reply = AppDriver.awaitAnswer(web.mHydraWebView, "cb_qr0");
        // That case answers 10007, User cancel, not success with an empty result.
        assertEquals(10007, reply.getInt("code"));
        assertEquals("User cancel", reply.getString("message"));
    }

    /** Starts the proxy screen the plugin asked for, as Android would, so it can run the request for a result. */
    private static ActivityController<HydraProxyActivity> openProxy(ScWebActivity web) {
        // setup runs the proxy from create to resume, so it has already started its request for a
        // result when this returns.
        return Robolectric.buildActivity(HydraProxyActivity.class, AppDriver.next(web, HydraProxyActivity.class)).setup();
    }

    /** Rows of the contacts provider: one contact whose number is stored twice, once with spaces and dashes. */
    public static class ContactsRows extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The contacts table gets one row, id 7, with a phonebook label and a has-phone flag
            // of 1, so the plugin goes on to ask for that contact's numbers.
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME, "phonebook_label", ContactsContract.Contacts.HAS_PHONE_NUMBER});
                contacts.addRow(new Object[]{"7", "张三", "Z", 1});
                return contacts;
            }
            // Any other URI is answered as the phone table: only a selection whose first argument
            // is contact id 7 gets rows, and every other id gets an empty cursor.
            MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            if ("7".equals(selectionArgs[0])) {
                phones.addRow(new Object[]{"138 0000-1111"});
                phones.addRow(new Object[]{"13800001111"});
            }
            return phones;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Opens a service page from the home screen the way the app's callers do (HydraManager → ScWebActivity). */
    private ScWebActivity openService() throws Exception {
        // The gateway is kept in the field so closePage can stop it after the test.
        AppDriver.newWebSession();
        gateway = AppDriver.startGateway();
        // Launches the app to its home screen and opens the service page with the given URL and
        // title from there.
        return AppDriver.openService(AppDriver.launchToHome(), "https://h5.example/shebao", "社保查询");
    }

    @Test
    @Config(application = MyApplication.class)
    public void vibrationOnADeviceWithoutAVibratorAnswersFlagFalse() throws Exception {
        ScWebActivity web = openService();
        // The vibrator shadow reports no hardware, so the plugin answers success code 10000 with
        // flag false, not an error code.
        shadowOf((android.os.Vibrator) web.getSystemService(Context.VIBRATOR_SERVICE)).setHasVibrator(false);
        JSONObject reply = AppDriver.call(web.mHydraWebView,
                "{\"service\":\"UtilPlugin\",\"action\":\"vibration\",\"callback\":\"cb_vib\",\"params\":{\"type\":\"s\"}}", "cb_vib");
        assertEquals(10000, reply.getInt("code"));
        assertEquals("false", new JSONObject(reply.getString("message")).getString("flag"));
    }

    @Test
    @Config(application = MyApplication.class)
    public void watchShakeAnswersTheShakeAndReleasesTheAccelerometer() throws Exception {
        ScWebActivity web = openService();
        SensorManager sensors = (SensorManager) web.getSystemService(Context.SENSOR_SERVICE);
        // Registers an accelerometer so the plugin has a sensor to listen to.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        AppDriver.exec(web.mHydraWebView, "{\"service\":\"UtilPlugin\",\"action\":\"watchShake\",\"callback\":\"cb_shake\"}");
        // Lets the plugin register its sensor listener before the shake event is sent.
        AppDriver.idle();
        // The person shakes the phone hard.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{25f, 3f, 9.8f}).build());

        JSONObject reply = AppDriver.awaitAnswer(web.mHydraWebView, "cb_shake");
        assertEquals("true", new JSONObject(reply.getString("message")).getString("flag"));
        // Once it has answered, the plugin has unregistered, leaving no listeners on the sensor
        // manager.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    @Config(application = MyApplication.class)
    public void filePickerClosedWithoutAFileAnswersUserCancel() throws Exception {
        ScWebActivity web = openService();
        AppDriver.exec(web.mHydraWebView, "{\"service\":\"FilePlugin\",\"action\":\"chooseSystem\",\"callback\":\"cb_pick\"}");
        ActivityController<HydraProxyActivity> proxy = openProxy(web);
        ShadowActivity.IntentForResult picker = shadowOf(proxy.get()).getNextStartedActivityForResult();
        // The picker is the system GET_CONTENT chooser, started from the proxy screen.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // A cancelled result with no data is what closing the picker returns; the plugin turns it
        // into 10007, User cancel.
        shadowOf(proxy.get()).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        proxy.pause().stop().destroy();

        JSONObject reply = AppDriver.awaitAnswer(web.mHydraWebView, "cb_pick");
        assertEquals(10007, reply.getInt("code"));
        assertEquals("User cancel", reply.getString("message"));
    }
}
