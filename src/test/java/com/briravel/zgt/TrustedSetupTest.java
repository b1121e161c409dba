/*
 * Robolectric tests of the trusted call setup screens and the certificate page. They cover the
 * splash → settings → login flow that binds a number with an SMS code, a wrong code, the
 * permission rows and switch, dual-SIM choices, the saved subscription id, logout on SIM removal,
 * country selection, and a web plugin message that opens HXCertCoreActivity. Most tests first call
 * grantSetupPermissions, which leaves one ready SIM in slot 0. requestCode types PHONE, asks for a
 * code and reads it back from the "ChakenSdk" log, and enterCodeAndConfirm submits it, so the two
 * helpers are called in that order. The page field is the only state shared with the @After
 * method.
 */
package com.briravel.zgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alnerel.hxcertcore.activity.HXCertCoreActivity;
import com.alnerel.hxcertcore.config.ConstantConfig;
import com.briravel.zgt.utils.SysCode;
import com.iflytek.scmpframebase.utils.ScCode;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.jalvimex.chaken.incall.ChakenIncallSdk;
import com.jalvimex.chaken.incall.NewSplashActivity;
import com.jalvimex.chaken.incall.SelectSimLoginActivity;
import com.jalvimex.chaken.incall.SettingActivity;
import com.jalvimex.chaken.incall.SettingFinishActivity;
import com.jalvimex.chaken.incall.login.CountrySelectActivity;
import com.jalvimex.chaken.incall.login.LoginActivity;
import com.jalvimex.chaken.incall.utils.PhoneUtil;
import com.jalvimex.chaken.incall.utils.SPUtil;
import com.jalvimex.chaken.incall.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowRoleManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowToast;

/** Trusted call setup screens and the HX certificate page opened from its plugin. */
@RunWith(RobolectricTestRunner.class)
public class TrustedSetupTest {

    /**
     * Typed into the login screen, expected in slot 0 after binding, and part of the log prefix
     * "SMS code for 86-13900000003: " that requestCode searches for.
     */
    private static final String PHONE = "13900000003";

    /**
     * Only the certificate test assigns this; every other test leaves it null, so closePage does
     * nothing for them.
     */
    private ActivityController<PkiTest.PageActivity> page;

    @After
    public void closePage() {
        if (page != null) {
            // Takes the page from resumed through to destroyed after the certificate test.
            page.pause().stop().destroy();
        }
    }

    @Test
    public void setupScreensBindTheNumberWithTheSmsCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        grantSetupPermissions(app);
        // Each screen is reached by tapping its button and letting AppDriver.follow pick up the
        // started activity of the expected class.
        Activity splash = AppDriver.open(new Intent(app, NewSplashActivity.class));
        splash.findViewById(com.jalvimex.chaken.incall.R.id.btn_start).performClick();
        Activity settings = AppDriver.follow(splash, SettingActivity.class);
        settings.findViewById(com.jalvimex.chaken.incall.R.id.btn_continue).performClick();
        LoginActivity login = AppDriver.follow(settings, LoginActivity.class);
        // The prompt names card 1 because grantSetupPermissions leaves slot 0 ready and slot 1
        // absent.
        assertEquals("请将卡1的号码用于登录智桂通", ((TextView) login.findViewById(com.jalvimex.chaken.incall.R.id.set_and_login_content)).getText().toString());

        String code = requestCode(login);
        enterCodeAndConfirm(login, code);

        // A correct code stores PHONE as slot 0's number, finishes the login and starts
        // SettingFinishActivity.
        assertEquals(PHONE, PhoneUtil.getPhoneNumber(0));
        assertTrue(login.isFinishing());
        assertEquals(SettingFinishActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        grantSetupPermissions(app);
        // Opens the login directly with slot index 0, the same index whose number is checked
        // below.
        LoginActivity login = (LoginActivity) AppDriver.open(LoginActivity.newIntent(app, 0, null));

        String code = requestCode(login);
        // Picks whichever of "000000" and "111111" differs from the real code, so the entry is
        // always wrong. For example, a real code of "000000" makes it enter "111111".
        enterCodeAndConfirm(login, code.equals("000000") ? "111111" : "000000");

        // A refusal shows the toast, leaves slot 0 without a number and keeps the screen open.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(TextUtils.isEmpty(PhoneUtil.getPhoneNumber(0)));
        assertFalse(login.isFinishing());
    }

    @Test
    public void certificatePluginOpensTheHxCertificatePage() throws Exception {
        // The token and user JSON are stored before the page is built, so the plugin can read them
        // when it handles the message.
        SpUtil.getInstance().encode(ScCode.LOGIN_TOKEN, "hx-user-token");
        SpUtil.getInstance().encode(SysCode.USER_JSON,
                "{\"cn\":\"张三\",\"idcardnumber\":\"110101199001011234\",\"telephonenumber\":\"13900000004\"}");
        // Kept in the field so closePage tears it down after the test.
        page = Robolectric.buildActivity(PkiTest.PageActivity.class).setup();

        // The JSON names the plugin service, its action, the JavaScript callback and the
        // parameters, and is executed in the page's WebView.
        AppDriver.exec(page.get().webView, "{\"service\":\"HxcertcorePlugin\",\"action\":\"manageHX\","
                + "\"callback\":\"cb_hx\",\"params\":{\"uniscid\":\"91340100MA2TEST01X\"}}");
        // Waits until some activity start is recorded. peekNextStartedActivity does not consume
        // it, so getNextStartedActivity below still returns the same intent.
        AppDriver.await(() -> shadowOf(page.get()).peekNextStartedActivity() != null);

        Intent started = shadowOf(page.get()).getNextStartedActivity();
        assertNotNull("the plugin opened no screen", started);
        Activity certPage = AppDriver.open(started);
        assertTrue(certPage instanceof HXCertCoreActivity);
        WebView web = ((HXCertCoreActivity) certPage).webView;
        // The certificate page must have loaded CERT_MANAGE_URL as its last URL.
        assertEquals(ConstantConfig.CERT_MANAGE_URL, shadowOf(web).getLastLoadedUrl());
    }

    /** Phone state, overlay and call-screening role granted, one SIM in slot 0. */
    private static void grantSetupPermissions(Application app) {
        // Grants the runtime permissions, overlay drawing and the call-screening role that the
        // setup screens read.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS);
        ShadowSettings.setCanDrawOverlays(true);
        ShadowRoleManager roles = Shadow.extract(app.getSystemService(RoleManager.class));
        roles.addHeldRole(RoleManager.ROLE_CALL_SCREENING);
        // Leaves one SIM in slot 0. Tests that need two cards set slot 1 to READY after this call.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(0, TelephonyManager.SIM_STATE_READY);
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(1, TelephonyManager.SIM_STATE_ABSENT);
    }

    /** Types the number, taps "get code" and reads the code the identity SDK sent (its log stands in for the SMS). */
    private static String requestCode(LoginActivity login) {
        ((EditText) login.findViewById(com.jalvimex.chaken.incall.R.id.input_phone_ev)).setText(PHONE);
        login.findViewById(com.jalvimex.chaken.incall.R.id.get_code).performClick();
        AppDriver.idle();
        String code = null;
        // Scans every log under the tag and keeps the last matching line, so the latest code wins
        // if several were sent. For example, "SMS code for 86-13900000003: 123456" yields
        // "123456", taken from after the last space.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ChakenSdk")) {
            if (item.msg.startsWith("SMS code for 86-" + PHONE + ": ")) {
                code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
            }
        }
        // Fails the test if no code was logged for PHONE with country code 86.
        assertNotNull("no SMS code was sent", code);
        return code;
    }

    private static void enterCodeAndConfirm(LoginActivity login, String code) {
        ((EditText) login.findViewById(com.jalvimex.chaken.incall.R.id.input_phone_code)).setText(code);
        login.findViewById(com.jalvimex.chaken.incall.R.id.btn_confirm).performClick();
        // Runs the confirm button's queued work so the toast, stored number and finish state exist
        // before the assertions.
        AppDriver.idle();
    }

    /** The trusted call's permissions screen: each state stands in one row with its label, as 通讯录权限's does. */
    @Test
    public void permissionStatesStandInRowsWithTheirLabels() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        grantSetupPermissions(app);
        Activity splash = AppDriver.open(new Intent(app, NewSplashActivity.class));
        AppDriver.tap(splash, com.jalvimex.chaken.incall.R.id.btn_start);
        Activity settings = AppDriver.follow(splash, SettingActivity.class);
        // The two arrays are index-aligned: state view i is expected to sit in a parent row whose
        // text equals rows[i].
        int[] states = {com.jalvimex.chaken.incall.R.id.state_call_permission,
                com.jalvimex.chaken.incall.R.id.state_default_app_permission, com.jalvimex.chaken.incall.R.id.state_floating_permission};
        String[] rows = {"电话权限 | 已授权 | ", "来电识别默认应用 | 已授权 | ", "悬浮窗权限 | 已授权 | "};
        for (int i = 0; i < states.length; i++) {
            assertEquals(rows[i], AppDriver.text((View) settings.findViewById(states[i]).getParent()));
        }
    }

    /** Dual SIM, the second card's number a short one: the card picker opens and shows it masked. */
    @Test
    public void cardPickerOpensWhenACardHasAShortNumber() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        grantSetupPermissions(app);
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(1, TelephonyManager.SIM_STATE_READY);
        // Card 2's five-digit number "10086" is expected to show as "100****": the first three
        // digits kept and the rest replaced by four asterisks.
        ChakenIncallSdk.getInstance().setPhoneNums(PHONE, "10086");
        Activity picker = AppDriver.open(new Intent(app, SelectSimLoginActivity.class));
        assertTrue(AppDriver.textOf(picker, com.jalvimex.chaken.incall.R.id.tvSim2).endsWith("\n100****"));
    }

    /** Dual SIM, card 1's number already set and card 2's not: 继续 opens the login for card 2. */
    @Test
    public void continueSetsUpTheSecondCardWhenOnlyTheFirstHasANumber() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        grantSetupPermissions(app);
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(1, TelephonyManager.SIM_STATE_READY);
        // Only card 1 has a stored number, so continue is expected to open the login prompt naming
        // card 2.
        SPUtil.put("SIM0", PHONE);
        Activity settings = AppDriver.open(new Intent(app, SettingActivity.class));
        settings.findViewById(com.jalvimex.chaken.incall.R.id.btn_continue).performClick();
        LoginActivity login = AppDriver.follow(settings, LoginActivity.class);
        assertEquals("请将卡2的号码用于登录智桂通", AppDriver.textOf(login, com.jalvimex.chaken.incall.R.id.set_and_login_content));
    }

    /** Logging in card 1 keeps slot 0's subscription id as card 1's, which the SIM-swap check compares. */
    @Test
    public void loginOfTheFirstCardKeepsItsSubscriptionId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        grantSetupPermissions(app);
        ShadowSubscriptionManager subs = shadowOf(app.getSystemService(SubscriptionManager.class));
        // Slot 0 reports subscription id 7. After a successful login it must be stored under
        // KEY_SIM1_SUBID; the -1 default shows when nothing was stored.
        subs.setActiveSubscriptionInfos(SubscriptionInfoBuilder.newBuilder().setId(7).setSimSlotIndex(0).buildSubscriptionInfo());
        LoginActivity login = (LoginActivity) AppDriver.open(LoginActivity.newIntent(app, 0, null));
        enterCodeAndConfirm(login, requestCode(login));
        assertEquals(7, (int) SPUtil.get(Utils.KEY_SIM1_SUBID, -1));
    }

    /** The switch is dimmed while everything is granted and looks tappable again once a grant is gone. */
    @Test
    public void permissionSwitchBrightensAgainWhenAGrantIsRevoked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        grantSetupPermissions(app);
        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class).setup();
        View toggle = screen.get().findViewById(com.jalvimex.chaken.incall.R.id.switch_permission);
        // Alpha 0.5 marks the dimmed state while every grant is held.
        assertEquals(0.5f, toggle.getAlpha(), 0f);
        ShadowRoleManager roles = Shadow.extract(app.getSystemService(RoleManager.class));
        roles.removeHeldRole(RoleManager.ROLE_CALL_SCREENING);
        // The role is revoked while the screen is resumed, and the switch is checked only after a
        // pause and resume, which is when the screen is expected to re-read its grants.
        screen.pause().resume();
        assertTrue(toggle.isClickable());
        assertEquals(1f, toggle.getAlpha(), 0f);
    }

    /** The skip link tapped once the login screen's state is saved: its hint dialog is refused, not crashing the app. */
    @Test
    public void skipHintAfterStateSavedIsRefusedWithoutCrash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        grantSetupPermissions(app);
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.newIntent(app, 0, null)).setup();
        // Saving state after pause puts the fragment manager into its saved state, so showing a
        // dialog now must be refused instead of throwing.
        login.pause().saveInstanceState(new Bundle());
        login.get().findViewById(com.jalvimex.chaken.incall.R.id.tv_skip).performClick();
        AppDriver.idle();
        // No fragment tagged "hint" may have been added.
        assertNull(login.get().getSupportFragmentManager().findFragmentByTag("hint"));
    }

    /** A SIM that reports a country the list lacks: the code is asked for with China's country code, as with no country. */
    @Test
    public void simCountryKeepsTheLoginCodeChinas() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        grantSetupPermissions(app);
        // "aq" is a country the list lacks. requestCode only finds a code logged with the "86-"
        // prefix, so this test passes only if China's code is still used.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("aq");
        LoginActivity login = (LoginActivity) AppDriver.open(LoginActivity.newIntent(app, 0, null));
        requestCode(login);
    }

    /** Both cards ready, each slot holding a number, then both taken out: both slots are logged out. */
    @Test
    public void removingBothCardsLogsOutBothSlots() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        grantSetupPermissions(app);
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        shadowOf(tm).setSimState(1, TelephonyManager.SIM_STATE_READY);
        // Both slots get numbers. The first broadcast is awaited through the "numbers.size()" log
        // so it is handled before both cards are removed.
        ChakenIncallSdk.getInstance().setPhoneNums(PHONE, "13900000004");
        app.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED"));
        AppDriver.until(() -> ShadowLog.getLogsForTag("SimCardManager").stream().anyMatch(l -> l.msg.startsWith("numbers.size()")));
        shadowOf(tm).setSimState(0, TelephonyManager.SIM_STATE_ABSENT);
        shadowOf(tm).setSimState(1, TelephonyManager.SIM_STATE_ABSENT);
        app.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED"));
        // The two slots are cleared one after the other off the test's thread: wait for both.
        AppDriver.until(() -> TextUtils.isEmpty(PhoneUtil.getPhoneNumber(0)) && TextUtils.isEmpty(PhoneUtil.getPhoneNumber(1)));
        assertTrue(TextUtils.isEmpty(PhoneUtil.getPhoneNumber(0)));
        assertTrue(TextUtils.isEmpty(PhoneUtil.getPhoneNumber(1)));
    }

    /** The +86 before the number opens the country list; a country picked there gives its code. */
    @Test
    public void countryPickedFromTheListGivesItsCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        grantSetupPermissions(app);
        LoginActivity login = (LoginActivity) AppDriver.open(LoginActivity.newIntent(app, 0, null));
        // Tapping the area code must start CountrySelectActivity. The intent is opened, the
        // Australia row is chosen, and the result is delivered back to the login screen.
        login.findViewById(com.jalvimex.chaken.incall.R.id.area_code_tv).performClick();
        Intent request = AppDriver.next(login, CountrySelectActivity.class);
        Activity countries = AppDriver.open(request);
        ((View) AppDriver.findText(countries, "Australia (+61)").getParent()).performClick();
        AppDriver.deliver(login, request, countries);
        // The chosen country's code replaces the area code shown on the login screen.
        assertEquals("+61", AppDriver.textOf(login, com.jalvimex.chaken.incall.R.id.area_code_tv));
    }

    /** The country list opened with no current country starts with its first letter and marks none. */
    @Test
    public void countryListWithoutACurrentCountryMarksNoneSelected() throws Exception {
        // The app always passes the current country; the list is opened directly without one.
        Activity countries = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), CountrySelectActivity.class));
        // The first row's letter tag must be "A", and its selection icon must be hidden because no
        // current country was passed.
        View first = AppDriver.row(countries.findViewById(com.jalvimex.chaken.incall.R.id.lv_area), 0);
        assertEquals("A", AppDriver.textOf(first.findViewById(com.jalvimex.chaken.incall.R.id.tag_tv)));
        assertFalse(first.findViewById(com.jalvimex.chaken.incall.R.id.selected_iv).isShown());
    }
}
