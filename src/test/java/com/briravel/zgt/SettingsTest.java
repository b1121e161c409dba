/*
 * Exercises settings and account-security flows for a logged-in user against a local gateway:
 * personalisation, the ad entry, gesture and fingerprint locks, update checks, developer mode,
 * phone and password changes, the permission screen and the password clear icons. logIn() wipes
 * stored preferences, logs in by SMS code and keeps the user ID that per-user lock keys are
 * prefixed with. Helpers walk the shared paths from settings to account security and on to one
 * screen, and assertLoggedOut() checks both the gateway's token and the app's login state. draw()
 * turns pad point numbers into touch events.
 */
package com.briravel.zgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.gateway.AccountRoutes;
import com.briravel.zgt.gateway.GatewayServer;
import com.briravel.zgt.ui.activity.DeveloperModeActivity;
import com.briravel.zgt.ui.activity.ForgetPwdActivity;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.ui.activity.PersonalizeActivity;
import com.briravel.zgt.ui.activity.ResetPwdActivity;
import com.briravel.zgt.ui.activity.SecurityAccountActivity;
import com.briravel.zgt.ui.activity.SetAdActivity;
import com.briravel.zgt.ui.activity.SettingActivity;
import com.briravel.zgt.ui.fragment.MineNewFragment;
import com.briravel.zgt.ui.gesture.FingerCertifyActivity;
import com.briravel.zgt.ui.gesture.GestureCertifyActivity;
import com.briravel.zgt.ui.gesture.GestureSettingActivity;
import com.briravel.zgt.ui.login.activity.ChangePhoneDoneActivity;
import com.briravel.zgt.ui.login.activity.ChangePhoneEditActivity;
import com.briravel.zgt.ui.login.activity.LoginActivity;
import com.briravel.zgt.ui.login.dialog.JudgeTypeFragment;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WebViewDomainWhitelistManager;
import com.iflytek.oshall.biometric.wst.customview.view.LocusPassWordView;
import com.iflytek.scmpframebase.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;


/** Settings, account security, app lock, update check and developer mode, logged in, against the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The number every test logs in with; the phone and password tests look up gateway records
     * keyed on it.
     */
    private static final String PHONE = "13800001234";

    private GatewayServer gateway;
    /**
     * Read after login; the gesture and finger keys are this ID with a suffix appended, e.g.
     * userId + "gesture_switch".
     */
    private String userId;

    @Before
    public void logIn() throws Exception {
        // ChangePhoneEditActivity encrypts the phone for its SMS code with this field key.
        System.setProperty("gateway.fieldKeys", "YOUR_AES_KEY_16B,PLACEHOLDER_KEY_");
        gateway = AppDriver.startGateway();
        // Wiping stored preferences before logging in keeps switches, locks and ad flags of an
        // earlier test from carrying over, while the login stores its own data afterwards.
        SpUtil.getInstance().clearAll();
        // Log in by SMS code through the gateway, then store the login as LoginActivity does.
        AppDriver.logIn(gateway, PHONE);
        AppDriver.loadUser();
        userId = SpUtil.getInstance().decodeString(SysCode.USER_userId);
    }

    @After
    public void stopGateway() {
        AppDriver.stop(gateway);
        // Clearing the property keeps it from reaching other test classes run in the same JVM.
        System.clearProperty("gateway.fieldKeys");
    }

    @Test
    public void personalizeSwitchIsStoredAndVisitorIsKeptFromAuthorizations() throws Exception {
        Activity settings = AppDriver.openSettings();
        Activity personalize = AppDriver.openNext(AppDriver.click(settings, R.id.setting_personalize));
        assertTrue(personalize instanceof PersonalizeActivity);
        CompoundButton adSwitch = personalize.findViewById(R.id.ad_cb);
        // The ad switch is on for a user with no stored choice.
        assertTrue(adSwitch.isChecked());
        adSwitch.performClick();
        // The default passed is true, so this reads false only if false was actually stored.
        assertFalse(SpUtil.getInstance().decodeBoolean(SysCode.AD_STATIC, true));
        // A newly opened screen reads the stored value back, so its switch is off.
        assertFalse(((CompoundButton) AppDriver.open(new Intent(personalize, PersonalizeActivity.class)).findViewById(R.id.ad_cb)).isChecked());

        // With role "4" the authorization entry shows a toast and starts no activity.
        SpUtil.getInstance().encode(SysCode.USER_role, "4");
        AppDriver.click(settings, R.id.setting_power);
        assertEquals("游客暂无法使用", AppDriver.toast());
        assertEquals(null, shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void adManagementEntryFollowsTheMineAdSwitchAndKeepsTheChoiceSetAdActivityStores() throws Exception {
        Intent settingsScreen = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class);
        // Without the mine-ad flag the entry is hidden.
        assertEquals(View.GONE, AppDriver.open(settingsScreen).findViewById(R.id.setting_ad).getVisibility());
        // The mine-ad switch; nothing in the tree writes it (its writer is not part of the tree).
        SpUtil.getInstance().encode(SysCode.IS_OPEN_MINE_AD, true);
        Activity settings = AppDriver.openSettings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_ad).getVisibility());
        Activity setAd = AppDriver.openNext(AppDriver.click(settings, R.id.setting_ad));
        assertTrue(setAd instanceof SetAdActivity);
        ((CompoundButton) setAd.findViewById(R.id.adCheck)).setChecked(false);
        // Stored inverted: unchecking stores true under showMyAd and checking stores false; each
        // read passes the opposite default, so a missing key fails.
        assertTrue(SpUtil.getInstance().decodeBoolean("showMyAd", false));
        ((CompoundButton) setAd.findViewById(R.id.adCheck)).setChecked(true);
        assertFalse(SpUtil.getInstance().decodeBoolean("showMyAd", true));
        assertTrue(((CompoundButton) AppDriver.open(new Intent(settings, SetAdActivity.class)).findViewById(R.id.adCheck)).isChecked());
        // The entry stays visible because the mine-ad flag, not the ad choice, decides it.
        assertEquals(View.VISIBLE, AppDriver.open(settingsScreen).findViewById(R.id.setting_ad).getVisibility());
    }

    @Test
    public void gestureLockIsSetFromAccountSecurity() throws Exception {
        Activity security = AppDriver.openNext(AppDriver.click(AppDriver.openSettings(), R.id.setting_safe));
        assertTrue(security instanceof SecurityAccountActivity);
        // The switch starts the pattern screen for a result; its intent is kept so the result can
        // be handed back later.
        Intent setting = shadowOf(AppDriver.click(security, R.id.gesture_cb)).getNextStartedActivityForResult().intent;
        Activity gesture = AppDriver.open(setting);
        assertTrue(gesture instanceof GestureSettingActivity);
        LocusPassWordView pad = gesture.findViewById(R.id.locus_paassword_lpv);

        // A three-point pattern is refused with the minimum-points message.
        draw(pad, 0, 1, 2);
        assertEquals("至少连接4个点，请重新绘制", ((TextView) gesture.findViewById(R.id.login_toast)).getText().toString());
        // The same pattern drawn twice, once to set and once to confirm, makes the screen finish
        // with RESULT_OK.
        draw(pad, 0, 1, 2, 5);
        draw(pad, 0, 1, 2, 5);
        assertEquals(Activity.RESULT_OK, shadowOf(gesture).getResultCode());
        // Robolectric does not pass the result back by itself, so it is delivered to account
        // security by hand.
        shadowOf(security).receiveResult(setting, Activity.RESULT_OK, null);
        assertEquals("手势设置成功", AppDriver.toast());
        assertTrue(SpUtil.getInstance().decodeBoolean(userId + "gesture_switch"));
        // The points 0, 1, 2 and 5 are stored as the digits "0125".
        assertEquals("0125", SpUtil.getInstance().decodeString(userId + "gesture_password"));
    }

    @Test
    public void appLockAsksTheGestureAtStartAndFiveFailuresLogOut() throws Exception {
        // Opened directly; drawing the same pattern twice stores it as the gesture lock.
        Activity setting = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), GestureSettingActivity.class));
        LocusPassWordView pad = setting.findViewById(R.id.locus_paassword_lpv);
        draw(pad, 0, 1, 2, 5);
        draw(pad, 0, 1, 2, 5);

        Activity home = AppDriver.launchToHome();
        // Starting home with the lock set starts the gesture check for a result, which is then
        // opened.
        Intent ask = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity lock = AppDriver.open(ask);
        assertTrue(lock instanceof GestureCertifyActivity);
        pad = lock.findViewById(R.id.locus_paassword_lpv);
        // 6, 7, 8, 5 is not the stored pattern; after the first failure four tries remain.
        draw(pad, 6, 7, 8, 5);
        assertEquals("手势密码错误，还剩4次重试机会", ((TextView) lock.findViewById(R.id.login_toast)).getText().toString());
        // Four more failures make five, after which the notice dialog shows.
        for (int i = 0; i < 4; i++) {
            draw(pad, 6, 7, 8, 5);
        }
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // Its cancel button logs out and starts the login screen.
        notice.findViewById(R.id.tv_cancel).performClick();
        assertFalse(MyApplication.myApplication.isLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void manualUpdateCheckShowsTheDialogOnlyForANewerVersion() throws Exception {
        Activity settings = AppDriver.openSettings();
        // The installed version code is offered back by the gateway so the check finds no newer
        // version.
        int installed = com.briravel.zgt.utils.DownloadUtil.instance().getVersionCode(settings);
        gateway.setLatestVersion(installed, "1.0.0", "3", "当前为最新版本", "http://127.0.0.1:" + gateway.getPort() + "/zgt.apk");
        AppDriver.click(settings, R.id.setting_update);
        AppDriver.await(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());

        // A version one higher must open the update dialog, whose text carries the offered notes.
        gateway.setLatestVersion(installed + 1, "9.9.9", "3", "修复了若干问题", "http://127.0.0.1:" + gateway.getPort() + "/zgt.apk");
        Thread.sleep(600);
        AppDriver.click(settings, R.id.setting_update);
        // updateDialog() picks the update dialog among the shown dialogs, since a progress dialog
        // may show beside it.
        AppDriver.await(() -> updateDialog() != null);
        Dialog update = updateDialog();
        assertNotNull(update);
        assertTrue(update.isShowing());
        assertTrue(AppDriver.text(update.getWindow().getDecorView()).contains("修复了若干问题"));
    }

    @Test
    public void developerModeAddsAWhitelistDomainOnceDebugIsOn() throws Exception {
        // The app is started to home first; the deep link then asks home to open developer mode.
        AppDriver.launchToHome();
        Activity home = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .setData(Uri.parse("szgxzgt://openApp?ui=developerMode")));
        Activity developer = AppDriver.openNext(home);
        assertTrue(developer instanceof DeveloperModeActivity);
        EditText domain = developer.findViewById(R.id.developer_domain_input);

        // Text that is not a domain is refused with a toast.
        domain.setText("not a domain");
        AppDriver.click(developer, R.id.developer_save);
        assertEquals("请输入正确的域名", AppDriver.toast());
        // A URL with scheme, capitals and path is accepted; the page checked below uses the
        // lower-case host, so the test expects the saved host to match it.
        domain.setText("https://Dev.Example.com/path");
        AppDriver.click(developer, R.id.developer_save);
        assertEquals("保存成功", AppDriver.toast());

        String page = "https://dev.example.com/index.html";
        // Saving alone does not whitelist the page; it is added only after debug is switched on
        // and confirmed.
        assertFalse(WebViewDomainWhitelistManager.getInstance().isUrlInWhitelistSnapshot(page));
        ((CompoundButton) developer.findViewById(R.id.developer_debug_switch)).setChecked(true);
        AppDriver.idle();
        // Switching debug on shows a dialog, found by its confirm word and tapped.
        View confirm = AppDriver.findText(developer, "确认");
        assertNotNull("no confirm dialog", confirm);
        confirm.performClick();
        AppDriver.idle();
        assertTrue(WebViewDomainWhitelistManager.getInstance().isUrlInWhitelistSnapshot(page));
    }

    @Test
    public void phoneChangeRefusesWrongCodesThenChangesThePhoneAndEndsTheLogin() throws Exception {
        // The token before the change, checked afterwards to have been ended on the gateway.
        String token = MyApplication.myApplication.getToken();
        Activity done = phoneChangeDone(true);
        String newPhone = "13900005678";
        String code = newPhoneCode(done, newPhone);
        ((EditText) done.findViewById(R.id.input_new_msg_code)).setText(code.equals("000000") ? "111111" : "000000");
        AppDriver.click(done, R.id.button);
        AppDriver.await(() -> "验证码错误".equals(AppDriver.toast()));
        // The wrong code left the old phone's verification in force.
        ((EditText) done.findViewById(R.id.input_new_msg_code)).setText(code);
        AppDriver.click(done, R.id.button);
        AppDriver.await(done::isFinishing);
        assertEquals("手机号修改成功,请重新登录", AppDriver.toast());
        // The gateway now holds the user under the new number and none under the old one.
        assertNotNull(gateway.getUser(newPhone));
        assertEquals(null, gateway.getUser(PHONE));
        assertLoggedOut(token);
        // Logs in again under the new number as the last step.
        AppDriver.logIn(gateway, newPhone);
    }

    @Test
    public void legalPersonChangesThePhone() throws Exception {
        // Marking the profile as user type "2" and reloading makes the app see a legal person
        // before the change starts.
        AccountRoutes.profile(gateway, PHONE).usertype = "2";
        AppDriver.loadUser();
        String token = MyApplication.myApplication.getToken();
        Activity done = phoneChangeDone(false);
        String newPhone = "13900005679";
        ((EditText) done.findViewById(R.id.input_new_msg_code)).setText(newPhoneCode(done, newPhone));
        AppDriver.click(done, R.id.button);
        AppDriver.await(done::isFinishing);
        assertEquals("手机号修改成功,请重新登录", AppDriver.toast());
        // For this user type the new number is stored as legalPhone in the profile's extra
        // properties.
        assertEquals(newPhone, AccountRoutes.profile(gateway, newPhone).extproperties.get("legalPhone"));
        assertLoggedOut(token);
        AppDriver.logIn(gateway, newPhone);
    }

    @Test
    public void passwordChangeEndsTheLoginAndTheNewPasswordLogsIn() throws Exception {
        // The old password the screen must be given, set on the gateway before the screen opens.
        gateway.setPassword(PHONE, "135790");
        String token = MyApplication.myApplication.getToken();
        Activity reset = passwordScreen();
        ((EditText) reset.findViewById(R.id.input_old_password)).setText("135790");
        ((EditText) reset.findViewById(R.id.input_new_password)).setText("246810");
        AppDriver.click(reset, R.id.button);
        AppDriver.await(reset::isFinishing);
        assertEquals("密码修改成功", AppDriver.toast());
        assertLoggedOut(token);
        // The new password logs in through the gateway's login path.
        assertTrue(passwordLogin("246810"));
    }

    @Test
    public void passwordResetBySmsFromAccountSecurityEndsTheLogin() throws Exception {
        String token = MyApplication.myApplication.getToken();
        Activity reset = passwordScreen();
        // The forget link shows a fragment offering ways to verify; the SMS option is tapped where
        // its word is drawn.
        AppDriver.click(reset, R.id.forget_password);
        // The SMS option's word, tapped where it is drawn.
        AppDriver.tap(AppDriver.findText(AppDriver.child(reset, JudgeTypeFragment.class).requireView(), "手机验证码"));
        Activity forget = AppDriver.openNext(reset);
        AppDriver.findText(forget, "获取验证码").performClick();
        // Waits until the gateway has sent a code to the phone, then types it.
        AppDriver.await(() -> gateway.getLastSmsCode(PHONE) != null);
        ((EditText) forget.findViewById(R.id.regist_code)).setText(gateway.getLastSmsCode(PHONE));
        AppDriver.click(forget, R.id.sure_btn);
        // awaitNext waits for the new-password screen to be started before it is opened.
        Activity newPassword = AppDriver.open(AppDriver.awaitNext(forget, ForgetPwdActivity.class));
        ((EditText) newPassword.findViewById(R.id.newPassword)).setText("246810");
        ((EditText) newPassword.findViewById(R.id.oldPassword)).setText("246810");
        AppDriver.click(newPassword, R.id.button);
        // The wait is on the password screen finishing, not the new-password screen, so the whole
        // chain must close.
        AppDriver.await(reset::isFinishing);
        assertEquals("密码修改成功", AppDriver.toast());
        assertLoggedOut(token);
        assertTrue(passwordLogin("246810"));
    }

    @Test
    public void fingerLockIsSetFromAccountSecurityAndAskedAtStart() throws Exception {
        // The device has a fingerprint sensor with an enrolled finger and a screen lock.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("android.hardware.fingerprint", true);
        // One enrolled finger, detected hardware and a secure keyguard are set up on the shadows
        // before account security opens.
        ShadowFingerprintManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        ((ShadowKeyguardManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class))).setIsKeyguardSecure(true);

        Activity security = AppDriver.openNext(AppDriver.click(AppDriver.openSettings(), R.id.setting_safe));
        // With this set up, the finger row is visible.
        assertEquals(View.VISIBLE, security.findViewById(R.id.setting_finger_rl).getVisibility());
        AppDriver.click(security, R.id.finger_cb);
        // Tapping the switch opens a biometric prompt, answered here with success.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        AppDriver.idle();
        assertEquals("指纹开启成功", AppDriver.toast());
        assertTrue(SpUtil.getInstance().decodeBoolean(userId + "finger_switch"));

        Activity home = AppDriver.launchToHome();
        // With the finger lock on, starting home asks for the finger check for a result.
        Intent ask = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity lock = AppDriver.open(ask);
        assertTrue(lock instanceof FingerCertifyActivity);
        lock.onWindowFocusChanged(true); // the window manager gives the new screen focus; Robolectric does not
        AppDriver.idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // Two failed attempts leave the prompt showing its retry text and the lock screen open.
        ShadowBiometricPrompt.failCurrentSessionOnce();
        ShadowBiometricPrompt.failCurrentSessionOnce();
        AppDriver.idle();
        assertTrue(AppDriver.text(prompt.getWindow().getDecorView()).contains("再试一次"));
        assertFalse(lock.isFinishing());

        // A success then finishes the lock screen with RESULT_OK.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        AppDriver.idle();
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
    }

    // ------------------------------------------------------------------ helpers

    /** After a change that ends the login: the Mine tab behind shows 登录 and the gateway has ended the old token. */
    private void assertLoggedOut(String token) throws Exception {
        // The token ending is asynchronous, so it is awaited before the app's login state and the
        // Mine tab's login word are checked.
        AppDriver.await(() -> gateway.getTokenPhone(token) == null);
        assertEquals(null, gateway.getTokenPhone(token));
        assertFalse(MyApplication.myApplication.isLogin());
        assertNotNull(AppDriver.findText(AppDriver.child(HomeActivity.activity, MineNewFragment.class).requireView(), "登录"));
    }

    /** Account security, change password: the password screen. */
    private static Activity passwordScreen() throws Exception {
        // Settings, then account security, then the change-password entry; the screen must be
        // ResetPwdActivity.
        Activity security = AppDriver.openNext(AppDriver.click(AppDriver.openSettings(), R.id.setting_safe));
        Activity reset = AppDriver.openNext(AppDriver.click(security, R.id.change_password_layout));
        assertTrue(reset instanceof ResetPwdActivity);
        return reset;
    }

    /** A password login of the phone, as the password login screen sends it: whether the gateway let it in. */
    private static boolean passwordLogin(String password) throws Exception {
        // Both fields are encrypted with AESUtil's V1 scheme into Base64 as the login screen sends
        // them; the response flag tells whether the gateway accepted the login.
        Map<String, String> login = new HashMap<>();
        login.put("userName", AESUtil.encryptString2Base64V1(PHONE));
        login.put("password", AESUtil.encryptString2Base64V1(password));
        return AppDriver.request("/gxrz-rest/newUser/loginAuth", login).isFlag();
    }

    /** Account security, change phone by the old phone's SMS code (a wrong one refused first if asked): the new-phone screen. */
    private Activity phoneChangeDone(boolean wrongCodeFirst) throws Exception {
        // The change-phone tap shows a dialog of verification ways; loginCode chooses the old
        // phone's SMS code.
        Activity security = AppDriver.openNext(AppDriver.click(AppDriver.openSettings(), R.id.setting_safe));
        AppDriver.click(security, R.id.change_phone_layout);
        AppDriver.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.loginCode).performClick();
        Activity edit = AppDriver.openNext(security);
        assertTrue(edit instanceof ChangePhoneEditActivity);
        AppDriver.click(edit, R.id.get_msg_code);
        // Waits for the gateway to have sent a code to the old phone.
        AppDriver.await(() -> gateway.getLastSmsCode(PHONE) != null);
        String code = gateway.getLastSmsCode(PHONE);
        if (wrongCodeFirst) {
            ((EditText) edit.findViewById(R.id.input_msg_code)).setText(code.equals("000000") ? "111111" : "000000");
            AppDriver.click(edit, R.id.button);
            AppDriver.await(() -> "验证码错误".equals(AppDriver.toast()));
            assertEquals(null, shadowOf(edit).getNextStartedActivity());
        }
        ((EditText) edit.findViewById(R.id.input_msg_code)).setText(code);
        AppDriver.click(edit, R.id.button);
        // peekNextStartedActivity leaves the intent in place so openNext can take it.
        AppDriver.await(() -> shadowOf(edit).peekNextStartedActivity() != null);
        Activity done = AppDriver.openNext(edit);
        assertTrue(done instanceof ChangePhoneDoneActivity);
        return done;
    }

    /** The new phone typed on the new-phone screen and its SMS code sent: the code. */
    private String newPhoneCode(Activity done, String newPhone) throws InterruptedException {
        ((EditText) done.findViewById(R.id.input_new_phone)).setText(newPhone);
        // Sends a code to the typed new number and waits until the gateway has one for it.
        AppDriver.click(done, R.id.get_new_msg_code);
        AppDriver.await(() -> gateway.getLastSmsCode(newPhone) != null);
        return gateway.getLastSmsCode(newPhone);
    }

    /** Draws a pattern through the given points (0..8, row by row) on the 3x3 pad. */
    private static void draw(LocusPassWordView pad, int... points) throws InterruptedException {
        // A fixed 600 ms sleep gives the pad time to clear the previous drawing before the next
        // one.
        Thread.sleep(600); // the pad takes no new drawing while the last one is cleared
        AppDriver.idle();
        if (pad.getHeight() == 0) {
            // The layout gives the pad no height (wrap_content, no attributes): lay it out square.
            pad.layout(pad.getLeft(), pad.getTop(), pad.getLeft() + pad.getWidth(), pad.getTop() + pad.getWidth());
        }
        // The pad's inner width and height; the 3x3 grid is the largest square in it, centred.
        int w = pad.getWidth() - pad.getPaddingLeft() - pad.getPaddingRight();
        int h = pad.getHeight() - pad.getPaddingTop() - pad.getPaddingBottom();
        float side = Math.min(w, h);
        float cell = side / 3f;
        // E.g. a 720x720 pad without padding gives cells of 240, so point 5 (column 2, row 1) is
        // touched at x 600, y 360.
        float left = pad.getPaddingLeft() + (w - side) / 2f;
        float top = pad.getPaddingTop() + (h - side) / 2f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            float x = left + cell * (points[i] % 3) + cell / 2f;
            float y = top + cell * (points[i] / 3) + cell / 2f;
            // The first point is a DOWN and each later point a MOVE 1 ms after the last; an UP at
            // the last point ends the pattern.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0));
            if (i == points.length - 1) {
                pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        AppDriver.idle();
    }

    /** The shown update dialog (the optional update's download progress dialog opens beside it). */
    private static Dialog updateDialog() {
        // The first showing update dialog among the shown dialogs, or null.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof com.briravel.zgt.customview.AppUpdateDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h1600dp") // all five rows on screen
    public void systemPermissionScreenShowsEachPermissionsState() throws Exception {
        // Only the camera is granted; the other permissions are expected to read as not granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Activity screen = AppDriver.openNext(AppDriver.click(AppDriver.openSettings(), R.id.setting_device_power));
        assertTrue(screen instanceof com.briravel.zgt.ui.activity.SystemPermissionActivity);
        // All-files access is the app-op's, which this host allows by default.
        assertTrue(AppDriver.visibleText(screen).contains("位置 | 未授权 | 相机 | 已授权 | 读写手机存储 | 已授权 | 麦克风 | 未授权 | 拨打电话 | 未授权"));
    }

    @Test
    public void updateDownloadGoesToTheHomeResumeBarAndComesBack() throws Exception {
        // Port 0 picks a free port; nothing is ever read or written on the socket, so the download
        // stays in progress while the test taps, and the socket closes at the end.
        try (java.net.ServerSocket slowHost = new java.net.ServerSocket(0)) { // takes the download, answers nothing
            Activity home = AppDriver.launchToHome();
            int installed = com.briravel.zgt.utils.DownloadUtil.instance().getVersionCode(home);
            // A version one higher makes the check offer the update, with its download pointed at
            // the silent socket.
            gateway.setLatestVersion(installed + 1, String.valueOf(installed + 1), "1", "修复了若干问题",
                    "http://127.0.0.1:" + slowHost.getLocalPort() + "/zgt.apk");
            AppDriver.tap(home, R.id.tab_bar_mine);
            View mine = AppDriver.child(home, MineNewFragment.class).requireView();
            AppDriver.until(() -> AppDriver.findText(mine, "检查更新") != null);
            AppDriver.tap(AppDriver.findText(mine, "检查更新"));
            AppDriver.until(() -> updateDialog() != null);
            AppDriver.tap(updateDialog().findViewById(R.id.update_now)); // 立即升级
            AppDriver.until(() -> progressDialog() != null);
            Dialog progress = progressDialog();
            // Minimising the download hides the progress dialog.
            AppDriver.tap(progress.findViewById(R.id.btn_minimize)); // 后台下载
            assertFalse(progress.isShowing());

            AppDriver.tap(home, R.id.tab_bar_home);
            // The home tab's floating resume button must show the same progress dialog again.
            View bar = AppDriver.child(home, com.briravel.zgt.ui.fragment.NewHomeFragment.class).requireView().findViewById(R.id.btn_floating_resume);
            AppDriver.tap(bar); // 继续下载
            assertTrue(progress.isShowing());
            // Cancelling ends the download before the socket closes.
            AppDriver.tap(progress.findViewById(R.id.btn_cancel_download)); // the download ends with the test
        }
    }

    /**
     * The first showing progress dialog among the shown dialogs, or null.
     */
    private static Dialog progressDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof com.briravel.zgt.customview.UpdateProgressDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void adManagementFirstOpenKeepsAdsShown() throws Exception {
        // Opened with no stored choice, the switch is unchecked and showMyAd reads true against a
        // false default.
        Activity setAd = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), SetAdActivity.class));
        assertFalse(((CompoundButton) setAd.findViewById(R.id.adCheck)).isChecked());
        assertTrue(SpUtil.getInstance().decodeBoolean("showMyAd", false));
    }

    @Test
    public void passwordClearIconsEmptyTheirFields() throws Exception {
        Activity reset = passwordScreen();
        ((EditText) reset.findViewById(R.id.input_old_password)).setText("135790");
        ((EditText) reset.findViewById(R.id.input_new_password)).setText("246810");
        // Each clear icon must empty its own field.
        AppDriver.click(reset, R.id.close_old_password_layout);
        AppDriver.click(reset, R.id.close_new_password_layout);
        assertEquals("", AppDriver.textOf(reset, R.id.input_old_password));
        assertEquals("", AppDriver.textOf(reset, R.id.input_new_password));
    }
}
