/*
 * Robolectric tests that drive the app through AppDriver against a local GatewayServer, which is
 * started before each test and stopped after it. They cover five areas: ad switches stored in one
 * simulated process and read in the next, push-click and plain-message handlers, a bridge call and
 * a face authentication each answered with an error, the applet login API waiting for a
 * LoginEvent, and the agreement link on the face consent screen. newProcess stands between runs
 * that must share state. It replaces the AppAdSwitchManager singleton and reloads its stored
 * snapshot, so a launch after it sees only what an earlier launch persisted.
 */
package com.briravel.zgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.widget.TextView;

import com.alnerel.hxcertcore.activity.AgreementActivity;
import com.alnerel.hxcertcore.activity.StartLiveDetectActivity;
import com.briravel.zgt.Module.ad.AppAdSwitchManager;
import com.briravel.zgt.event.LoginEvent;
import com.briravel.zgt.gateway.GatewayServer;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.ui.activity.welcome.AdvertisementActivity;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.syvonix.lib.applet.api.BaseApi;
import com.syvonix.lib.applet.client.FinAppClient;
import com.syvonix.lib.applet.interfaces.ICallback;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.valmeza.ifaa.AuthStatusCode;
import com.valmeza.ifaa.IFAAAuthTypeEnum;
import com.valmeza.ifaa.IFAABaseInfo;
import com.valmeza.ifaa.auth.IfaaAuthHandler;
import com.valmeza.ifaa.bean.IFAAResult;
import com.valmeza.ifaa.biz.IFAACallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Vendor pieces: splash-ad switch from the special config, push clicks, trusted-identity calls. */
@RunWith(RobolectricTestRunner.class)
public class VendorPiecesTest {

    /**
     * Gateway for the current test only; each test gets a fresh one from start() and loses it in
     * stop().
     */
    private GatewayServer gateway;
    private Application app;

    @Before
    public void start() throws Exception {
        // Started before anything launches, so every request the app makes during a test reaches
        // this server.
        gateway = AppDriver.startGateway();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() {
        AppDriver.stop(gateway);
    }

    @Test
    public void splashSwitchFetchedInOneRunShowsTheAdScreenInTheNext() throws Exception {
        // Publishes two special-config groups under this id: one with a master switch and a daily
        // splash cap of "3", one naming the splash ad type; the app fetches them on its first
        // launch.
        gateway.setSpecialGroups("1777432359639", Arrays.asList(
                GatewayServer.group("广告配置", Arrays.asList(GatewayServer.apply("总开关", "开启", null),
                        GatewayServer.apply("开屏每日上限", "3", null))),
                GatewayServer.group("开屏广告", Arrays.asList(GatewayServer.apply("开屏", "自研", null)))));
        SpUtil.getInstance().encode("AD_STATIC", true);
        // Clears any switch manager left by an earlier test, so the first run starts from no
        // stored snapshot.
        newProcess();

        // This run starts with no stored switches: ads stay off and the start goes straight home.
        AppDriver.launchToHome();
        SharedPreferences prefs = app.getSharedPreferences("app_ad_switch_pref", 0);
        // Storing the fetched switches happens after home shows, so the test polls the preference
        // file; the assertion then states the failure plainly if polling ended without the key.
        AppDriver.await(() -> prefs.contains("app_ad_switch_snapshot"));
        assertTrue("the fetched switches were not stored", prefs.contains("app_ad_switch_snapshot"));

        // The second simulated process loads the snapshot written during the first run, which is
        // what lets the welcome screen choose the ad screen.
        newProcess();
        Activity welcome = AppDriver.launch();
        AppDriver.idle();
        // Takes the first intent the welcome screen started; with the loaded switches it must
        // target AdvertisementActivity rather than home.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AdvertisementActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pushClickWithExtraOpensHomeWithTheNotice() throws Exception {
        AppDriver.launchToHome();
        PushAgent agent = PushAgent.getInstance(app);
        // The click handler is set during start-up, so the test waits until the agent holds one
        // before using it.
        AppDriver.await(() -> agent.getNotificationClickHandler() != null);
        // Drains every intent queued by the start, so the intent read after the click can only
        // come from the click.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop the screens of the start
        }

        // The payload carries an extra object with isShowDetails "1" and value "3"; both must
        // reach the HomeActivity intent unchanged, along with isNoticeOpen "1".
        UMessage click = new UMessage(new JSONObject()
                .put("extra", new JSONObject().put("isShowDetails", "1").put("value", "3")));
        // Calls the handler directly, as the push SDK would when the user taps a notification.
        agent.getNotificationClickHandler().dealWithCustomAction(app, click);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the click opened nothing", opened);
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("isNoticeOpen"));
        assertEquals("1", opened.getStringExtra("isShowDetails"));
        assertEquals("3", opened.getStringExtra("value"));
    }

    @Test
    public void plainPushMessageWithoutCustomFieldIsHandled() throws Exception {
        AppDriver.launchToHome();
        PushAgent agent = PushAgent.getInstance(app);
        AppDriver.await(() -> agent.getMessageHandler() != null);

        // A message with only a title and no custom field; the test has no assertions and passes
        // only if neither handler call throws.
        UMessage plain = new UMessage(new JSONObject().put("title", "通知"));
        plain.title = "通知";
        plain.text = "今日办件已受理";
        agent.getMessageHandler().getNotification(app, plain);
        agent.getMessageHandler().dealWithCustomMessage(app, plain);
    }

    @Test
    public void trustedIdentityLoginAnswersTheSdkRefusal() throws Exception {
        // setup() runs create, start and resume, so the page's webView is ready for bridge calls.
        ActivityController<PkiTest.PageActivity> page = Robolectric.buildActivity(PkiTest.PageActivity.class).setup();
        try {
            AppDriver.exec(page.get().webView, "{\"service\":\"KxrzPlugin\",\"action\":\"h5Login\",\"callback\":\"cb_kx\","
                    + "\"params\":{\"uid\":\"u-1001\"}}");
            // The outer code 10000 wraps the plugin's own answer, which arrives as a JSON string
            // in message with its own code 9001 and text.
            JSONObject reply = AppDriver.awaitAnswer(page.get().webView, "cb_kx");
            assertEquals(10000, reply.getInt("code"));
            JSONObject result = new JSONObject(reply.getString("message"));
            assertEquals(9001, result.getInt("code"));
            assertEquals("可信认证服务不可用", result.getString("msg"));
        } finally {
            // Runs the rest of the lifecycle even when an assertion above fails.
            page.pause().stop().destroy();
        }
    }

    /**
     * A new process: the switch manager is made afresh and, as MyApplication.onCreate does,
     * loads the switches stored by an earlier run.
     */
    private void newProcess() throws Exception {
        // AppDriver.reset clears the static field named "instance", so the next getInstance builds
        // a new manager with no switches in memory.
        AppDriver.reset(AppAdSwitchManager.class, "instance");
        AppAdSwitchManager.getInstance().loadSessionSnapshot(app);
    }

    @Test
    public void anAppletThatAsksTwiceForALoginGetsTheTokenOnceTheUserLogsIn() throws Exception {
        // Logged out first, so neither call below can be answered until the login event arrives.
        AppDriver.logOut();
        AppDriver.launchToHome();
        BaseApi api = FinAppClient.INSTANCE.getExtensionApiManager().getRegisteredApis().get("zgtLogin");
        List<String> answers = new ArrayList<>();
        ICallback callback = new ICallback() {
            public void onSuccess(JSONObject result) { answers.add(result.optString("token")); }
            public void onFail(JSONObject result) { answers.add("fail"); }
            public void onFail() { answers.add("fail"); }
            public void startActivityForResult(Intent intent, int requestCode) { }
        };
        // Two requests stay pending while logged out; the expected list has one entry, so the two
        // must together yield a single token answer and no fail.
        api.invoke("zgtLogin", new JSONObject(), callback);
        api.invoke("zgtLogin", new JSONObject(), callback);
        // logIn returns the token the gateway issued for this phone number, the value the applet
        // must receive.
        String token = AppDriver.logIn(gateway, "13800000001");
        LoginEvent login = new LoginEvent();
        // The applet API reacts to a LoginEvent whose msg is "login_service"; the event is posted
        // by hand after logging in.
        login.setMsg("login_service");
        EventBus.getDefault().post(login);
        AppDriver.idle();
        // Any second answer, a "fail", or a token other than the one just issued makes this list
        // differ.
        assertEquals(List.of(token), answers);
    }

    @Test
    public void anAppletAskingForTheLoginOfAUserWhoseInfoCannotBeFetchedIsAnswered() throws Exception {
        AppDriver.launchToHome();
        AppDriver.logIn(gateway, "13800000001");
        BaseApi api = FinAppClient.INSTANCE.getExtensionApiManager().getRegisteredApis().get("zgtLogin");
        List<String> answers = new ArrayList<>();
        // Stopping the gateway after login makes the user-info request behind zgtLogin fail, which
        // must still reach the callback.
        gateway.stop();
        api.invoke("zgtLogin", new JSONObject(), new ICallback() {
            public void onSuccess(JSONObject result) { answers.add("success"); }
            public void onFail(JSONObject result) { answers.add("fail"); }
            public void onFail() { answers.add("fail"); }
            public void startActivityForResult(Intent intent, int requestCode) { }
        });
        // The failure arrives asynchronously once the request to the stopped gateway errors out.
        AppDriver.await(() -> !answers.isEmpty());
        assertEquals(List.of("fail"), answers);
    }

    @Test
    public void theAgreementTitleOnTheFaceConsentScreenOpensTheAgreement() throws Exception {
        ActivityController<StartLiveDetectActivity> consent = Robolectric.buildActivity(StartLiveDetectActivity.class).setup();
        try {
            // The id comes from the identity library's R class, not the app's.
            TextView agreement = consent.get().findViewById(com.alnerel.hxcertcore.R.id.app_agreement);
            Spanned text = (Spanned) agreement.getText();
            // Clicks the first clickable span in the agreement text; the text must hold at least
            // one, or indexing throws.
            text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(agreement);
            Intent opened = shadowOf(consent.get()).getNextStartedActivity();
            assertNotNull("the title opened nothing", opened);
            // ComponentName compares both package and class, so the intent must name exactly
            // AgreementActivity.
            assertEquals(new ComponentName(consent.get(), AgreementActivity.class), opened.getComponent());
        } finally {
            consent.pause().stop().destroy();
        }
    }

    @Test
    public void aFaceAuthenticationTheTeeFailsIsAnsweredWithItsError() throws Exception {
        IFAABaseInfo info = new IFAABaseInfo(app, IFAAAuthTypeEnum.AUTHTYPE_FACE);
        info.setUserID("u-1001");
        List<String> answers = new ArrayList<>();
        // The challenge JSON is Base64 encoded with NO_WRAP, so no line breaks end up inside the
        // server message.
        String challenge = Base64.encodeToString("{\"challenge\":\"c-1\"}".getBytes(), Base64.NO_WRAP);
        // The server message has code "0000" and the encoded challenge as msg; the handler goes on
        // to the authentication step and reports through onResult.
        new IfaaAuthHandler(info).handleServerMessage(new JSONObject().put("code", "0000").put("msg", challenge).toString(),
                new IFAACallback() {
                    public void onStatus(AuthStatusCode status) { }
                    public void onResult(IFAAResult result) { answers.add(result.getCode() + " " + result.getMsg()); }
                });
        // The stand-in has no TEE: it answers RESULT_TEE_INVOKE_RETURN_NULL.
        assertEquals(List.of("17 TEE调用返回空"), answers);
    }
}
