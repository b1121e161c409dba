/*
 * Runs the app's PKI code under Robolectric against local servers and fixed inputs, and checks
 * what comes back. A page's Bluetooth-key sign call goes through a test screen and the container's
 * plugins until the licence check refuses it. Other tests cover QR and OAuth authorisation, the
 * gateway HTTP client's answer, abort and timeout handling, and cloud certificate applies. They
 * also cover SVS and trust-list encoding, soft and SM2 keys, and P10 key files. One static
 * PkiServer is started and the cert.appId and cert.address properties are set once before every
 * test, and the server is stopped after the last one. The page field holds the screen a test
 * opened and is torn down after each test, while private helpers build keys, certificates, key
 * files and listeners.
 */
package com.briravel.zgt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.briravel.zgt.hydra.control.HydraPluginHelper;
import com.briravel.zgt.pki.PkiServer;
import com.iflytek.hydra.framework.Hydra;
import com.iflytek.hydra.framework.HydraContainer;

import app.cert.apply.ApplyCertThread;
import app.cert.core.storage.AppDirs;

import com.byzk.cloudsignsdk.retrofit.OnLoadingListener;
import com.byzk.cloudsignsdk.vo.ResultVO;

import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.extension.ExtendedKeyUsageExt;
import cn.com.talvevo.ida.util.pki.pkcs.CTL;
import cn.com.talvevo.ida.util.pki.svs.v1.SVSException;
import cn.com.talvevo.ida.util.pki.svs.v1.SVSRequest;
import cn.com.talvevo.ida.util.pki.svs.v1.request.impl.SignDataRequest;
import cn.com.talvevo.mctk.lincense.exception.PNXLicException;
import cn.com.talvevo.pnxclient.PNXClientContext;
import cn.com.talvevo.pnxclient.auth.AuthAskSupport;
import cn.com.talvevo.pnxclient.exception.PNXClientException;
import cn.com.talvevo.pnxclient.pojo.AuthResult;
import cn.com.talvevo.mctk.lincense.util.LicUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Date;

/**
 * PKI part: the Bluetooth-key sign call a page makes through the web container stops at the MCTK
 * licence check; SVS requests and certificate trust lists survive their own encoding.
 */
@RunWith(RobolectricTestRunner.class)
public class PkiTest {

    /**
     * Written as the secure ANDROID_ID before code that reads the device identity; the forged
     * licence test also signs this same string, so the signed id and the id the device reports
     * agree.
     */
    private static final String DEVICE_ID = "5f1c9a2be04d7731";
    /**
     * Published as the cert.appId property, so stored certificate paths begin with it, e.g.
     * zgt-test-cert18123/zgt-test-cert_13812345678 for the number 13812345678.
     */
    private static final String CERT_APP_ID = "zgt-test-cert";

    /** The outside PKI servers; the app reads the cloud certificate server's address at its start. */
    private static PkiServer pki;

    /**
     * Controller of the screen the current test opened; it stays null in tests that never open
     * one, which closePage checks for.
     */
    private ActivityController<PageActivity> page;

    /**
     * Runs once for the whole class, so every test shares the same servers and property values.
     */
    @BeforeClass
    public static void startPkiServers() throws Exception {
        pki = PkiServer.start();
        // Both properties are set before any test runs, so code that reads them at its start
        // already sees the local gateway instead of a remote address.
        System.setProperty("cert.appId", CERT_APP_ID);
        System.setProperty("cert.address", "http://127.0.0.1:" + pki.gatewayPort());
    }

    /**
     * Runs after the last test, so the servers live across all of them.
     */
    @AfterClass
    public static void stopPkiServers() {
        pki.stop();
    }

    /** A screen hosting the container and the app's plugin table, as ScBaseWebActivity.hydraLoadUrl does. */
    public static class PageActivity extends Activity implements HydraContainer {
        /**
         * Package-visible so tests reach it through page.get().webView, both to send a page call
         * into it and to wait for the answer on a named callback.
         */
        WebView webView;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Builds the container for the sign.html asset, adds the app's plugin table to it and
            // only then places its view inside a FrameLayout that is the content view, so the
            // screen is complete when setup() returns.
            super.onCreate(savedInstanceState);
            FrameLayout group = new FrameLayout(this);
            setContentView(group);
            Hydra hydra = new Hydra(this, "file:///android_asset/sign.html");
            new HydraPluginHelper().addAllPlugin(hydra);
            webView = (WebView) hydra.getView();
            group.addView(webView);
        }

        /**
         * HydraContainer asks for the hosting activity; this screen is its own.
         */
        @Override
        public Activity getActivity() {
            return this;
        }
    }

    /**
     * Runs after every test. The null check covers tests that never built a page, and pause, stop
     * and destroy drive the lifecycle down in that order.
     */
    @After
    public void closePage() {
        if (page != null) {
            page.pause().stop().destroy();
        }
    }

    @Test
    public void bluetoothKeySignIsRefusedByTheLicenceCheck() throws Exception {
        // The refusal's code must be this one, and the licence file must still be absent
        // afterwards: refusing did not write a licence to disk.
        assertEquals("C0400016", signWithBluetoothKey().getErrorCode());
        assertFalse(LicUtil.getLicFile(RuntimeEnvironment.getApplication()).exists());
    }

    @Test
    public void licenceFileSignedWithAKeyOfOnesOwnIsRefused() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The device must report the same id that is signed and stored in the file below.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        KeyPair own = rsaKeyPair();
        // Signs the device id with a newly made RSA key that the app has never seen.
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(own.getPrivate());
        signer.update(DEVICE_ID.getBytes());
        org.bouncycastle.asn1.ASN1EncodableVector fields = new org.bouncycastle.asn1.ASN1EncodableVector();
        // The file is a DER SEQUENCE of five OCTET STRINGs in this order: "true", the device id,
        // the Base64 of the signature, "RSA_Public" and the encoded public key that verifies that
        // signature.
        for (byte[] field : new byte[][]{"true".getBytes(), DEVICE_ID.getBytes(),
                java.util.Base64.getEncoder().encode(signer.sign()), "RSA_Public".getBytes(), own.getPublic().getEncoded()}) {
            fields.add(new org.bouncycastle.asn1.DEROctetString(field));
        }
        // Written to the very path LicUtil.getLicFile gives, so the sign call below finds this
        // file instead of none.
        java.nio.file.Files.write(LicUtil.getLicFile(app).toPath(), new org.bouncycastle.asn1.DERSequence(fields).getEncoded());

        // The file's own key is not taken: only the built-in one verifies, and this build has none.
        assertEquals("C0400006", signWithBluetoothKey().getErrorCode());
    }

    @Test
    public void deniedLocationPermissionShowsThePluginsRefusal() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // No permissions are granted here, unlike in signWithBluetoothKey, so the plugin has to
        // ask for them.
        page = Robolectric.buildActivity(PageActivity.class).setup();
        // The same connectDevice call as the sign helper, without key type or alias; the run never
        // gets past permissions.
        AppDriver.exec(page.get().webView, "{\"service\":\"BlueToothPlugin\",\"action\":\"connectDevice\",\"callback\":\"cb_sign\","
                + "\"params\":{\"deviceSN\":\"HT-UKEY-01\",\"sourceTxt\":\"pay 100\",\"pingContent\":\"123456\"}}");
        AppDriver.idle();

        // The system asks for location; the person refuses (and may be asked again).
        ShadowActivity.IntentForResult asked = shadowOf(page.get()).getNextStartedActivityForResult();
        assertNotNull("location was not asked for", asked);
        String[] permissions = asked.intent.getStringArrayExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // With a rationale allowed for each permission, the code sees the refusal that may be
        // asked again rather than one the person will not be asked again.
        for (String permission : permissions) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        // One PERMISSION_DENIED for each permission asked, so the results array lines up with the
        // permissions array.
        int[] denied = new int[permissions.length];
        java.util.Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
        // The result goes to the first fragment of the screen's fragment manager, which is where
        // this test expects the request to have come from; the request code is handed back
        // unchanged.
        page.get().getFragmentManager().getFragments().get(0).onRequestPermissionsResult(asked.requestCode, permissions, denied);
        AppDriver.idle();

        // The plugin's refusal must appear as a toast with exactly this text.
        assertEquals("获得位置权限后才能使用该服务", AppDriver.toast());
    }

    /** A page's Bluetooth-key sign call: it fails to initialise the key; returns the licence check's refusal. */
    private PNXLicException signWithBluetoothKey() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Grants location, Bluetooth and storage permissions before the screen opens, so the call
        // never stops at a permission request and goes on to scan for the key.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page = Robolectric.buildActivity(PageActivity.class).setup();
        WebView webView = page.get().webView;

        // Asks the plugin to connect to the key named HT-UKEY-01 and sign "pay 100" with PIN
        // 123456, as an SM2 key with an empty defaultAilas; the answer comes back on callback
        // cb_sign.
        AppDriver.exec(webView, "{\"service\":\"BlueToothPlugin\",\"action\":\"connectDevice\",\"callback\":\"cb_sign\","
                + "\"params\":{\"deviceSN\":\"HT-UKEY-01\",\"sourceTxt\":\"pay 100\",\"pingContent\":\"123456\","
                + "\"defaultKeyType\":\"SM2\",\"defaultAilas\":\"\"}}");
        AppDriver.idle();

        // The system's discovery finds the key by the name the page asked for.
        BluetoothDevice key = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(key).setName("HT-UKEY-01");
        // Discovery start is announced and idled first, then the found device, in the same order
        // the system sends them.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        AppDriver.idle();
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, key));

        JSONObject reply = AppDriver.awaitAnswer(webView, "cb_sign");
        // The reply carries code 10000, and its message is itself a JSON string, parsed again to
        // read errorCode -1 and the plugin's initialisation error text.
        assertEquals(10000, reply.getInt("code"));
        JSONObject error = new JSONObject(reply.getString("message"));
        assertEquals(-1, error.getInt("errorCode"));
        assertEquals("蓝牙ukey初始化失败", error.getString("errorMsg"));

        // It was the licence check that refused: no stored licence and no licence server given.
        PNXLicException refusal = null;
        // Goes through every log entry under the licence check's tag; when several carry a
        // PNXLicException, the last one is kept.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(LicUtil.TAG)) {
            if (item.throwable instanceof PNXLicException) {
                refusal = (PNXLicException) item.throwable;
            }
        }
        assertNotNull("the licence check was not reached", refusal);
        return refusal;
    }

    @Test
    public void qrAuthorisationAndOAuthCodeComeBackForACertificateIssuedOnTheDevice() throws Exception {
        // The application behind the gateway: any HTTP service will do, here the gateway's own port.
        pki.addApp("oa-1", "OA", "oa", "127.0.0.1:" + pki.gatewayPort());
        android.app.Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        // The client context is bound to the device id written just above.
        PNXClientContext pnx = PNXClientContext.getInstance(app, "0");
        // Issues an RSA 2048 certificate from the local CA with PIN 111111; the alias it returns
        // is what the logins below name.
        String alias = pnx.createCertSupport().genRSACert("zhang-san", "111111", "127.0.0.1", pki.caPort(), 2048);
        AuthAskSupport auth = pnx.createAuthAskSupport();

        assertTrue(auth.authLogin("127.0.0.1", pki.gatewayPort(), alias, "111111"));
        // The server makes the QR code for oa-1, and after authorisation it records the
        // certificate subject that approved it.
        assertTrue(auth.QRAuthorize(pki.qrCode("oa-1"), ""));
        assertEquals("C=CN,CN=zhang-san", pki.authorizedBy("oa-1"));
        // The attribute answer is Base64 text; once decoded it must name the certificate's
        // subject.
        String attributes = new String(java.util.Base64.getDecoder().decode(auth.getAppAttribute("127.0.0.1", pki.gatewayPort(), "oa")));
        assertTrue(attributes, attributes.contains("subject:C=CN,CN=zhang-san"));
        // The returned string serves as the host:port of a URL, so a GET of /clientAsk through the
        // proxy must reach the gateway and answer with an authplugins element.
        String proxy = auth.createLocalProxyServer("OA", 0);
        try (java.io.InputStream in = new java.net.URL("http://" + proxy + "/clientAsk").openStream()) {
            assertTrue(new String(in.readAllBytes()).contains("<authplugins>"));
        }
        // Closing the proxy reports 0.
        assertEquals(0, auth.closeLocalProxyServer(proxy));

        // Second login form: client id and redirect URI are given too, and the token in the result
        // is the input for asking for a code.
        AuthResult login = auth.authLogin("127.0.0.1", pki.gatewayPort(), "client-1", "https://oa/cb", alias, "111111");
        String code = auth.oauthForCode("127.0.0.1", pki.gatewayPort(), login.getToken(), "client-1", "https://oa/cb");
        // Redeeming the code with the same client id and redirect URI gives back the subject of
        // the certificate that logged in.
        assertEquals("C=CN,CN=zhang-san", pki.redeemCode(code, "client-1", "https://oa/cb"));
        // A token the gateway never issued must raise PNXClientException with this error code;
        // returning a code fails the test.
        try {
            auth.oauthForCode("127.0.0.1", pki.gatewayPort(), "forged-token", "client-1", "https://oa/cb");
            throw new AssertionError("a forged token got a code");
        } catch (PNXClientException e) {
            assertEquals("C0000503", e.getErrorCode());
        }
    }

    @Test
    public void gatewayAnswerComesBackAsTheServerSentIt() throws Exception {
        // The CA's trust becomes the process's default first: the client built here keeps the default trust it meets.
        pki.caPort();
        // The library gets the application context before the connection is built.
        cn.com.talvevo.android.ida.util.ini.PKIConstant.setAndroidContext(RuntimeEnvironment.getApplication());
        // GBK body with CRLF, LF and non-ASCII text, compared byte for byte, so the client must
        // pass on the answer without re-encoding it or changing line endings.
        byte[] body = "<?xml version=\"1.0\" encoding=\"GBK\"?>\r\n<message>\n<head><errCode>0</errCode><errMsg>成功</errMsg></head>\n</message>\n"
                .getBytes("GBK");
        com.sun.net.httpserver.HttpServer server = serve(body);
        try {
            cn.com.talvevo.pnxclient.net.ConnectParam param = new cn.com.talvevo.pnxclient.net.ConnectParam(
                    "127.0.0.1", server.getAddress().getPort(), "answer", 0);
            assertArrayEquals(body, cn.com.talvevo.pnxclient.net.ConnectFactory.getConnect("httpclient").connServer(param));
        } finally {
            server.stop(0);
        }
    }

    /** A local HTTP server that answers every request with body. */
    private static com.sun.net.httpserver.HttpServer serve(byte[] body) throws java.io.IOException {
        // Port 0 lets the system pick a free port, which callers read back from getAddress(); a
        // backlog of 0 leaves the queue length at the system default.
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        // The "/" context answers every path that has no more specific context, with status 200,
        // the exact body length and the body, and then closes the exchange.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void pinDialogOfTheCertificateClientGivesBackTheTypedPin() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One-element array so the lambda can hand back either the PIN read from the box or the
        // RuntimeException it threw.
        Object[] outcome = new Object[1];
        // The dialog blocks its thread in a message loop until confirmed, so it gets a thread of its own.
        Thread shower = new Thread(() -> {
            // The thread needs its own Looper for the Handler below and for the dialog's message
            // loop.
            android.os.Looper.prepare();
            // Runs inside the dialog's loop: types the PIN and confirms.
            new android.os.Handler(android.os.Looper.myLooper()).post(() -> {
                android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
                ((android.widget.EditText) dialog.findViewById(R.id.password)).setText("111111");
                dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            });
            cn.com.talvevo.pnxclient.demo.MessageBox box = new cn.com.talvevo.pnxclient.demo.MessageBox();
            try {
                box.ShowPassWord(activity);
                outcome[0] = box.getPassWord();
            } catch (RuntimeException e) {
                outcome[0] = e;
            }
        });
        shower.start();
        // Waits at most 30 s; if the dialog never returned, outcome[0] is still null and the
        // assertion fails instead of the test hanging.
        shower.join(30000);
        assertEquals("111111", outcome[0]);
    }

    @Test
    public void gatewayRequestBuiltWhileAnotherCallerAbortsItsOwnStillGetsItsAnswer() throws Exception {
        cn.com.talvevo.android.ida.util.ini.PKIConstant.setAndroidContext(RuntimeEnvironment.getApplication());
        byte[] body = "<message><head><errCode>0</errCode></head></message>".getBytes("GBK");
        com.sun.net.httpserver.HttpServer server = serve(body);
        try {
            int port = server.getAddress().getPort();
            // A single connection object serves both calls, so the aborting call and the one being
            // built go through the same client.
            cn.com.talvevo.pnxclient.net.IConnect connect = cn.com.talvevo.pnxclient.net.ConnectFactory.getConnect("httpclient");
            cn.com.talvevo.pnxclient.net.ConnectParam finishing = new cn.com.talvevo.pnxclient.net.ConnectParam("127.0.0.1", port, "other", 0);
            // The other caller's request is marked to abort before it is sent.
            finishing.setAbort(true);
            // Overriding getBodyParams places the other call in the middle of building this
            // request: it starts and finishes before this request's body is returned.
            cn.com.talvevo.pnxclient.net.ConnectParam param = new cn.com.talvevo.pnxclient.net.ConnectParam("127.0.0.1", port, "answer", 0) {
                @Override
                public String getBodyParams() {
                    // While this request is being built, another caller's request, marked to abort, finishes.
                    Thread other = new Thread(() -> {
                        try {
                            connect.connServer(finishing);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    });
                    other.start();
                    try {
                        // Bounded wait, so the building request only continues once the other call
                        // is over or 30 s have passed.
                        other.join(30000);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                    return super.getBodyParams();
                }
            };
            // Despite the other caller's abort, this request must still get the whole body.
            assertArrayEquals(body, connect.connServer(param));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void gatewayRequestWithItsOwnTimeoutStopsWaitingWhenTheClientAlreadyExists() throws Exception {
        cn.com.talvevo.android.ida.util.ini.PKIConstant.setAndroidContext(RuntimeEnvironment.getApplication());
        byte[] body = "<message><head><errCode>0</errCode></head></message>".getBytes("GBK");
        com.sun.net.httpserver.HttpServer server = serve(body);
        // A more specific context than "/", so only the slow path sleeps 4000 ms before it
        // answers.
        server.createContext("/slow", exchange -> {
            try {
                Thread.sleep(4000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        try {
            int port = server.getAddress().getPort();
            cn.com.talvevo.pnxclient.net.IConnect connect = cn.com.talvevo.pnxclient.net.ConnectFactory.getConnect("httpclient");
            // An ordinary request first, so the shared client exists with the default read timeout.
            assertArrayEquals(body, connect.connServer(new cn.com.talvevo.pnxclient.net.ConnectParam("127.0.0.1", port, "answer", 0)));
            cn.com.talvevo.pnxclient.net.ConnectParam slow = new cn.com.talvevo.pnxclient.net.ConnectParam("127.0.0.1", port, "slow", 0);
            // The slow request gets an explicit empty body.
            slow.setBodyParams("");
            try {
                // The second argument is the request's own timeout; 1 s is well under the 4 s the
                // server waits, so a SocketTimeoutException must come out even though the shared
                // client was made with the default.
                connect.connServer(slow, 1);
                throw new AssertionError("the request waited past its 1 s timeout");
            } catch (java.net.SocketTimeoutException expected) {
                // the answer took longer than the request's own timeout
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void pkiDeviceIdTheSystemRefusesGivesTheFallbackId() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The system refuses the device id to the app, as current platforms do to all but privileged apps.
        shadowOf((android.telephony.TelephonyManager) app.getSystemService(android.content.Context.TELEPHONY_SERVICE))
                .setReadPhoneStatePermission(false);
        // When the device id is refused, the utility must give the fixed fallback "androidpad".
        assertEquals("androidpad", cn.com.talvevo.android.ida.util.pki.util.DevUtil.genDeviceId(app));
    }

    @Test
    public void mctkTestScreenOpensWithItsTwoButtons() throws Exception {
        // Opens the screen through the full setup lifecycle and tears it down in finally even when
        // an assertion fails.
        ActivityController<cn.com.talvevo.mctk.test.MainactivityTest> screen =
                Robolectric.buildActivity(cn.com.talvevo.mctk.test.MainactivityTest.class).setup();
        try {
            assertTrue(screen.get().findViewById(R.id.insert) instanceof android.widget.Button);
            assertTrue(screen.get().findViewById(R.id.sign) instanceof android.widget.Button);
        } finally {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void cloudCertificateIsAppliedForFromTheAppsStartAndStored() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        String[] outcome = new String[1];
        // Applies with type "3", number 13812345678 and PIN 246810; the listener records "issued"
        // on success or the error on failure.
        ApplyCertThread apply = new ApplyCertThread("3", "13812345678", "246810", outcomeInto(outcome));
        apply.start();
        // Waits at most 30 s; if the listener was never called, outcome[0] stays null.
        apply.join(30000);

        assertEquals("issued", outcome[0]);
        // userId is the app id, "1" and digits 2-5 of the number; the container is appId_number.
        java.io.File stored = new java.io.File(AppDirs.rootDir, CERT_APP_ID + "18123/" + CERT_APP_ID + "_13812345678/SM2256/SignCert.Data");
        // The stored file is an X.509 certificate, read through the "BC" provider.
        java.security.cert.X509Certificate cert = (java.security.cert.X509Certificate) java.security.cert.CertificateFactory
                .getInstance("X.509", "BC").generateCertificate(new java.io.FileInputStream(stored));
        // Verifying with the local CA's public key shows that CA issued it; the subject is only
        // the phone number.
        cert.verify(pki.caCertificate().getPublicKey());
        assertEquals("CN=13812345678", cert.getSubjectX500Principal().getName());
    }

    @Test
    public void svsSignRequestDecodesToTheFieldsItWasEncodedFrom() throws Exception {
        // The arguments become sign method 7, key index 3, key value "key-pin", input length 5,
        // which is the length of "hello", and the input "hello", as the asserts below read them
        // back.
        SVSRequest request = new SVSRequest(new SignDataRequest(7, 3, "key-pin".getBytes(), 5, "hello".getBytes()));
        Date time = new Date(1700000000000L);
        // A fixed time is set so the decoded time can be compared exactly.
        request.setTime(time);

        // Constructing from bytes decodes; every field below must survive the round trip.
        SVSRequest decoded = new SVSRequest(request.encode());

        // Request type 3 is not set by the test; it comes from the body type.
        assertEquals(3, decoded.getReqType());
        assertEquals(time, decoded.getTime());
        SignDataRequest body = (SignDataRequest) decoded.getRequest();
        assertEquals(7, body.getSignMethod());
        assertEquals(3, body.getKeyIndex());
        assertArrayEquals("key-pin".getBytes(), body.getKeyValue());
        assertEquals(5, body.getInDataLen());
        assertArrayEquals("hello".getBytes(), body.getInData());
    }

    @Test
    public void svsRequestWithMissingElementIsRefused() throws Exception {
        // A SEQUENCE of version, type and time only: the body is missing.
        byte[] encoded = new SVSRequest(new SignDataRequest(7, 3, new byte[1], 1, new byte[1])).encode();
        org.bouncycastle.asn1.ASN1Sequence seq = org.bouncycastle.asn1.ASN1Sequence.getInstance(encoded);
        // Keeps elements 0, 1 and 3 and drops element 2, the body, so the sequence still decodes
        // as ASN.1 but lacks a required element.
        byte[] truncated = new org.bouncycastle.asn1.DERSequence(new org.bouncycastle.asn1.ASN1Encodable[] {
                seq.getObjectAt(0), seq.getObjectAt(1), seq.getObjectAt(3)}).getEncoded();
        try {
            new SVSRequest(truncated);
            throw new AssertionError("a request without its body was accepted");
        } catch (SVSException e) {
            // The decoder must refuse with this error code and not accept the shorter sequence.
            assertEquals("01990007", e.getErrCode());
        }
    }

    @Test
    public void pki30ExceptionMessageGivesItsCodeAndItsDescription() {
        assertEquals("PK30E0100", cn.com.talvevo.ida.exception.PKI30ExceptionMessage.PK30E0100.getErrorCode());
        assertEquals("MOFPKCS7 session is null", cn.com.talvevo.ida.exception.PKI30ExceptionMessage.PK30E0100.getErrorDesc());
    }

    @Test
    public void ctlOfTwoCertificatesParsesBackToThem() throws Exception {
        JCrypto crypto = JCrypto.getInstance();
        // The soft library must be initialised before a session on it can be opened.
        crypto.initialize(JCrypto.JSOFT_LIB, null);
        Session session = crypto.openSession(JCrypto.JSOFT_LIB);
        KeyPair rootKey = rsaKeyPair();
        // Both certificates are self-signed, with serials 1 and 2; the sub is not issued by the
        // root.
        X509Cert root = new X509Cert(selfSigned(rootKey, "CN=Test Root,O=PKI Test", 1));
        X509Cert sub = new X509Cert(selfSigned(rsaKeyPair(), "CN=Test Sub,O=PKI Test", 2));

        // The session is needed because the list is signed on generation; the parsing side below
        // is built without one.
        CTL ctl = new CTL(session);
        ctl.AddCert(root);
        ctl.AddCert(sub);
        ctl.AddDig(new Mechanism("SHA1"));
        // The root's private key and certificate sign the list with SHA1withRSAEncryption,
        // separately from the SHA1 digest mechanism added above.
        ctl.AddSigner(new JKey(JKey.RSA_PRV_KEY, rootKey.getPrivate().getEncoded()), root,
                new Mechanism("SHA1withRSAEncryption"));
        ExtendedKeyUsageExt usage = new ExtendedKeyUsageExt();
        usage.addExtendedKeyUsage(ExtendedKeyUsageExt.SERVER_AUTH);
        ctl.AddKeyUsg(usage);
        ctl.SetName("trusted roots");
        Date validUntil = new Date(1800000000000L);
        ctl.SetValidDate(validUntil);
        // Name, validity, key usage, digest, certificates and signer must all be set before the
        // DER is generated.
        byte[] der = ctl.generateCTLData_DER();

        CTL parsed = new CTL();
        parsed.parseCTL(der);

        X509Cert[] certs = parsed.getCert();
        assertEquals(2, certs.length);
        // A DER SET keeps its members sorted, so the order may differ from the order added.
        java.util.Set<String> encodings = new java.util.HashSet<>();
        for (X509Cert cert : certs) {
            encodings.add(java.util.Base64.getEncoder().encodeToString(cert.getEncoded()));
        }
        assertTrue(encodings.contains(java.util.Base64.getEncoder().encodeToString(root.getEncoded())));
        assertTrue(encodings.contains(java.util.Base64.getEncoder().encodeToString(sub.getEncoded())));
        assertEquals("trusted roots", parsed.getName());
        assertEquals(validUntil, parsed.getValidDate());
        assertEquals("SHA1", parsed.getDig().getMechanismType());
        // Exactly one signer, the root added above, must come back.
        assertEquals(1, parsed.getSigner().size());
    }

    @Test
    public void softKeyPairForAnEcdsaMechanismIsAnEcKeyOnItsCurveThatSigns() throws Exception {
        JCrypto crypto = JCrypto.getInstance();
        crypto.initialize(JCrypto.JSOFT_LIB, null);
        Session session = crypto.openSession(JCrypto.JSOFT_LIB);

        // The mechanism name selects the secp256r1 curve; 256 is the key size passed in.
        cn.com.talvevo.ida.util.pki.cipher.JKeyPair pair = session.generateKeyPair(new Mechanism("ECDSA_secp256r1_der"), 256);

        assertEquals(JKey.ECDSA_PRV_KEY, pair.getPrivateKey().getKeyType());
        // The public key bytes must parse as an X.509 SubjectPublicKeyInfo through the standard EC
        // key factory.
        java.security.interfaces.ECPublicKey pub = (java.security.interfaces.ECPublicKey) java.security.KeyFactory.getInstance("EC")
                .generatePublic(new java.security.spec.X509EncodedKeySpec(pair.getPublicKey().getKey()));
        // Comparing the group order with secp256r1's n checks that the key lies on that curve, not
        // only that it is an EC key.
        assertEquals(org.bouncycastle.jce.ECNamedCurveTable.getParameterSpec("secp256r1").getN(), pub.getParams().getOrder());
        // A sign and verify round trip over the same bytes shows the pair's two halves belong
        // together.
        byte[] signature = session.sign(new Mechanism("SHA256withECDSA"), pair.getPrivateKey(), "pay 100".getBytes());
        assertTrue(session.verifySign(new Mechanism("SHA256withECDSA"), pair.getPublicKey(), "pay 100".getBytes(), signature));
    }

    @Test
    public void sm2FileParsedOnAnotherThreadLeavesThisThreadsCertificateAndKey() throws Exception {
        byte[] first = sm2File("CN=First");
        byte[] second = sm2File("CN=Second");
        // SMFileTool is read through static getters after parsing, so the certificate and key must
        // be read on the same thread that parsed.
        cn.com.talvevo.ida.util.pki.util.SMFileTool.parseSMFile(first, "111111");
        JKey firstKey = cn.com.talvevo.ida.util.pki.util.SMFileTool.getPrvKey();
        // Meanwhile another import parses its own key file.
        Thread other = new Thread(() -> {
            try {
                cn.com.talvevo.ida.util.pki.util.SMFileTool.parseSMFile(second, "111111");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        other.start();
        // Bounded wait, so the other parse is over before this thread checks its own results.
        other.join(30000);

        // This thread must still see the first file's subject and key bytes, not those of the file
        // parsed on the other thread.
        assertEquals("CN=First", cn.com.talvevo.ida.util.pki.util.SMFileTool.getCert().getSubject());
        assertArrayEquals(firstKey.getKey(), cn.com.talvevo.ida.util.pki.util.SMFileTool.getPrvKey().getKey());
    }

    /** An SM2 key file with password 111111, as the app stores one, for a new key and a self-signed certificate. */
    private static byte[] sm2File(String dn) throws Exception {
        // The Bouncy Castle provider is passed to each call directly rather than looked up by
        // name.
        java.security.Provider bc = new org.bouncycastle.jce.provider.BouncyCastleProvider();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", bc);
        generator.initialize(new java.security.spec.ECGenParameterSpec("sm2p256v1"));
        KeyPair keys = generator.generateKeyPair();
        // The algorithm identifier is paired with the SM3withSM2 signer, so the algorithm the
        // certificate names matches how it is signed; unlike the RSA case, it carries no
        // parameters.
        X509Cert cert = new X509Cert(selfSigned(keys, dn, 1, new org.bouncycastle.asn1.x509.AlgorithmIdentifier(
                new org.bouncycastle.asn1.ASN1ObjectIdentifier("1.2.156.10197.1.501")), Signature.getInstance("SM3withSM2", bc)));
        // The key file is written with password 111111, the password the test passes to
        // parseSMFile.
        return cn.com.talvevo.ida.util.pki.util.SMFileTool.genSM2FileFromJIT("111111", cert,
                new JKey(JKey.SM2_PRV_KEY, keys.getPrivate().getEncoded()));
    }

    @Test
    public void p10RequestWithSubjectStoresNoPasswordBesideTheKeyAndTheImportPasswordStillMatches() throws Exception {
        // A new temporary directory, so the .softpub file written here is the only one in it.
        java.io.File dir = java.nio.file.Files.createTempDirectory("p10").toFile();
        java.io.File pub = new java.io.File(dir, "tmp.softpub");
        cn.com.talvevo.android.ida.util.pki.keystore.KeyStoreManager ksm = new cn.com.talvevo.android.ida.util.pki.keystore.KeyStoreManager();
        // The private key password must be set before the key pair and request are made.
        ksm.setPrivateKeyPassWord("246810");
        // Arguments: public file, private file, subject, alias "tmp", algorithm RSA and key size
        // 1024.
        ksm.genP10RequestWithSubject(pub.getPath(), new java.io.File(dir, "tmp.softpri").getPath(), "CN=zhang-san", "tmp", "RSA", 1024);

        // The public file's bytes must not contain the password in plain text.
        assertFalse(new String(java.nio.file.Files.readAllBytes(pub.toPath())).contains("246810"));
        // The first entry read for the .softpub suffix is the file just written, since the
        // directory holds nothing else.
        cn.com.talvevo.pnxclient.util.PubFileVo stored = cn.com.talvevo.pnxclient.util.FileUtil.getPubFileContent(dir.getPath(), ".softpub").get(0);
        // The stored entry must accept the right password and reject a different one.
        assertTrue(stored.isEquals("246810"));
        assertFalse(stored.isEquals("135790"));
    }

    private static KeyPair rsaKeyPair() throws Exception {
        // A 1024-bit RSA pair from the default provider, used both to sign certificates and as
        // their keys.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        return generator.generateKeyPair();
    }

    /** A self-signed SHA256withRSA certificate, built with Bouncy Castle's ASN.1 classes. */
    private static byte[] selfSigned(KeyPair keys, String dn, long serial) throws Exception {
        // The SHA256withRSA identifier carries an explicit NULL as its parameters.
        return selfSigned(keys, dn, serial, new org.bouncycastle.asn1.x509.AlgorithmIdentifier(
                org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers.sha256WithRSAEncryption,
                org.bouncycastle.asn1.DERNull.INSTANCE), Signature.getInstance("SHA256withRSA"));
    }

    /** A self-signed certificate whose signature algorithm is alg, signed by signer. */
    private static byte[] selfSigned(KeyPair keys, String dn, long serial,
            org.bouncycastle.asn1.x509.AlgorithmIdentifier alg, Signature signer) throws Exception {
        org.bouncycastle.asn1.x509.V3TBSCertificateGenerator tbs = new org.bouncycastle.asn1.x509.V3TBSCertificateGenerator();
        tbs.setSerialNumber(new org.bouncycastle.asn1.ASN1Integer(BigInteger.valueOf(serial)));
        // Issuer and subject are the same name, which is what makes the certificate self-signed;
        // validity runs between two fixed instants.
        tbs.setIssuer(new org.bouncycastle.asn1.x500.X500Name(dn));
        tbs.setSubject(new org.bouncycastle.asn1.x500.X500Name(dn));
        tbs.setStartDate(new org.bouncycastle.asn1.x509.Time(new Date(1700000000000L)));
        tbs.setEndDate(new org.bouncycastle.asn1.x509.Time(new Date(1900000000000L)));
        // The TBS carries the same algorithm identifier that is placed outside it below, so the
        // two agree.
        tbs.setSignature(alg);
        tbs.setSubjectPublicKeyInfo(org.bouncycastle.asn1.x509.SubjectPublicKeyInfo.getInstance(keys.getPublic().getEncoded()));
        org.bouncycastle.asn1.x509.TBSCertificate body = tbs.generateTBSCertificate();
        signer.initSign(keys.getPrivate());
        // The signature covers the DER encoding of the TBS part.
        signer.update(body.getEncoded(org.bouncycastle.asn1.ASN1Encoding.DER));
        // Builds the X.509 Certificate SEQUENCE: TBS, algorithm identifier, signature as a BIT
        // STRING.
        return new org.bouncycastle.asn1.DERSequence(new org.bouncycastle.asn1.ASN1Encodable[] {
                body, alg, new org.bouncycastle.asn1.DERBitString(signer.sign())}).getEncoded();
    }

    @Test
    public void ctlWithoutKeyUsageOrNameParsesBackWithItsSha512Digest() throws Exception {
        JCrypto crypto = JCrypto.getInstance();
        crypto.initialize(JCrypto.JSOFT_LIB, null);
        KeyPair rootKey = rsaKeyPair();
        X509Cert root = new X509Cert(selfSigned(rootKey, "CN=Test Root,O=PKI Test", 1));
        // Only a certificate, a digest, a signer and a validity date are set; no key usage and no
        // name.
        CTL ctl = new CTL(crypto.openSession(JCrypto.JSOFT_LIB));
        ctl.AddCert(root);
        ctl.AddDig(new Mechanism("SHA512"));
        ctl.AddSigner(new JKey(JKey.RSA_PRV_KEY, rootKey.getPrivate().getEncoded()), root,
                new Mechanism("SHA1withRSAEncryption"));
        Date validUntil = new Date(1800000000000L);
        ctl.SetValidDate(validUntil);

        CTL parsed = new CTL();
        parsed.parseCTL(ctl.generateCTLData_DER());

        assertEquals(validUntil, parsed.getValidDate());
        // The SHA512 digest must come back under that exact mechanism name.
        assertEquals("SHA512", parsed.getDig().getMechanismType());
    }

    @Test
    public void cloudCertificateApplyWithAnIniWithoutCountReportsTheReadFailure() throws Exception {
        // A msskf.ini under the storage root whose Total section has a count key with no value.
        java.io.File ini = new java.io.File(AppDirs.rootDir, "msskf.ini");
        // The storage root may not exist yet; without it the write would fail.
        ini.getParentFile().mkdirs();
        java.nio.file.Files.write(ini.toPath(), "[ErrorLog]\nlogfile=skf.log\n\n[Total]\nnum=\n".getBytes());
        String[] outcome = new String[1];
        try {
            ApplyCertThread apply = new ApplyCertThread("3", "13912345678", "246810", outcomeInto(outcome));
            apply.start();
            apply.join(30000);
        } finally {
            // Deleted in finally so later tests do not find this file.
            ini.delete();
        }

        // The apply must fail with the code for a msskf.ini that cannot be read.
        assertEquals(com.byzk.cloudsignsdk.common.ResultEnum.APPLY_CERT_GET_MSSKF_INI_ERROR1.getCode(), outcome[0]);
    }

    @Test
    public void cloudCertificateStartOnALeftoverEmptyContainerReportsTheFailure() throws Exception {
        // An earlier apply left the container without keys.
        String userId = CERT_APP_ID + "17123";
        String container = CERT_APP_ID + "_13712345678";
        // Only directories are made, so the container exists but holds no keys.
        new java.io.File(AppDirs.rootDir, userId + "/" + container).mkdirs();
        String[] outcome = new String[1];
        // Calls the start listener's onComplete directly with null, going straight to container
        // creation; the empty string is passed to ApplyCertContext as it stands.
        new app.cert.apply.ApplyCertStartListener(new app.cert.apply.ApplyCertContext(container, "3", "13712345678", "", "246810"),
                userId, outcomeInto(outcome)).onComplete(null);

        // The expected value is the create-container error code with the SAR_CONTAINER_EXISTS
        // value appended.
        assertEquals(com.byzk.cloudsignsdk.common.ResultEnum.APPLY_CERT_CRYPT_API_CREATE_CONTAINER_ERROR1.getCode()
                + app.cert.core.crypto.CryptoDevice.SAR_CONTAINER_EXISTS, outcome[0]);
    }

    /**
     * The listener writes to slot 0: "issued" on success, with the ResultVO ignored, or the error
     * string on failure.
     */
    private static OnLoadingListener outcomeInto(String[] outcome) {
        return new OnLoadingListener() {
            @Override
            public void onComplete(ResultVO resultVO) {
                outcome[0] = "issued";
            }

            @Override
            public void onFailure(String error) {
                outcome[0] = error;
            }
        };
    }
}
