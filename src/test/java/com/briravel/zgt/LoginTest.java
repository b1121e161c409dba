/*
 * Drives the app's login, registration, real-name, face-check and password-reset flows end to end
 * under Robolectric. Each test seeds a GatewayServer with users, passwords, switches or puzzle
 * state, then taps through real activities, popups and dialogs starting from the home screen. It
 * checks the toast shown, the Mine tab and what the gateway recorded. Private helpers chain the
 * screens: loginFromHome feeds registerForm, codeLogin and passportLogin, and passwordLogin
 * continues from an open login screen. tap, type, pick and slide imitate a person's input, and
 * their timing is shared across calls through the static lastTap.
 */
package com.briravel.zgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.gateway.GatewayServer;
import com.briravel.zgt.gateway.LoginRoutes;
import com.briravel.zgt.ui.activity.ForgetEditActivity;
import com.briravel.zgt.ui.activity.ForgetPwdActivity;
import com.briravel.zgt.ui.activity.LegalLoginActivity;
import com.briravel.zgt.ui.activity.SettingActivity;
import com.briravel.zgt.ui.activity.VerifyActivity;
import com.briravel.zgt.ui.fragment.MineNewFragment;
import com.briravel.zgt.ui.login.activity.BindNewPhoneActivity;
import com.briravel.zgt.ui.login.activity.CodeLoginActivity;
import com.briravel.zgt.ui.login.activity.LegalRegisterActivity;
import com.briravel.zgt.ui.login.activity.LoginActivity;
import com.briravel.zgt.ui.login.activity.NumberLoginActivity;
import com.briravel.zgt.ui.login.activity.PersonalRegisterActivity;
import com.briravel.zgt.ui.login.activity.TrustedCodeLoginActivity;
import com.briravel.zgt.utils.SysCode;
import com.iflytek.scmpframebase.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Login, registration, real-name and password reset, driven from the home screen's Mine
 * tab through the app's own screens against the gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Serves both as the account typed into the screens and as the key for reading back the
     * gateway's users and SMS codes.
     */
    private static final String PHONE = "13977120001";
    /**
     * malformedAccountIsRefusedBeforeAnyLookup uses this value with only its last digit changed,
     * and PHONE minus its last digit, as accounts the login screen must refuse.
     */
    private static final String ID_CARD = "450102199003071238";
    private static final String PASSPORT = "E12345678";
    /**
     * Typed as the legal person's credit code at registration and later used as the login account
     * on the legal-person screen.
     */
    private static final String CREDIT_CODE = "914501007187654321";

    /**
     * A fresh server for every test, started in start and stopped in stop, so users and SMS codes
     * never carry over between tests.
     */
    private GatewayServer gateway;

    @Before
    public void start() throws Exception {
        // The gateway is started before the application's stored user is cleared, so anything
        // those calls send goes to this test's server.
        gateway = AppDriver.startGateway();
        // Screens of an earlier test that finished but were never destroyed would still hear the events.
        AppDriver.reset(EventBus.class, "defaultInstance");
        // The key-value store outlives a test in this sandbox: start logged out, nothing remembered.
        MyApplication.myApplication.clearUserData();
        MyApplication.myApplication.outLogin();
        // Clears the remembered login page number, login type and face-check flag.
        // newUserRegistersWithRealNameAndIsLoggedIn waits for that flag to read false, so a value
        // left by an earlier test would let the wait pass before this test's switch arrives.
        SpUtil.getInstance().removeKeys(new String[]{SysCode.LOGIN_PAGE_NUMBER, SysCode.LOGIN_PAGE_TYPE,
                SysCode.REAL_NAME_REGISTER_FACE});
    }

    @After
    public void stop() {
        // JUnit runs this after a failed test too, so the server is always shut down before the
        // next test starts one.
        AppDriver.stop(gateway);
    }

    @Test
    public void newUserRegistersWithRealNameAndIsLoggedIn() throws Exception {
        // The switch is set before launch, so the app reads "0" (face check off) when it loads its
        // settings.
        realNameRegisterFace("0");
        Activity home = AppDriver.launchToHome();
        Activity register = registerForm(home);
        // The flag's default is true, so the wait ends only once the app has stored the server's
        // off switch. Tapping earlier could take the face-check path.
        AppDriver.await(() -> !SpUtil.getInstance().decodeBoolean(SysCode.REAL_NAME_REGISTER_FACE, true));
        tap(register, R.id.regist_btn);

        // Finishing the registration screen marks the end of the round trip. The checks that
        // follow read the gateway's stored user and the home screen.
        AppDriver.await(register::isFinishing);
        assertEquals("登录成功", AppDriver.toast());
        assertEquals("李明", gateway.getUser(PHONE).cn);
        assertEquals(ID_CARD, gateway.getUser(PHONE).idcardnumber);
        assertMineShows(home, "李明");
    }

    @Test
    public void idCardRegistrationPassesTheFaceCheckAndIsAdvancedCertified() throws Exception {
        // With the switch "1", the register button leads to VerifyActivity instead of logging in
        // at once.
        realNameRegisterFace("1");
        Activity home = AppDriver.launchToHome();
        Activity register = registerForm(home);
        tap(register, R.id.regist_btn);

        Activity verify = AppDriver.open(AppDriver.next(register, VerifyActivity.class));
        tap(verify, R.id.btn_start);
        // The first start tap comes before the agreement is ticked. It must only raise this toast
        // and create no user.
        assertEquals("请阅读并同意《人脸识别功能协议》", AppDriver.toast());
        assertNull(gateway.getUser(PHONE));
        tap(verify, R.id.checkBoxView);
        tap(verify, R.id.btn_start);
        AppDriver.await(verify::isFinishing);

        AppDriver.await(register::isFinishing);
        assertEquals("登录成功", AppDriver.toast());
        assertEquals(ID_CARD, gateway.getUser(PHONE).idcardnumber);
        // A registration that passed the face check is stored with level "2".
        assertEquals("2", gateway.getUser(PHONE).userLevel);
        assertMineShows(home, "李明");
    }

    @Test
    public void registeredUserLogsInBySmsCodeAndLogsOut() throws Exception {
        // Card type "111" is what every ID-card user in these tests carries. With it, the
        // login-type dialog offers only the SMS choice.
        gateway.putUser(user(PHONE, "王芳", ID_CARD, "111"));
        Activity home = AppDriver.launchToHome();
        Activity code = codeLogin(home);
        // The code is sent by codeLogin's send tap. Waiting for the gateway to record it avoids
        // typing a null code.
        AppDriver.await(() -> gateway.getLastSmsCode(PHONE) != null);
        type(code, R.id.code, gateway.getLastSmsCode(PHONE));
        tap(code, R.id.sure_btn);

        AppDriver.await(code::isFinishing);
        assertEquals("登录成功", AppDriver.toast());
        assertMineShows(home, "王芳");
        // The token is kept before logging out, so the gateway can later be asked whether it still
        // maps it to a phone.
        String token = MyApplication.myApplication.getToken();

        tap(AppDriver.child(home, MineNewFragment.class).requireView(), R.id.setting_button);
        Activity setting = AppDriver.open(AppDriver.next(home, SettingActivity.class));
        tap(setting, R.id.login_out);
        // The logout button opens a confirmation dialog. Its OK button is what actually logs out.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        AppDriver.await(setting::isFinishing);
        assertFalse(MyApplication.myApplication.isLogin());
        assertFalse(AppDriver.child(home, MineNewFragment.class).requireView().findViewById(R.id.user_name).isShown());
        // Awaited rather than asserted, since the server's logout may be handled after the setting
        // screen has already finished.
        AppDriver.await(() -> gateway.getTokenPhone(token) == null);
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        gateway.putUser(user(PHONE, "王芳", ID_CARD, "111"));
        Activity code = codeLogin(AppDriver.launchToHome());
        AppDriver.await(() -> gateway.getLastSmsCode(PHONE) != null);
        // Always a six-digit code different from the one sent. If the gateway sent 111111, 222222
        // is typed instead.
        type(code, R.id.code, "111111".equals(gateway.getLastSmsCode(PHONE)) ? "222222" : "111111");
        tap(code, R.id.sure_btn);

        AppDriver.await(() -> "验证码错误，请重新获取".equals(AppDriver.toast()));
        assertEquals("验证码错误，请重新获取", AppDriver.toast());
        // A refused code keeps the user on the code screen, not logged in.
        assertFalse(code.isFinishing());
        assertFalse(MyApplication.myApplication.isLogin());
    }

    @Test
    public void passportUserLogsInByPassword() throws Exception {
        // Card type "414" is the one these tests give passport holders. Only such accounts get the
        // password choice in the login-type dialog.
        gateway.putUser(user(PHONE, "Anna Berg", PASSPORT, "414"));
        gateway.setPassword(PHONE, "135790");
        Activity home = AppDriver.launchToHome();
        // passportLogin leaves the passport number typed, and passwordLogin then opens the
        // password screen from the login-type dialog.
        Activity number = passwordLogin(passportLogin(home));
        type(number, R.id.login_pwd, "135790");
        tap(number, R.id.login_btn);

        AppDriver.await(number::isFinishing);
        assertEquals("登录成功", AppDriver.toast());
        assertMineShows(home, "Anna Berg");
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        gateway.putUser(user(PHONE, "Anna Berg", PASSPORT, "414"));
        gateway.setPassword(PHONE, "135790");
        Activity number = passwordLogin(passportLogin(AppDriver.launchToHome()));
        type(number, R.id.login_pwd, "135791");
        tap(number, R.id.login_btn);

        AppDriver.await(() -> "账号或密码错误".equals(AppDriver.toast()));
        assertEquals("账号或密码错误", AppDriver.toast());
        assertFalse(number.isFinishing());
        assertFalse(MyApplication.myApplication.isLogin());
    }

    @Test
    public void forgottenPasswordIsResetBySmsAndTheNewOneLetsIn() throws Exception {
        gateway.putUser(user(PHONE, "Anna Berg", PASSPORT, "414"));
        gateway.setPassword(PHONE, "135790");
        Activity home = AppDriver.launchToHome();
        Activity login = passportLogin(home);
        // The question control on the login screen opens the forgotten-password flow.
        tap(login, R.id.question);

        Activity forget = AppDriver.open(AppDriver.next(login, ForgetEditActivity.class));
        type(forget, R.id.etNullPhone, PHONE);
        tap(forget, R.id.btn_send);
        AppDriver.await(() -> gateway.getLastSmsCode(PHONE) != null);
        type(forget, R.id.regist_code, gateway.getLastSmsCode(PHONE));
        tap(forget, R.id.sure_btn);
        // awaitNext, because the reset screen opens only after the gateway has checked the code.
        Activity reset = AppDriver.open(AppDriver.awaitNext(forget, ForgetPwdActivity.class));
        type(reset, R.id.newPassword, "246810");
        type(reset, R.id.oldPassword, "246810");
        tap(reset, R.id.button);
        AppDriver.await(reset::isFinishing);
        assertEquals("密码修改成功", AppDriver.toast());

        // The login screen from before the reset is still open with the passport number typed, so
        // the password choice is reached from it again.
        Activity number = passwordLogin(login);
        type(number, R.id.login_pwd, "246810");
        tap(number, R.id.login_btn);
        AppDriver.await(number::isFinishing);
        assertEquals("登录成功", AppDriver.toast());
        assertMineShows(home, "Anna Berg");
    }

    @Test
    public void forgottenPasswordCodeIsResentToTheCorrectedNumber() throws Exception {
        gateway.putUser(user(PHONE, "Anna Berg", PASSPORT, "414"));
        Activity login = passportLogin(AppDriver.launchToHome());
        tap(login, R.id.question);
        Activity forget = AppDriver.open(AppDriver.next(login, ForgetEditActivity.class));
        // A wrong number is entered first to check that a second send goes to the corrected one.
        type(forget, R.id.etNullPhone, "13977120008");
        tap(forget, R.id.btn_send);
        AppDriver.await(() -> gateway.getLastSmsCode("13977120008") != null);

        // Sixty seconds of main-looper time let the send button's resend countdown run out, so the
        // button takes taps again.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        Thread.sleep(1000); // the button's own double-tap guard reads the wall clock
        type(forget, R.id.etNullPhone, PHONE);
        tap(forget, R.id.btn_send);
        AppDriver.await(() -> gateway.getLastSmsCode(PHONE) != null);
        // The current toast is the failure message, so a refused send shows what the app said.
        assertNotNull(AppDriver.toast(), gateway.getLastSmsCode(PHONE));
        type(forget, R.id.regist_code, gateway.getLastSmsCode(PHONE));
        tap(forget, R.id.sure_btn);
        AppDriver.awaitNext(forget, ForgetPwdActivity.class);
    }

    @Test
    public void malformedAccountIsRefusedBeforeAnyLookup() throws Exception {
        Activity login = loginFromHome(AppDriver.launchToHome());
        // Neither account may pass the screen's own format check. Each must raise the toast and
        // start no activity.
        for (String account : Arrays.asList("1397712000", "450102199003071239")) {
            // Cleared on each pass, so the toast checked is the one raised by this account and not
            // the previous one.
            ShadowToast.reset();
            type(login, R.id.loginName, account);
            tap(login, R.id.loginBtn);
            assertEquals(account, "请输入正确的手机号/身份证号", AppDriver.toast());
            // getNextStartedActivity returns null when the tap started nothing, so no lookup
            // screen was opened.
            assertNull(shadowOf(login).getNextStartedActivity());
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi") // the puzzle's picture shows at its own size
    public void trustedSmsLoginPassesTheSliderPuzzleAndLogsIn() throws Exception {
        gateway.putUser(user(PHONE, "王芳", ID_CARD, "111"));
        Activity home = AppDriver.launchToHome();
        Activity login = loginFromHome(home);
        type(login, R.id.loginName, PHONE);
        tap(login, R.id.trustedLogin);
        Activity trusted = AppDriver.open(AppDriver.next(login, TrustedCodeLoginActivity.class));
        // The trusted-login screen shows a loading dialog while it fetches. Ticking under it could
        // hit the dialog instead.
        awaitNoLoading();
        tap(trusted, R.id.checkBoxView);

        // The piece left off the gap is refused, and no code is sent.
        tap(trusted, R.id.btn_send);
        Dialog puzzle = awaitPuzzle();
        // The gap's x is in the puzzle picture's own pixels, as read from LoginRoutes. Sliding 80
        // pixels off it keeps the target non-negative. A gap at 200 is tried at 120, and one at
        // 100 is tried at 180.
        int gap = LoginRoutes.lastPuzzleGap();
        slide(puzzle, gap > 150 ? gap - 80 : gap + 80);
        AppDriver.await(() -> "滑块验证失败，请重试".equals(AppDriver.toast()));
        assertEquals("滑块验证失败，请重试", AppDriver.toast());
        // A failed puzzle must not cause an SMS code to be sent.
        assertNull(gateway.getLastSmsCode(PHONE));

        tap(trusted, R.id.btn_send);
        // A new send shows a new puzzle with a new gap, so the gap is read again after the dialog
        // appears.
        puzzle = awaitPuzzle();
        slide(puzzle, LoginRoutes.lastPuzzleGap());
        AppDriver.await(() -> gateway.getLastSmsCode(PHONE) != null);
        assertNotNull(AppDriver.toast(), gateway.getLastSmsCode(PHONE));
        type(trusted, R.id.code, gateway.getLastSmsCode(PHONE));
        tap(trusted, R.id.sure_btn);
        AppDriver.await(trusted::isFinishing);
        assertEquals("登录成功", AppDriver.toast());
        // A successful trusted login also finishes the login screen beneath it.
        assertTrue(login.isFinishing());
        assertMineShows(home, "王芳");
    }

    @Test
    public void legalPersonRegistersAndLogsInWithTheCreditCode() throws Exception {
        Activity home = AppDriver.launchToHome();
        Activity login = loginFromHome(home);
        tap(login, R.id.legalLogin);
        Activity legal = AppDriver.open(AppDriver.next(login, LegalLoginActivity.class));
        Activity register = legalRegistrationWithItsCodeSent(legal);
        // Kept before the wrong attempt, so the right code can be typed afterwards.
        String code = gateway.getLastSmsCode(PHONE);
        type(register, R.id.legal_pwd, "135790");
        type(register, R.id.legal_pwd_sure, "135790");
        tap(register, R.id.checkedBg);

        // Always a code different from the sent one, chosen the same way as in
        // wrongSmsCodeIsRefused.
        type(register, R.id.legal_msg, "111111".equals(code) ? "222222" : "111111");
        tap(register, R.id.regist_btn);
        AppDriver.await(() -> "验证码错误".equals(AppDriver.toast()));
        assertEquals("验证码错误", AppDriver.toast());
        assertNull(gateway.getUser(PHONE));

        type(register, R.id.legal_msg, code);
        tap(register, R.id.regist_btn);
        AppDriver.await(register::isFinishing);
        assertEquals("法人注册成功", AppDriver.toast());

        // Back on the legal-person login after registration, the credit code is the account.
        type(legal, R.id.login_name, CREDIT_CODE);
        type(legal, R.id.login_pwd, "135790");
        tap(legal, R.id.checkBoxView);
        tap(legal, R.id.login_btn);
        AppDriver.await(legal::isFinishing);
        assertEquals("登录成功", AppDriver.toast());
        // A legal-person login stores user type "2" in the key-value store.
        assertEquals("2", SpUtil.getInstance().decodeString(SysCode.USER_type));
        assertMineShows(home, "广西甲公司");
    }

    // ------------------------------------------------------------------ the screens on the way

    /** The messages tab, which asks a logged-out user to log in, then the agreement ticked. */
    private static Activity loginFromHome(Activity home) throws Exception {
        // For a logged-out user, the messages tab opens LoginActivity rather than the messages.
        tap(home, R.id.tab_bar_notify);
        Activity login = AppDriver.open(AppDriver.next(home, LoginActivity.class));
        // The agreement is ticked here, so every caller's later buttons proceed instead of raising
        // the agreement toast.
        tap(login, R.id.checkBoxView);
        return login;
    }

    /** An unknown phone on the login screen leads to registration, filled in up to the code. */
    private Activity registerForm(Activity home) throws Exception {
        Activity login = loginFromHome(home);
        // The login screen shows the app version. This checks the screen carries it in this
        // format.
        assertEquals("当前版本V1.0.0", ((TextView) login.findViewById(R.id.versionCode)).getText().toString());
        type(login, R.id.loginName, PHONE);
        tap(login, R.id.loginBtn);
        // awaitNext, because the registration screen opens only after the gateway reports the
        // phone as unknown.
        Activity register = AppDriver.open(AppDriver.awaitNext(login, PersonalRegisterActivity.class));
        // The phone typed at login is carried over into the registration form.
        assertEquals(PHONE, AppDriver.textOf(register.findViewById(R.id.regist_phone)));
        type(register, R.id.regist_num, ID_CARD);
        type(register, R.id.regist_name, "李明");
        tap(register, R.id.btn_send);
        AppDriver.await(() -> gateway.getLastSmsCode(PHONE) != null);
        type(register, R.id.regist_code, gateway.getLastSmsCode(PHONE));
        // The form is left ready but not submitted. Callers tap regist_btn themselves, after any
        // wait their path needs.
        tap(register, R.id.checkedBg);
        return register;
    }

    /** A known phone on the login screen, the login-type dialog's SMS choice, and a code sent. */
    private static Activity codeLogin(Activity home) throws Exception {
        Activity login = loginFromHome(home);
        type(login, R.id.loginName, PHONE);
        tap(login, R.id.loginBtn);
        // Waits for the login-type dialog fragment, found by its SMS choice.
        View dialog = awaitDialog(login, R.id.loginCode);
        assertFalse("password login is offered to passport-type accounts only",
                dialog.findViewById(R.id.loginNumber).isClickable());
        tap(dialog, R.id.loginCode);
        Activity code = AppDriver.open(AppDriver.next(login, CodeLoginActivity.class));
        tap(code, R.id.btn_send);
        // Returns right after the send tap. Callers wait for the gateway to record the code.
        return code;
    }

    /** The login screen with the account type switched to passport and the passport number typed. */
    private static Activity passportLogin(Activity home) throws Exception {
        Activity login = loginFromHome(home);
        // The type control opens a list popup. pick selects from it.
        tap(login, R.id.loginTypeBg);
        pick("普通护照");
        // The chosen entry must appear as the login screen's account type.
        assertEquals("普通护照", AppDriver.textOf(login.findViewById(R.id.loginType)));
        type(login, R.id.loginName, PASSPORT);
        return login;
    }

    /** A tap on the entry of the list popup shown last. */
    private static void pick(String entry) {
        // Idles first, so the popup and its list have been created before they are read.
        AppDriver.idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The list is laid out as the window manager would lay out the full-screen popup.
        RecyclerView list = popup.getContentView().findViewById(R.id.down_recycler);
        // The list is laid out to an exact 1080x1920. Without this layout the RecyclerView has no
        // child rows and the loop below finds nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = null;
        // Scans every laid-out row. If two rows match, the last one is tapped.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (entry.equals(AppDriver.textOf(list.getChildAt(i).findViewById(R.id.content)))) {
                row = list.getChildAt(i);
            }
        }
        assertNotNull("no " + entry + " in the list", row);
        row.performClick();
    }

    /** From the login screen, the login-type dialog's password choice. */
    private static Activity passwordLogin(Activity login) throws Exception {
        // A second tap on the login button reopens the login-type dialog, this time for the
        // account already typed.
        tap(login, R.id.loginBtn);
        View dialog = awaitDialog(login, R.id.loginCode);
        tap(dialog, R.id.loginNumber);
        return AppDriver.open(AppDriver.next(login, NumberLoginActivity.class));
    }

    // ------------------------------------------------------------------ helpers

    private static void awaitNoLoading() throws InterruptedException {
        // Also passes when no dialog was ever shown.
        AppDriver.await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The slider-puzzle dialog, once its pictures are shown and laid out. */
    private static Dialog awaitPuzzle() throws InterruptedException {
        // Polls until the dialog is showing and both the bar and the piece have a width. slide
        // divides by those widths, so a zero width would put the finger in the wrong place.
        AppDriver.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.seek_captcha) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.seek_captcha).getWidth() > 0
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_captcha_slider).getWidth() > 0);
        Dialog puzzle = ShadowDialog.getLatestDialog();
        assertNotNull("no slider puzzle", puzzle.findViewById(R.id.seek_captcha));
        // Lets pending layout and image work finish before slide reads the views' sizes.
        AppDriver.idle();
        return puzzle;
    }

    /** A finger sliding the puzzle's bar so that the piece's left edge stands at x of the background picture. */
    private static void slide(Dialog puzzle, int x) {
        SeekBar bar = puzzle.findViewById(R.id.seek_captcha);
        ImageView background = puzzle.findViewById(R.id.iv_captcha_bg);
        ImageView piece = puzzle.findViewById(R.id.iv_captcha_slider);
        // The bitmap's own width is the scale of the gap x, which is in picture pixels.
        int pictureWidth = ((BitmapDrawable) background.getDrawable()).getBitmap().getWidth();
        // Picture x becomes view x through bgWidth/pictureWidth, then a share of the piece's
        // travel (bgWidth - pieceWidth). With a 310px picture shown at 930px and a 150px piece,
        // x=100 gives 300/780, about 0.385.
        float share = x * background.getWidth() / (float) pictureWidth / (background.getWidth() - piece.getWidth());
        // That share is placed on the bar's track between its paddings. With 30px paddings on a
        // 930px bar, the track is 870px and the touch is at about 30 + 0.385*870 = 365.
        float at = bar.getPaddingLeft() + share * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long now = SystemClock.uptimeMillis();
        // On the down event a SeekBar jumps its thumb to the touched x. The up event, 100ms later
        // at the same point, ends the drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, at, bar.getHeight() / 2f, 0));
        // Idles so the app's reaction to the released bar, such as the check request and its
        // toast, runs before the caller waits.
        ShadowLooper.idleMainLooper();
    }

    /** The server's switch for the face check in real-name registration ("1" on, "0" off). */
    private void realNameRegisterFace(String on) {
        // Installs one special group under the given key, named for the face switch, holding a
        // single real-name-registration item whose value is the switch.
        gateway.setSpecialGroups("1748400506687", Collections.singletonList(GatewayServer.group("初级认证人脸开关",
                Collections.singletonList(GatewayServer.apply("实名注册", on, null)))));
    }

    /**
     * Builds a gateway user keyed by phone. The id code is "u" plus the phone, the uid is the
     * phone itself, the creation time is "0", and the card type is passed as given.
     */
    private static GatewayServer.User user(String phone, String name, String cardNo, String cardType) {
        GatewayServer.User user = new GatewayServer.User();
        user.useridcode = "u" + phone;
        user.uid = phone;
        user.cn = name;
        user.telephonenumber = phone;
        user.idcardnumber = cardNo;
        user.idcardtype = cardType;
        user.createtime = "0";
        return user;
    }

    /**
     * Idles so the Mine fragment has reacted to the login before its views are read.
     */
    private static void assertMineShows(Activity home, String name) throws InterruptedException {
        AppDriver.idle();
        View mine = AppDriver.child(home, MineNewFragment.class).requireView();
        assertTrue(MyApplication.myApplication.isLogin());
        // The login prompt area is gone once a user is logged in, and the user's name is shown in
        // its place.
        assertEquals(View.GONE, mine.findViewById(R.id.ll_login).getVisibility());
        assertEquals(name, AppDriver.textOf(mine.findViewById(R.id.user_name)));
    }

    /** Wall-clock time of the last tap (the screens' double-tap guards read the wall clock). */
    private static long lastTap;

    /** A person's tap: only on a view that takes taps, and not within the screens' double-tap guards. */
    private static void tap(Activity activity, int id) {
        // Only searches the activity's own window. Views in dialogs or popups must be tapped
        // through tap(View, int) with the dialog's view.
        tap(activity.getWindow().getDecorView(), id);
    }

    /**
     * Refuses a view that a person could not tap, i.e. one that is hidden, disabled or not
     * clickable. It then spaces taps at least 600ms apart in wall-clock time: after a tap at
     * 1000ms, one asked for at 1250ms sleeps 350ms first.
     */
    private static void tap(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull(view);
        // The resource name only labels the failure messages.
        String name = root.getResources().getResourceEntryName(id);
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " takes no taps", view.isClickable() && view.isEnabled());
        // A second of looper time runs pending posts first, such as the enabling of a button after
        // an earlier response.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        long wait = lastTap + 600 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The time is recorded before the click, so the next tap's wait is measured from the start
        // of this one.
        lastTap = System.currentTimeMillis();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sets the text directly, with no visibility or focus check. The cast fails if the id is not
     * an EditText.
     */
    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    // ------------------------------------------------------------------ face login, account merge at real name, nationality

    @Test
    public void faceLoginLogsInTheCardsUserAndRefusesACardNoUserHolds() throws Exception {
        // Only ID_CARD is registered, so the first face login, with another number, must be
        // refused.
        gateway.putUser(user(PHONE, "王芳", ID_CARD, "111"));
        Activity home = AppDriver.launchToHome();
        Activity login = loginFromHome(home);
        faceLogin(login, "450102198506121239");
        AppDriver.await(() -> "该证件号未注册，请先注册".equals(AppDriver.toast()));
        assertEquals("该证件号未注册，请先注册", AppDriver.toast());
        assertFalse(MyApplication.myApplication.isLogin());

        faceLogin(login, ID_CARD);
        AppDriver.await(login::isFinishing);
        assertEquals("登录成功", AppDriver.toast());
        assertMineShows(home, "王芳");
    }

    @Test
    public void faceLoginOfASecondFactorAccountMovesItToANewPhone() throws Exception {
        // Card type "SF" makes a face login continue to the SMS-code screen rather than log in at
        // once.
        gateway.putUser(user(PHONE, "王芳", ID_CARD, "SF"));
        Activity home = AppDriver.launchToHome();
        Activity login = loginFromHome(home);
        faceLogin(login, ID_CARD);
        Activity code = AppDriver.open(AppDriver.awaitNext(login, CodeLoginActivity.class));
        tap(code, R.id.updatePhone);
        // The intent is kept, so the bind screen's result can be handed back as the reply to this
        // request.
        Intent toBind = AppDriver.next(code, BindNewPhoneActivity.class);
        Activity bind = AppDriver.open(toBind);
        type(bind, R.id.regist_phone, "13977120009");
        tap(bind, R.id.btn_send);
        AppDriver.await(() -> gateway.getLastSmsCode("13977120009") != null);
        type(bind, R.id.regist_code, gateway.getLastSmsCode("13977120009"));
        tap(bind, R.id.sure_btn);
        AppDriver.await(bind::isFinishing);
        // The result reaches the code screen only through this delivery, after the bind screen has
        // finished.
        AppDriver.deliver(code, toBind, bind);

        AppDriver.await(code::isFinishing);
        assertEquals("登录成功", AppDriver.toast());
        // After the move, the old phone holds no user and the session's token belongs to the new
        // phone.
        assertNull(gateway.getUser(PHONE));
        assertEquals("13977120009", gateway.getTokenPhone(MyApplication.myApplication.getToken()));
        assertMineShows(home, "王芳");
    }

    @Test
    public void userWithoutRealNameIsMergedIntoTheAccountHoldingThePassport() throws Exception {
        // The first user has no card number. The second already holds the passport that the first
        // will certify with.
        gateway.putUser(user(PHONE, "用户0001", "", "111"));
        gateway.putUser(user("13977120002", "Anna Berg", PASSPORT, "414"));
        Activity code = codeLogin(AppDriver.launchToHome());
        AppDriver.await(() -> gateway.getLastSmsCode(PHONE) != null);
        type(code, R.id.code, gateway.getLastSmsCode(PHONE));
        tap(code, R.id.sure_btn);
        // After an SMS login without real name, the code screen offers this prompt.
        AppDriver.await(() -> AppDriver.findText(code, "去验证") != null);
        AppDriver.findText(code, "去验证").performClick();
        View certify = awaitDialog(code, R.id.cardType);
        tap(certify, R.id.cardType);
        // The hz choice is the passport entry, as
        // certifyDialogListsTheCardTypesOnATapOnTheTypeAndAsksAPassportsNation shows.
        tap(certify, R.id.hz);
        ((EditText) certify.findViewById(R.id.cardNum)).setText(PASSPORT);
        ((EditText) certify.findViewById(R.id.name)).setText("Anna Berg");
        tap(certify, R.id.done);
        // A second dialog appears because the passport already has an account. It is found by its
        // confirm button.
        View merge = awaitDialog(code, R.id.sure);
        assertNotNull(AppDriver.findText(merge, "认证提示"));
        assertWordsOnPanel(merge, code); // not across 继续验证 behind it
        assertNotNull(AppDriver.findText(merge, "该证件号已有账号，确定后当前账号将合并到该证件号的账号中，并退出登录。"));
        assertFalse(merge.findViewById(R.id.checkBoxView).isShown()); // no agreement to tick in this case
        tap(merge, R.id.sure);

        AppDriver.await(code::isFinishing);
        assertEquals("账号合并成功，请重新登录", AppDriver.toast());
        assertFalse(MyApplication.myApplication.isLogin());
        // The passport holder's account is gone, and its name and card now sit on the account of
        // the phone that logged in.
        assertNull(gateway.getUser("13977120002"));
        assertEquals("Anna Berg", gateway.getUser(PHONE).cn);
        assertEquals(PASSPORT, gateway.getUser(PHONE).idcardnumber);
    }

    @Test
    public void passportRegistrationPicksTheNationalityFromTheList() throws Exception {
        Activity home = AppDriver.launchToHome();
        Activity login = passportLogin(home);
        // The login button with an unregistered passport goes to registration.
        tap(login, R.id.loginBtn);
        Activity register = AppDriver.open(AppDriver.awaitNext(login, PersonalRegisterActivity.class));
        tap(register, R.id.regist_nation);
        View nations = awaitDialog(register, R.id.recyclerView);
        assertEquals("选择国籍", AppDriver.textOf(nations.findViewById(R.id.app_title_name)));
        RecyclerView list = nations.findViewById(R.id.recyclerView);
        // The nationality list fills asynchronously. Five entries mark it as loaded.
        AppDriver.await(() -> list.getAdapter().getItemCount() == 5);
        // Laid out as in pick, so the rows exist as children to read and tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("中国", AppDriver.textOf(list.getChildAt(0).findViewById(R.id.name)));
        // The second row is chosen, and the field then shows that nation once done is tapped.
        list.getChildAt(1).performClick();
        tap(nations, R.id.done);
        assertEquals("法国", AppDriver.textOf(register.findViewById(R.id.regist_nation)));

        type(register, R.id.regist_name, "Anna");
        type(register, R.id.regist_phone, PHONE);
        tap(register, R.id.btn_send);
        AppDriver.await(() -> gateway.getLastSmsCode(PHONE) != null);
        type(register, R.id.regist_code, gateway.getLastSmsCode(PHONE));
        tap(register, R.id.checkedBg);
        tap(register, R.id.regist_btn);
        AppDriver.await(register::isFinishing);
        assertEquals("登录成功", AppDriver.toast());
        // A passport registration is stored with the same card type "414" used for passport
        // holders elsewhere.
        assertEquals("414", gateway.getUser(PHONE).idcardtype);
        assertMineShows(home, "Anna");
    }

    /** The login screen's 人脸识别 for an ID number, and the face check passed. */
    private static void faceLogin(Activity login, String card) throws Exception {
        type(login, R.id.loginName, card);
        tap(login, R.id.faceLogin);
        // Returns once the face screen has finished. What follows differs by account, and each
        // caller waits for its own outcome.
        Activity verify = AppDriver.open(AppDriver.next(login, VerifyActivity.class));
        tap(verify, R.id.checkBoxView);
        tap(verify, R.id.btn_start);
        AppDriver.await(verify::isFinishing);
    }

    /** The view of the dialog fragment shown over the screen that holds the view with the id. */
    private static View awaitDialog(Activity activity, int id) throws InterruptedException {
        // A one-slot array, so the polling lambda can hand the found view out.
        View[] view = new View[1];
        AppDriver.await(() -> {
            // Scans every fragment on each poll, since the dialog may be added only after a
            // network reply. Only a resumed dialog fragment containing the id counts.
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && fragment.isResumed() && fragment.getView() != null
                        && fragment.getView().findViewById(id) != null) {
                    view[0] = fragment.getView();
                }
            }
            return view[0] != null;
        });
        assertNotNull("no dialog with " + activity.getResources().getResourceEntryName(id), view[0]);
        return view[0];
    }

    /**
     * Each word the dialog shows lies inside a view of the dialog that draws an opaque background (its
     * panel, smaller than the screen), so it reads on that panel and not over the screen behind.
     */
    private static void assertWordsOnPanel(View dialog, Activity behind) {
        // Collects the shown, non-empty text views. Buttons are TextViews, so their labels count
        // as words too.
        List<TextView> words = new ArrayList<>();
        shownWords(dialog, words);
        assertFalse("no words in the dialog", words.isEmpty());
        for (TextView word : words) {
            View panel = word;
            // Climbs from the word to the nearest view drawing an opaque background. Reaching the
            // dialog's root first fails, because the word would then be drawn over whatever lies
            // behind.
            while (panel.getBackground() == null || panel.getBackground().getOpacity() != PixelFormat.OPAQUE) {
                assertTrue(word.getText() + " stands on no panel of the dialog", panel != dialog);
                panel = (View) panel.getParent();
            }
            assertTrue(word.getText() + " reaches out of its panel", onScreen(panel).contains(onScreen(word)));
            // A panel as tall as the screen would be a full-screen backdrop and not a panel.
            assertTrue("the panel hides the whole screen", panel.getHeight() < behind.getWindow().getDecorView().getHeight());
        }
    }

    private static void shownWords(View view, List<TextView> words) {
        // TextViews are not ViewGroups, so the walk stops at each word and continues through
        // containers only.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            words.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownWords(((ViewGroup) view).getChildAt(i), words);
            }
        }
    }

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The view's rectangle in screen coordinates, so a word and its panel can be compared
        // across different parents.
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    @Test
    public void certifyDialogListsTheCardTypesOnATapOnTheTypeAndAsksAPassportsNation() throws Exception {
        gateway.putUser(user(PHONE, "用户0001", "", "111"));
        Activity code = codeLogin(AppDriver.launchToHome());
        AppDriver.await(() -> gateway.getLastSmsCode(PHONE) != null);
        type(code, R.id.code, gateway.getLastSmsCode(PHONE));
        tap(code, R.id.sure_btn);
        AppDriver.await(() -> AppDriver.findText(code, "去验证") != null);
        AppDriver.findText(code, "去验证").performClick();
        View certify = awaitDialog(code, R.id.cardType);
        // The dialog's shown words in order, joined by " | ", as the expected strings below show.
        String shown = AppDriver.text(certify);
        // The first and last positions match only when the type appears at most once, so the type
        // list is not open.
        assertEquals(shown.indexOf("居民身份证"), shown.lastIndexOf("居民身份证")); // the chosen type, not the list
        assertFalse(shown.contains("护照"));
        assertTrue(shown.endsWith("取消 | 确定 | ")); // below the fields
        assertFalse(certify.findViewById(R.id.nation).isShown());

        tap(certify, R.id.cardType);
        // After a tap on the type, all four card types are listed in this order.
        assertTrue(AppDriver.text(certify).contains("居民身份证 | 护照 | 港澳居民来往内地通行证 | 台湾居民来往大陆通行证 | "));
        tap(certify, R.id.hz);
        // Choosing the passport hides the ID-card entry and shows the nation field.
        assertFalse(certify.findViewById(R.id.sfz).isShown());
        assertEquals("普通护照", AppDriver.textOf(certify.findViewById(R.id.cardType)));
        assertTrue(certify.findViewById(R.id.nation).isShown());
    }

    @Test
    public void aSecondFactorUserWhoLeavesTheFaceStepGetsANewSmsCode() throws Exception {
        // Card type "SF", so the SMS login continues to a face step rather than finishing.
        gateway.putUser(user(PHONE, "王芳", ID_CARD, "SF"));
        Activity code = codeLogin(AppDriver.launchToHome());
        AppDriver.await(() -> gateway.getLastSmsCode(PHONE) != null);
        type(code, R.id.code, gateway.getLastSmsCode(PHONE));
        tap(code, R.id.sure_btn);
        AppDriver.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok) != null); // not the loading dialog before it
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // The face screen's intent is only taken and never opened, the same as leaving it with
        // back.
        AppDriver.next(code, VerifyActivity.class); // the face step, left with back
        // No code has been sent yet for this account, so the later check proves a fresh one.
        assertNull(gateway.getLastSmsCode(PHONE));

        // Runs out the send button's countdown, so btn_send takes taps again.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        tap(code, R.id.btn_send);
        AppDriver.await(() -> gateway.getLastSmsCode(PHONE) != null);
        assertNotNull(AppDriver.toast(), gateway.getLastSmsCode(PHONE));
    }

    @Test
    public void legalRegistrationWithADifferentConfirmationIsRefused() throws Exception {
        Activity login = loginFromHome(AppDriver.launchToHome());
        tap(login, R.id.legalLogin);
        Activity register = legalRegistrationWithItsCodeSent(AppDriver.open(AppDriver.next(login, LegalLoginActivity.class)));
        // Everything is valid except the mismatched confirmation, so that check alone must stop
        // the registration.
        type(register, R.id.legal_msg, gateway.getLastSmsCode(PHONE));
        type(register, R.id.legal_pwd, "135790");
        type(register, R.id.legal_pwd_sure, "135709");
        tap(register, R.id.checkedBg);
        tap(register, R.id.regist_btn);

        // Checked without waiting, because the mismatch is caught on the screen before any request
        // is made.
        assertEquals("两次输入的密码不一致", AppDriver.toast());
        // Idles so any finish that was queued would have happened before the check.
        AppDriver.idle();
        assertFalse(register.isFinishing());
        assertNull(gateway.getUser(PHONE));
    }

    /** From the legal-person login: 注册, the enterprise's and person's details typed, and the SMS code sent. */
    private Activity legalRegistrationWithItsCodeSent(Activity legal) throws Exception {
        tap(legal, R.id.txt_register);
        Activity register = AppDriver.open(AppDriver.next(legal, LegalRegisterActivity.class));
        tap(register, R.id.legal_style);
        // The type control opens a list popup, and the enterprise legal-person entry is picked
        // from it.
        pick("企业法人");
        type(register, R.id.legal_com, "广西甲公司");
        type(register, R.id.legal_code, CREDIT_CODE);
        type(register, R.id.legal_name, "李明");
        type(register, R.id.legal_card, ID_CARD);
        type(register, R.id.legal_phone, PHONE);
        tap(register, R.id.legal_send);
        // Returns once the gateway has recorded the code. Callers read it from the gateway.
        AppDriver.await(() -> gateway.getLastSmsCode(PHONE) != null);
        return register;
    }
}
