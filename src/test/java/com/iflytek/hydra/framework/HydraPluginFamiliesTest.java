/*
 * Drives the app's web container end to end: each test opens a service page in ScWebActivity,
 * posts a plugin call as JSON through the same exec path the WebView uses, then reads the plugin's
 * reply from the scripts the container evaluates back into the page. Page does the sending and
 * collecting, running the main looper and recording every new script so a reply can be matched by
 * its callback name. Helpers prepare permissions, storage, network and screens opened for a
 * result, and the gateway started in start() serves login, files and uploads. Each test begins
 * logged out with fresh download singletons, and stop() logs out and shuts the gateway.
 */
package com.iflytek.hydra.framework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ListView;
import android.widget.TextView;

import com.alnerel.hxcertcore.activity.HXCertCoreActivity;
import com.alnerel.hxcertcore.hxJSBridge.HXBridgeWebView;
import com.briravel.zgt.AppDriver;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.gateway.GatewayServer;
import com.briravel.zgt.gateway.WebFileRoutes;
import com.briravel.zgt.hydra.ScWebActivity;
import com.briravel.zgt.hydra.plugins.ScanRecordPlugin;
import com.briravel.zgt.service.RecordService;
import com.briravel.zgt.ui.login.activity.LoginActivity;
import com.briravel.zgt.utils.SysCode;
import com.iflytek.plugin.download.manager.DownLoaderManger;
import com.iflytek.plugin.download.storage.DbHelper;
import com.iflytek.plugin.download.ui.DownTaskActivity;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Plugin families files, media, materials, user code, sharing, download, certificates and keys: a
 * page in ScWebActivity (opened as the app opens a service) calls croodsBridge.exec the way the
 * WebView delivers it, and the plugin's answer comes back to the page as callbackId({code, message}).
 */
@RunWith(RobolectricTestRunner.class)
public class HydraPluginFamiliesTest {

    /**
     * Local gateway the app talks to; tests log users in against it and put files on it, and it is
     * stopped after every test.
     */
    private GatewayServer gateway;
    private Application app;

    @Before
    public void start() throws Exception {
        // Starts a new web session before anything else, so no page state from an earlier test is
        // still in place when the service is opened.
        AppDriver.newWebSession();
        // The download plugin's database and tasks are process-wide singletons too.
        AppDriver.reset(DbHelper.class, "instance");
        // Resetting both static instances makes every test start with an empty download database
        // and no queued tasks, which the download tests rely on when they count task rows or
        // files.
        AppDriver.reset(DownLoaderManger.class, "instance");
        app = RuntimeEnvironment.getApplication();
        gateway = AppDriver.startGateway();
        // Clearing user data and logging out leaves the default state as logged out, so only tests
        // that call AppDriver.login see a user.
        MyApplication.myApplication.clearUserData();
        MyApplication.myApplication.outLogin();
    }

    @After
    public void stop() {
        // Logs out before stopping the gateway, so the logout still has a server to reach.
        AppDriver.logOut();
        AppDriver.stop(gateway);
    }

    // ------------------------------------------------------------------ files

    @Test
    public void filesSaveWritesTheFileInTheAppsFolderAndAnswersItsPath() throws Exception {
        // Write access granted up front, so the save runs without a permission screen.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Page page = openService();

        // The base64 value carries a data-URL prefix; the plugin has to strip it before decoding,
        // or the file content would not match the expected text.
        JSONObject reply = page.call("{\"service\":\"CustomFilePlugin\",\"action\":\"save\",\"callback\":\"cb_save\","
                + "\"params\":{\"base64\":\"data:text/plain;base64,5Zue5omn\",\"fileName\":\"receipt.txt\"}}", "cb_save");

        assertEquals(10000, reply.getInt("code"));
        File saved = new File(new JSONObject(reply.getString("message")).getString("path"));
        // Compared as canonical paths, so a relative form or a symlink in the returned path still
        // matches the folder under the app's external files directory.
        assertEquals(new File(new File(page.web.getExternalFilesDir(null), "croods/download/"), "receipt.txt").getCanonicalPath(),
                saved.getCanonicalPath());
        assertEquals("回执", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void filesOpenOfAMissingFileAnswersFileNotFound() throws Exception {
        Page page = openService();
        // The path points inside the app's files folder at a name that is never created, so the
        // plugin finds no file.
        JSONObject reply = page.call("{\"service\":\"CustomFilePlugin\",\"action\":\"open\",\"callback\":\"cb_open\","
                + "\"params\":{\"filePath\":\"" + new File(page.web.getFilesDir(), "gone.pdf") + "\"}}", "cb_open");
        assertEquals(50003, reply.getInt("code"));
        assertEquals(page.web.getString(com.iflytek.hydra.framework.R.string.croods_file_not_found), reply.getString("message"));
    }

    @Test
    public void filesOpenShowsTheFileInTheDevicesViewerAndAnswersOpened() throws Exception {
        // Without this mapping the shadow MIME map knows no extension, and the view intent would
        // carry no application/pdf type.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        Page page = openService();
        File file = new File(page.web.getFilesDir(), "guide.pdf");
        Files.write(file.toPath(), "%PDF-1.4 guide".getBytes(StandardCharsets.UTF_8));

        JSONObject reply = page.call("{\"service\":\"CustomFilePlugin\",\"action\":\"open\",\"callback\":\"cb_open\","
                + "\"params\":{\"filePath\":\"" + file + "\"}}", "cb_open");
        assertEquals(10000, reply.getInt("code"));
        assertEquals("打开成功", new JSONObject(reply.getString("message")).getString("msg"));
        // The next started activity is the viewer intent; the checks expect a content URI from the
        // app's own file provider with read permission granted, not a plain file URI.
        Intent view = shadowOf(page.web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("content", view.getData().getScheme());
        assertEquals(app.getPackageName() + ".provider", view.getData().getAuthority());
        assertTrue(view.getDataString().endsWith("/guide.pdf"));
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    // ------------------------------------------------------------------ media

    @Test
    public void mediaRecordingStartsAndItsStopAnswersTheRecordedFile() throws Exception {
        // Both permissions are granted before the call, so startRecord answers at once and no
        // proxy screen is shown.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Page page = openService();

        JSONObject started = page.call("{\"service\":\"AudioRecordPlugin\",\"action\":\"startRecord\",\"callback\":\"cb_rec\","
                + "\"params\":{\"audioFormat\":\"aac\"}}", "cb_rec");
        assertEquals(10000, started.getInt("code"));
        // The recording is stopped on the same page; the reply's filePath must sit directly in the
        // plugin's default voice folder and end in .m4a for the aac format asked.
        JSONObject stopped = page.call("{\"service\":\"AudioRecordPlugin\",\"action\":\"stopRecord\",\"callback\":\"cb_stop\"}",
                "cb_stop");

        assertEquals(10000, stopped.getInt("code"));
        File recording = new File(new JSONObject(stopped.getString("message")).getString("filePath"));
        assertEquals(new File(com.briravel.zgt.hydra.plugins.audio.SysCode.DEFAULT_VOICE_DIR).getCanonicalPath(),
                recording.getParentFile().getCanonicalPath());
        assertTrue(recording.getName().endsWith(".m4a"));
    }

    @Test
    public void mediaRecordingAskedBeforeThePermissionIsGrantedRecordsInTheRequestedFormat() throws Exception {
        // The recorder is process-wide and keeps its last format; this test starts from its default (AMR).
        AppDriver.reset(com.iflytek.mobilex.recorder.AudioManager.class, "sInstance");
        // Both recorder singletons are reset so neither keeps a format from an earlier test.
        AppDriver.reset(com.briravel.zgt.hydra.plugins.audio.handler.RecordManager.class, "sInstance");
        Page page = openService();
        // Sent without waiting: with no permission granted the plugin opens the proxy screen
        // instead of answering right away.
        page.send("{\"service\":\"AudioRecordPlugin\",\"action\":\"startRecord\",\"callback\":\"cb_rec\","
                + "\"params\":{\"audioFormat\":\"aac\"}}");
        // The person allows the microphone and storage in the system dialog the proxy screen shows.
        ActivityController<HydraProxyActivity> proxy = Robolectric.buildActivity(HydraProxyActivity.class,
                AppDriver.next(page.web, HydraProxyActivity.class)).setup();
        // The permissions are granted in the shadow application before the result arrives, so any
        // later permission check also sees them as held.
        String[] asked = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(app).grantPermissions(asked);
        proxy.get().onRequestPermissionsResult(201, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The proxy screen is taken through its whole teardown before waiting, so any reply sent
        // from its lifecycle has been posted.
        proxy.pause().stop().destroy();

        // Waits for the delayed startRecord reply that follows the grant; the stopped file ending
        // in .m4a shows the aac format survived the permission round trip.
        assertEquals(10000, page.await("cb_rec", answer -> true).getInt("code"));
        JSONObject stopped = page.call("{\"service\":\"AudioRecordPlugin\",\"action\":\"stopRecord\",\"callback\":\"cb_stop\"}",
                "cb_stop");
        assertEquals(10000, stopped.getInt("code"));
        assertTrue(new JSONObject(stopped.getString("message")).getString("filePath").endsWith(".m4a"));
    }

    @Test
    public void mediaStopWithNothingRecordingAnswersRecordHasStopped() throws Exception {
        Page page = openService();
        JSONObject reply = page.call("{\"service\":\"AudioRecordPlugin\",\"action\":\"stopRecord\",\"callback\":\"cb_stop\"}",
                "cb_stop");
        // With nothing recording, stopRecord answers code 70008 together with the app's
        // record-has-stopped string.
        assertEquals(70008, reply.getInt("code"));
        assertEquals(page.web.getString(R.string.croods_record_has_stopped), reply.getString("message"));
    }

    // ------------------------------------------------------------------ materials

    @Test
    public void materialsUploadOfAChosenFileAnswersItsNameAndContent() throws Exception {
        // All-files access lets the plugin read the chosen file from storage.
        grantAllFilesAccess();
        Page page = openService();
        page.send("{\"service\":\"ServicePermissionPlugin\",\"action\":\"uploadMaterial\",\"callback\":\"cb_up\","
                + "\"params\":{\"reason\":\"上传营业执照\",\"uploadType\":\"3\"}}");

        // The picker is looked up by request code 113, so any other screens started for a result
        // are skipped and consumed.
        ShadowActivity.IntentForResult picker = startedForResult(page.web, 113);
        assertNotNull("no file picker was opened", picker);
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        File chosen = new File(page.web.getFilesDir(), "licence.pdf");
        try (FileOutputStream out = new FileOutputStream(chosen)) {
            out.write("%PDF-1.4 licence".getBytes(StandardCharsets.UTF_8));
        }
        // The pick result comes back as a file URI to the created file; the plugin then answers
        // with its name and base64 content.
        shadowOf(page.web).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));

        JSONObject reply = page.await("cb_up", answer -> true);
        assertEquals(10000, reply.getInt("code"));
        JSONObject message = new JSONObject(reply.getString("message"));
        assertEquals("true", message.getString("flag"));
        JSONObject file = message.getJSONArray("files").getJSONObject(0);
        assertEquals("licence.pdf", file.getString("name"));
        // The file content is decoded with the default Base64 flags and compared to the bytes that
        // were written.
        assertEquals("%PDF-1.4 licence", new String(Base64.decode(file.getString("file"), Base64.DEFAULT), StandardCharsets.UTF_8));
    }

    @Test
    public void materialsUploadWithoutAReasonIsRefusedAndOpensNoPicker() throws Exception {
        Page page = openService();
        // Params without a reason make the plugin refuse before any picker starts.
        JSONObject reply = page.call("{\"service\":\"ServicePermissionPlugin\",\"action\":\"uploadMaterial\",\"callback\":\"cb_up\","
                + "\"params\":{\"uploadType\":\"3\"}}", "cb_up");
        assertEquals(20003, reply.getInt("code"));
        assertEquals("参数不合法", reply.getString("message"));
        assertNull(startedForResult(page.web, 113));

        // A later pick cancelled in the container reaches no plugin: the refused call answers once.
        shadowOf(page.web).callOnActivityResult(113, Activity.RESULT_CANCELED, null);
        // Runs the looper so any reply caused by the cancelled result would be recorded before
        // counting.
        page.collect();
        // Counts every recorded script calling cb_up; exactly one means the refusal was the only
        // answer.
        assertEquals(1, page.scripts.stream().filter(script -> script.startsWith("try{cb_up(")).count());
    }

    // ------------------------------------------------------------------ user code

    @Test
    public void signetUserCodeAnswersTheUsersCodeAndAStaleLoginOpensTheLoginScreen() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        grantAllFilesAccess();
        // Logs in against the gateway; the returned user's useridcode is what getUserCode must
        // answer.
        GatewayServer.User user = AppDriver.login(gateway, "13800000062", "覃签章", null, "450102199303031234");
        Page page = openService();
        String call = "{\"service\":\"SignetPlugin\",\"action\":\"getUserCode\",\"callback\":\"%s\"}";

        JSONObject reply = page.call(String.format(call, "cb_code"), "cb_code");
        assertEquals(10000, reply.getInt("code"));
        assertEquals(user.useridcode, new JSONObject(reply.getString("message")).getString("userCode"));

        // Replacing the token with one the gateway does not know makes the next call find the
        // login stale.
        MyApplication.myApplication.setLogin("stale-token");
        page.send(String.format(call, "cb_code2"));
        // Polls until some activity has been started, since the stale-login handling may finish
        // after send returns.
        AppDriver.await(() -> shadowOf(page.web).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(page.web).getNextStartedActivity().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ sharing

    @Test
    public void sharingToWechatAnswersShared() throws Exception {
        Page page = openService();
        // The call asks the sharing plugin to share a title and URL to one platform.
        JSONObject reply = page.call("{\"service\":\"AppSharePlugin\",\"action\":\"share\",\"callback\":\"cb_share\","
                + "\"params\":{\"platform\":\"Wechat\",\"title\":\"社保查询\",\"url\":\"https://h5.example/shebao\"}}", "cb_share");

        assertEquals(10000, reply.getInt("code"));
        assertEquals("true", new JSONObject(reply.getString("message")).getString("flag"));
        // The share also shows a toast; its text view is looked up by the app's R.id.text inside
        // the toast's view.
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("分享成功", ((TextView) toast.findViewById(R.id.text)).getText().toString());
    }

    // ------------------------------------------------------------------ download

    @Test
    public void downloadFetchesTheFileAndAnswersFinished() throws Exception {
        // putFile stores the text on the gateway and returns the URL that serves it.
        String url = WebFileRoutes.of(gateway).putFile("guide.txt", "办事指南 v1");
        allowDownloads();
        Page page = openService();

        // The download plugin answers the same callback more than once; the predicate skips
        // answers whose status is below 2, and here status 2 is expected.
        JSONObject done = page.call("{\"service\":\"DownloadPlugin\",\"action\":\"download\",\"callback\":\"cb_dl\","
                + "\"params\":{\"url\":\"" + url + "\",\"downloadDir\":\"zgt-test/dl\"}}", "cb_dl",
                answer -> status(answer) >= 2);

        assertEquals(10000, done.getInt("code"));
        JSONObject message = new JSONObject(done.getString("message"));
        assertEquals(2, message.getInt("status"));
        assertEquals("guide.txt", message.getString("fileName"));
        // downloadDir is relative to external storage, so the file lands at that root plus
        // zgt-test/dl/guide.txt.
        File file = new File(Environment.getExternalStorageDirectory(), "zgt-test/dl/guide.txt");
        assertEquals("办事指南 v1", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void downloadThatFailsAnswersFailedAndOpensTheBrowserOnlyOnce() throws Exception {
        // url() only builds an address; since no file is put there, the download fails.
        String url = WebFileRoutes.of(gateway).url("missing.pdf");
        allowDownloads();
        Page page = openService();
        String call = "{\"service\":\"DownloadPlugin\",\"action\":\"download\",\"callback\":\"%s\","
                + "\"params\":{\"url\":\"" + url + "\",\"downloadDir\":\"zgt-test/dl\"}}";

        // The test expects status 3 for the failed download, and the failure opens the URL in a
        // browser via ACTION_VIEW.
        JSONObject failed = page.call(String.format(call, "cb_dl1"), "cb_dl1", answer -> status(answer) >= 2);
        assertEquals(3, status(failed));
        Intent browser = shadowOf(page.web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url, browser.getDataString());

        // The same failed download a second time answers 3 again but starts no browser, which the
        // null check below proves.
        assertEquals(3, status(page.call(String.format(call, "cb_dl2"), "cb_dl2", answer -> status(answer) >= 2)));
        assertNull(shadowOf(page.web).getNextStartedActivity());
    }

    @Test
    public void downloadTaskOpensTheTaskListWhichDownloadsEveryUrl() throws Exception {
        WebFileRoutes files = WebFileRoutes.of(gateway);
        String first = files.putFile("form-a.txt", "表格A");
        String second = files.putFile("form-b.txt", "表格B");
        allowDownloads();
        Page page = openService();

        // urls is a JSON array written inside a string, so the plugin has to parse the string
        // again; for two files it becomes ["<first>","<second>"].
        JSONObject reply = page.call("{\"service\":\"DownloadPlugin\",\"action\":\"downloadTask\",\"callback\":\"cb_task\","
                + "\"params\":{\"urls\":\"[\\\"" + first + "\\\",\\\"" + second + "\\\"]\",\"downloadDir\":\"zgt-test/tasks\"}}",
                "cb_task");
        assertEquals(10000, reply.getInt("code"));

        Intent intent = shadowOf(page.web).getNextStartedActivity();
        assertEquals(DownTaskActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent is turned into a live DownTaskActivity so its list can be inspected.
        Activity tasks = AppDriver.open(intent);
        // The task list is the first child of the content view; one row per URL gives 2.
        ListView list = (ListView) ((ViewGroup) tasks.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, list.getAdapter().getCount());
        File dir = new File(Environment.getExternalStorageDirectory(), "zgt-test/tasks");
        // Polls until both files exist, since the task list downloads in the background.
        AppDriver.await(() -> new File(dir, "form-a.txt").exists() && new File(dir, "form-b.txt").exists());
        assertEquals("表格A", new String(Files.readAllBytes(new File(dir, "form-a.txt").toPath()), StandardCharsets.UTF_8));
        assertEquals("表格B", new String(Files.readAllBytes(new File(dir, "form-b.txt").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void downloadTaskListsAUrlThePageIsStillDownloading() throws Exception {
        // A server slow to answer: it has taken the connection and not replied yet.
        ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        String url = "http://" + slow.getInetAddress().getHostAddress() + ":" + slow.getLocalPort() + "/form-c.txt";
        allowDownloads();
        Page page = openService();
        // The first reply to cb_dl arrives while the download is still pending, which is why the
        // default predicate accepting any answer is used here.
        assertEquals(10000, page.call("{\"service\":\"DownloadPlugin\",\"action\":\"download\",\"callback\":\"cb_dl\","
                + "\"params\":{\"url\":\"" + url + "\",\"downloadDir\":\"zgt-test/dl\"}}", "cb_dl").getInt("code"));

        JSONObject reply = page.call("{\"service\":\"DownloadPlugin\",\"action\":\"downloadTask\",\"callback\":\"cb_task\","
                + "\"params\":{\"urls\":\"[\\\"" + url + "\\\"]\",\"downloadDir\":\"zgt-test/tasks\"}}", "cb_task");
        assertEquals(10000, reply.getInt("code"));
        Activity tasks = AppDriver.open(AppDriver.next(page.web, DownTaskActivity.class));
        ListView list = (ListView) ((ViewGroup) tasks.findViewById(android.R.id.content)).getChildAt(0);
        // The row count is read while the page's download is still open, before the socket is
        // closed.
        int rows = list.getAdapter().getCount();
        // Closing the socket ends the pending connection, so the page's download then fails and
        // answers status 3 on cb_dl.
        slow.close();
        assertEquals(1, rows);
        assertEquals(3, status(page.await("cb_dl", answer -> status(answer) == 3)));
    }

    // ------------------------------------------------------------------ certificates and keys

    @Test
    public void certificateSigningOpensTheCertPageAndAnswersItsResult() throws Exception {
        // A logged-in user is needed, since the cert page's config carries the signer's name and
        // ID number.
        AppDriver.login(gateway, "13800000061", "陆签章", null, "450102199202021234");
        Page page = openService();
        page.send("{\"service\":\"HxcertcorePlugin\",\"action\":\"useHX\",\"callback\":\"cb_sign\","
                + "\"params\":{\"scanStr\":\"SIGN-7731\",\"corpid\":[\"91450100MA5K\"]}}");

        Intent intent = shadowOf(page.web).getNextStartedActivity();
        assertEquals(HXCertCoreActivity.class.getName(), intent.getComponent().getClassName());
        Activity certPage = AppDriver.open(intent);
        // Finds the bridge WebView inside the cert page's decor view.
        HXBridgeWebView certView = AppDriver.find(certPage.getWindow().getDecorView(), HXBridgeWebView.class);
        assertNotNull(certView);

        // The cert page reads who signs and what, then hands its result back.
        callCertPage(certView, "getConfigeInfo", "", "cfg_1");
        // Runs pending main-looper work so the config answer has been evaluated into the cert
        // WebView.
        AppDriver.idle();
        String config = shadowOf(certView).getLastEvaluatedJavascript();
        assertTrue(config, config.contains("HXJSBridgeCallback(\"cfg_1\""));
        // unquote extracts the reply text; that text is a JSON object whose params field is itself
        // JSON text holding name, idNum and scanStr.
        JSONObject params = new JSONObject(new JSONObject(unquote(config)).getString("params"));
        assertEquals("陆签章", params.getString("name"));
        assertEquals("450102199202021234", params.getString("idNum"));
        assertEquals("SIGN-7731", params.getString("scanStr"));
        // Not idled here: the answer is followed at once by its callback's release, and only the
        // page's own wait keeps every script it evaluates.
        callCertPage(certView, "receiveCaMessage", "{\"opt\":\"sign\",\"rslt\":\"success\",\"signValue\":\"MEUCIQ==\"}", "ca_1");

        JSONObject reply = page.await("cb_sign", answer -> true);
        assertEquals(10000, reply.getInt("code"));
        JSONObject message = new JSONObject(reply.getString("message"));
        assertEquals("sign", message.getString("opt"));
        assertEquals("MEUCIQ==", message.getString("signValue"));
    }

    @Test
    public void certificateManagementWhenLoggedOutAnswersNotLoggedIn() throws Exception {
        Page page = openService();
        // Called while logged out, as start() leaves the app.
        JSONObject reply = page.call("{\"service\":\"HxcertcorePlugin\",\"action\":\"manageHX\",\"callback\":\"cb_cert\"}",
                "cb_cert");
        // The refusal still uses code 10000; the not-logged-in text is in errMsg, and no cert
        // screen is started.
        assertEquals(10000, reply.getInt("code"));
        assertEquals("用户未登录或登录失效", new JSONObject(reply.getString("message")).getString("errMsg"));
        assertNull(shadowOf(page.web).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ screen recording

    @Test
    public void aStoppedScreenRecordingIsUploadedAndThePageGetsALinkServingIt() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        grantAllFilesAccess();
        // The external storage state is set to mounted so the recorder can get a file path on
        // external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Page page = openService();
        page.send("{\"service\":\"ScanRecordPlugin\",\"action\":\"startRecord\",\"callback\":\"cb_rec\","
                + "\"params\":{\"showCamera\":\"0\",\"showLoading\":\"0\"}}");
        // The screen-capture consent screen is looked up by the plugin's own request code.
        ShadowActivity.IntentForResult capture = startedForResult(page.web, ScanRecordPlugin.RECORD_REQUEST_CODE);
        assertNotNull("no screen capture was asked for", capture);
        // Accepting capture makes the container start its record service, which picks the file
        // path read below.
        shadowOf(page.web).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        // What the device's screen recorder writes at the path the container gave it.
        Field service = ScWebActivity.class.getDeclaredField("recordService");
        service.setAccessible(true);
        Field path = RecordService.class.getDeclaredField("filePath");
        path.setAccessible(true);
        byte[] video = "ftypmp42 录屏".getBytes(StandardCharsets.UTF_8);
        // Both fields are private, so reflection reads the activity's record service and that
        // service's file path, and the bytes are written there so stopRecord has a file to upload.
        Files.write(new File((String) path.get(service.get(page.web))).toPath(), video);

        JSONObject reply = page.call("{\"service\":\"ScanRecordPlugin\",\"action\":\"stopRecord\",\"callback\":\"cb_stop\","
                + "\"params\":{\"showLoading\":\"0\"}}", "cb_stop");
        assertEquals(10000, reply.getInt("code"));
        JSONObject message = new JSONObject(reply.getString("message"));
        assertEquals("suc", message.getString("status"));
        // The fileUrl in the reply is fetched, and the bytes served must equal the bytes written.
        try (InputStream served = new URL(message.getString("fileUrl")).openStream()) {
            assertArrayEquals(video, served.readAllBytes());
        }
    }

    // ------------------------------------------------------------------ helpers

    /** Opens a service from the home screen the way the app's callers do. */
    private static Page openService() throws Exception {
        // Every test goes from launch to the home screen and then opens the same service URL and
        // title.
        return new Page(AppDriver.openService(AppDriver.launchToHome(), "https://h5.example/service", "办事服务"));
    }

    /** Storage granted and a network with internet, as a download needs. */
    private void allowDownloads() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        grantAllFilesAccess();
        // The active network is given the INTERNET capability; without it the download plugin
        // would see no usable network.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    /** The "all files access" a user turns on in settings (Environment.isExternalStorageManager). */
    private void grantAllFilesAccess() {
        // An external directory is added and MANAGE_EXTERNAL_STORAGE is granted, which is what
        // Environment.isExternalStorageManager reports on.
        ShadowEnvironment.addExternalDir("emulated-0");
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /** The next screen started for a result with that request code, skipping others. */
    private static ShadowActivity.IntentForResult startedForResult(Activity activity, int requestCode) {
        ShadowActivity.IntentForResult next;
        // Each call takes an entry off the shadow's queue, so non-matching entries skipped here
        // are gone for later lookups.
        while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (next.requestCode == requestCode) {
                return next;
            }
        }
        // Null when the queue runs out before a matching request code.
        return null;
    }

    /**
     * Reads status from the JSON text inside message; any parse failure or missing field gives -1,
     * so predicates like status >= 2 reject answers without a status.
     */
    private static int status(JSONObject answer) {
        try {
            return new JSONObject(answer.getString("message")).getInt("status");
        } catch (Exception e) {
            return -1;
        }
    }

    /** The cert page's HXJSBridge.callHandler(name, data, callbackId), from the WebView's bridge thread. */
    private static void callCertPage(HXBridgeWebView view, String handler, String data, String callbackId) throws Exception {
        Object bridge = shadowOf(view).getJavascriptInterface(HXBridgeWebView.BRIDGE_NAME);
        // Looked up on the runtime class of the object registered under the bridge name, as page
        // JavaScript would call it.
        Method call = bridge.getClass().getMethod("callHandler", String.class, String.class, String.class);
        call.setAccessible(true);
        // Invoked on the Java bridge thread, as the WebView calls JavaScript interfaces off the
        // main thread.
        AppDriver.onJavaBridge(() -> call.invoke(bridge, handler, data, callbackId));
    }

    /** The response text of a HXJSBridgeCallback("id","text") script. */
    private static String unquote(String script) throws Exception {
        // Takes the text between the first HXJSBridgeCallback( and the last closing parenthesis,
        // for example "cfg_1","{...}".
        String args = script.substring(script.indexOf("HXJSBridgeCallback(") + "HXJSBridgeCallback(".length(), script.lastIndexOf(")"));
        // Wrapped in brackets it parses as a JSON array of id and text, which also undoes the
        // string escaping; index 1 is the reply text.
        JSONArray parsed = new JSONArray("[" + args + "]");
        return parsed.getString(1);
    }

    /**
     * The page in a ScWebActivity: delivers croodsBridge.exec("iflytek:{...}") as the WebView does
     * and keeps every script the container evaluates in the page, in order.
     */
    private static final class Page {
        /**
         * The activity hosting the page; tests also use it to read started intents and strings.
         */
        final ScWebActivity web;
        private final ShadowWebView shadow;
        /**
         * Every script evaluated in the page since construction, in the order recorded.
         */
        final List<String> scripts = new ArrayList<>();
        /**
         * The last script seen; a new evaluation is recorded only when the shadow's last script
         * differs from it.
         */
        private String last;

        Page(ScWebActivity web) {
            this.web = web;
            this.shadow = shadowOf(web.mHydraWebView);
            // Starts from the script evaluated during page load, so that script is never taken as
            // a reply.
            this.last = shadow.getLastEvaluatedJavascript();
        }

        void send(String json) throws Exception {
            // Posts the JSON through the same bridge path the WebView uses, then runs the looper
            // to record whatever follows at once.
            AppDriver.exec(web.mHydraWebView, json);
            collect();
        }

        JSONObject call(String json, String callbackId) throws Exception {
            return call(json, callbackId, answer -> true);
        }

        JSONObject call(String json, String callbackId, Predicate<JSONObject> done) throws Exception {
            send(json);
            return await(callbackId, done);
        }

        /** Waits for the first answer to callbackId that satisfies done. */
        JSONObject await(String callbackId, Predicate<JSONObject> done) throws Exception {
            // Replies are scripts of the form try{callbackId(<json>);}catch(error){}; the JSON
            // between prefix and suffix is parsed.
            String prefix = "try{" + callbackId + "(";
            String suffix = ");}catch(error){}";
            // Up to 200 passes with 50 ms sleeps, about ten seconds, for replies sent from
            // background threads.
            for (int i = 0; i < 200; i++) {
                collect();
                // Scans every recorded script from the start each pass, so a reply recorded
                // earlier by send still counts, and the first matching one in order wins.
                for (String script : scripts) {
                    if (script.startsWith(prefix) && script.endsWith(suffix)) {
                        JSONObject answer = new JSONObject(script.substring(prefix.length(), script.length() - suffix.length()));
                        if (done.test(answer)) {
                            return answer;
                        }
                    }
                }
                Thread.sleep(50);
            }
            // Lists every recorded script, so a failure shows what the page did receive.
            throw new AssertionError("No answer to " + callbackId + " among " + scripts);
        }

        void collect() {
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            // Recording before the loop catches a script evaluated outside the main looper since
            // the last collect.
            record();
            while (!main.isIdle()) {
                // Runs one task at a time and records after each, so a script evaluated by one
                // task is kept before a later task replaces it; if one task evaluates two scripts,
                // only the last is seen.
                main.runOneTask();
                record();
            }
        }

        private void record() {
            String script = shadow.getLastEvaluatedJavascript();
            // Compares references, not text, so a repeated script with equal text that is a new
            // string object still counts as a new evaluation.
            if (script != null && script != last) {
                scripts.add(script);
                last = script;
            }
        }
    }

    // ------------------------------------------------------------------ files, continued

    @Test
    public void filesSaveWithoutTheLegacyStoragePermissionStillSavesInTheAppsFolder() throws Exception {
        // No storage permission is granted here, and the base64 value has no data-URL prefix.
        Page page = openService();
        JSONObject reply = page.call("{\"service\":\"CustomFilePlugin\",\"action\":\"save\",\"callback\":\"cb_save\","
                + "\"params\":{\"base64\":\"5Zue5omn\",\"fileName\":\"receipt.txt\"}}", "cb_save");
        // The save still succeeds, and the reply's path is read back to check the decoded content.
        assertEquals(10000, reply.getInt("code"));
        File saved = new File(new JSONObject(reply.getString("message")).getString("path"));
        assertEquals("回执", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void downloadOfBase64DataWritesTheFileInTheChosenFolder() throws Exception {
        allowDownloads();
        Page page = openService();
        // With dataType base64 there is no URL; the plugin decodes the data itself and writes it
        // into the chosen folder.
        JSONObject reply = page.call("{\"service\":\"DownloadPlugin\",\"action\":\"download\",\"callback\":\"cb_b64\","
                + "\"params\":{\"dataType\":\"base64\",\"base64\":\"5Zue5omn\",\"downloadDir\":\"zgt-test/b64\"}}", "cb_b64");
        assertEquals(10000, reply.getInt("code"));
        // The file name is chosen by the plugin, so the folder is listed and must hold exactly one
        // file.
        File[] files = new File(Environment.getExternalStorageDirectory(), "zgt-test/b64").listFiles();
        assertNotNull(files);
        assertEquals(1, files.length);
        assertEquals("回执", new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8));
    }
}
