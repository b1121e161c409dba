/*
 * Drives the app end to end under Robolectric against a local GatewayServer, covering account
 * screens reached from home, Mine and settings. Before each test a new gateway starts, SpUtil is
 * cleared, and PHONE is logged in and loaded; after each test the gateway stops. Tests move
 * through screens with AppDriver, type into views and click, then assert on toasts, list rows, the
 * SpUtil store and the gateway's own records, which they also edit to set up users. Asynchronous
 * network results are awaited before asserting, and the helpers at the end build navigation paths
 * and lay lists out so that rows can be read.
 */
package com.briravel.zgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.briravel.zgt.application.MyApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravel.zgt.entity.EnterpriseBean;
import com.briravel.zgt.entity.GXUserInfo;
import com.briravel.zgt.event.LoginEvent;
import com.briravel.zgt.gateway.AccountRoutes;
import com.briravel.zgt.gateway.GatewayServer;
import com.briravel.zgt.ui.activity.AccountActivity;
import com.briravel.zgt.ui.activity.AddAddressActivity;
import com.briravel.zgt.ui.activity.ChangePhoneActivity;
import com.briravel.zgt.ui.activity.CommonUseDeviceActivity;
import com.briravel.zgt.ui.activity.DeleteAccountActivity;
import com.briravel.zgt.ui.activity.DeleteContentActivity;
import com.briravel.zgt.ui.activity.EnterpriseChooseActivity;
import com.briravel.zgt.ui.activity.EnterpriseManageActivity;
import com.briravel.zgt.ui.activity.GwyCertifyActivity;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.ui.activity.LegalUserInfoActivity;
import com.briravel.zgt.ui.activity.MyCollectActivity;
import com.briravel.zgt.ui.activity.PreviewActivity;
import com.briravel.zgt.ui.activity.ShareActivity;
import com.briravel.zgt.ui.activity.UserInfoActivity;
import com.briravel.zgt.ui.activity.VerifyActivity;
import com.briravel.zgt.ui.fragment.MineNewFragment;
import com.briravel.zgt.ui.login.activity.BindLoginActivity;
import com.briravel.zgt.ui.login.activity.ChangePhoneDoneActivity;
import com.briravel.zgt.ui.login.activity.DeleteUserActivity;
import com.briravel.zgt.ui.login.dialog.JudgeTypeFragment;
import com.briravel.zgt.utils.SysCode;
import com.google.gson.Gson;
import com.iflytek.scmpframebase.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Account jobs reached from the home screen and settings: collections, common devices, enterprise choice and binding, third-party binding, civil-servant certification, service authorisations, phone change, share, preview, profile, legal-person info, account deletion. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The logged-in user's phone. Screens show it masked as 138****4321, keeping the first three
     * and last four of its eleven digits, and several tests assert that form.
     */
    private static final String PHONE = "13800004321";

    /**
     * Set anew in logIn for every test. Tests edit its user records and read the SMS codes and
     * tokens it issued.
     */
    private GatewayServer gateway;

    @Before
    public void logIn() throws Exception {
        gateway = AppDriver.startGateway();
        // Cleared before logging in so that no stored user, token or enterprise choice from an
        // earlier test carries into this one.
        SpUtil.getInstance().clearAll();
        // Log in by SMS code through the gateway, then store the login as LoginActivity does.
        AppDriver.logIn(gateway, PHONE);
        // Fetches the profile into local storage. Tests that later change the gateway's user
        // record call loadUser again so that screens opened afterwards see the change.
        AppDriver.loadUser();
    }

    @After
    public void stopGateway() {
        // Stops this test's gateway, including after a failed assertion, since @After always runs.
        AppDriver.stop(gateway);
    }

    @Test
    public void myCollectionsListTheCollectedService() throws Exception {
        // The collection is added through the gateway API with the live token, so only the listing
        // screen is being exercised.
        Map<String, String> collect = new HashMap<>();
        collect.put("token", MyApplication.myApplication.getToken());
        collect.put("appId", "svc-gjj");
        assertTrue(AppDriver.request("/appCollect/addAppCollect", collect).isFlag());

        // The mineSc link on the home screen must start MyCollectActivity.
        Activity collections = deepLink("mineSc");
        assertTrue(collections instanceof MyCollectActivity);
        RecyclerView list = collections.findViewById(R.id.recyclerView);
        // The list fills after an asynchronous request, so the test waits for any row, then
        // requires exactly one row showing the name of the svc-gjj service.
        AppDriver.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(AppDriver.text(row(list, 0)).contains("公积金查询"));
    }

    @Test
    public void commonDevicesListTheRecordedDevicesAndDeleteOne() throws Exception {
        // A second device is recorded through the API. The current device may also be listed, so
        // the row count is read into before instead of being fixed.
        Map<String, String> other = new HashMap<>();
        other.put("token", MyApplication.myApplication.getToken());
        other.put("deviceId", "AA:BB:CC:DD:EE:FF");
        other.put("deviceStyle", "HUAWEI P40");
        assertTrue(AppDriver.request("/zgt-rest/commonDeviceManager/createRecord", other).isFlag());

        Activity devices = AppDriver.openNext(AppDriver.click(AppDriver.openSettings(), R.id.setting_device_use));
        assertTrue(devices instanceof CommonUseDeviceActivity);
        RecyclerView list = devices.findViewById(R.id.device_recycler);
        AppDriver.await(() -> list.getAdapter().getItemCount() > 0);
        int before = list.getAdapter().getItemCount();
        // Finds the row that shows the model. row stays -1 when no row matches, and with several
        // matches the last one wins.
        int row = -1;
        for (int i = 0; i < before; i++) {
            if (AppDriver.text(row(list, i)).contains("HUAWEI P40")) {
                row = i;
            }
        }
        assertTrue("the other device is not listed", row >= 0);

        Thread.sleep(600);
        // Tapping the row opens a confirmation; idle lets the dialog appear before findText looks
        // for its 确认 button.
        row(list, row).performClick();
        AppDriver.idle();
        View confirm = AppDriver.findText(devices, "确认");
        assertNotNull("no confirm dialog", confirm);
        confirm.performClick();
        // Deletion is done once exactly one row is gone, for example 2 rows becoming 1, and the
        // model text must no longer appear anywhere in the list.
        AppDriver.await(() -> list.getAdapter().getItemCount() == before - 1);
        assertEquals(before - 1, list.getAdapter().getItemCount());
        assertFalse(AppDriver.text(list).contains("HUAWEI P40"));
    }

    @Test
    public void enterpriseChooserListsTheBoundEnterprisesAndStoresTheChoice() throws Exception {
        // Two enterprises are bound at the gateway, A first and then B; the chooser is expected to
        // list B second, at row 1.
        AccountRoutes.bindEnterprise(gateway, PHONE, "91450000A", "广西甲公司", "1");
        AccountRoutes.bindEnterprise(gateway, PHONE, "91450000B", "广西乙公司", "1");
        AppDriver.launchToHome();
        // The home screen asks for the bound enterprises once a login is announced, as LoginActivity does.
        LoginEvent loggedIn = new LoginEvent();
        loggedIn.setMsg("login_service");
        EventBus.getDefault().post(loggedIn);
        // The home screen stores the fetched list under USER_enterprise_list. Waiting for that key
        // ensures the chooser opened next has data to show.
        AppDriver.await(() -> SpUtil.getInstance().hasKey(SysCode.USER_enterprise_list));

        Activity chooser = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), EnterpriseChooseActivity.class));
        RecyclerView list = chooser.findViewById(R.id.recyclerView);
        // Asserted without a wait, because the list was already stored above.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(AppDriver.text(row(list, 1)).contains("广西乙公司"));
        row(list, 1).performClick();
        AppDriver.idle();
        // Choosing row 1 toasts 已切换, stores enterprise B as JSON under User_enterprise, and
        // finishes the chooser.
        assertEquals("已切换", AppDriver.toast());
        assertEquals("91450000B", new Gson().fromJson(SpUtil.getInstance().decodeString(SysCode.User_enterprise), EnterpriseBean.class).getEnterpriseCode());
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void shareToWechatIsTakenWithoutAnInstallHint() throws Exception {
        Activity share = deepLink("shareFriend");
        assertTrue(share instanceof ShareActivity);
        // Tapping WeChat share must raise no toast at all, whereas WeChat binding in
        // alipayIsBoundInSettingsThenLogsInAndIsUnbound toasts that WeChat is not installed.
        AppDriver.click(share, R.id.share_wechat);
        assertNull(AppDriver.toast());
    }

    @Test
    public void previewShowsThePicturesPassedToIt() throws Exception {
        // type multi passes a JSON array of fileName and filePath items. Two items give a two-page
        // pager and the counter 1/2 for the first page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("type", "multi")
                .putExtra("data", "[{\"fileName\":\"a.png\",\"filePath\":\"https://h5.example/a.png\"},"
                        + "{\"fileName\":\"b.png\",\"filePath\":\"https://h5.example/b.png\"}]");
        Activity preview = AppDriver.open(intent);
        ViewPager2 pager = preview.findViewById(R.id.viewPager2);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals("1/2", ((TextView) preview.findViewById(R.id.number)).getText().toString());

        // type single passes one bare URL, so the photoview is shown and the pager is hidden.
        Activity single = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("type", "single").putExtra("data", "https://h5.example/a.png"));
        assertEquals(View.VISIBLE, single.findViewById(R.id.photoview).getVisibility());
        assertEquals(View.GONE, single.findViewById(R.id.viewPager2).getVisibility());
    }

    @Test
    public void profileShowsTheUserInfoFromTheGateway() throws Exception {
        // profile returns the gateway's own record for PHONE, so fields set here change the server
        // data, and loadUser brings them into the app.
        AccountRoutes.Profile user = AccountRoutes.profile(gateway, PHONE);
        user.cn = "张三丰";
        user.idcardnumber = "450103199003071234";
        user.userLevel = "2";
        user.extproperties.put("userSex", "1");
        AppDriver.loadUser();

        Activity profile = openProfile();
        assertTrue(profile instanceof UserInfoActivity);
        // Masking as expected: the name keeps its first and last characters, so 张三丰 becomes 张*丰,
        // and the phone keeps three leading and four trailing digits.
        assertEquals("张*丰", AppDriver.textOf(profile, R.id.user_name));
        assertEquals("138****4321", AppDriver.textOf(profile, R.id.number));
        assertEquals("居民身份证", AppDriver.textOf(profile, R.id.card_type));
        assertEquals("男", AppDriver.textOf(profile, R.id.sex));
        // The expected birth date matches digits 7 to 14 of the ID number, 19900307. userSex 1 is
        // expected to show as 男.
        assertEquals("1990-03-07", AppDriver.textOf(profile, R.id.birth_time));
    }

    @Test
    public void profileRefusesAnUpgradeOnceAdvancedCertified() throws Exception {
        // userLevel 2 counts as advanced certification here, so tapping identity_layout only
        // toasts and starts no activity.
        AccountRoutes.profile(gateway, PHONE).userLevel = "2";
        AppDriver.loadUser();
        Activity profile = AppDriver.click(openProfile(), R.id.identity_layout);
        assertEquals("您已完成高级实名认证", AppDriver.toast());
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void profileFaceUpgradeShowsTheNewLevel() throws Exception {
        // The real name and ID are set but the level is left unset, so identity_layout leads to
        // VerifyActivity instead of the refusal.
        AccountRoutes.Profile user = AccountRoutes.profile(gateway, PHONE);
        user.cn = "张三丰";
        user.idcardnumber = "450103199003071234";
        AppDriver.loadUser();
        Activity profile = openProfile();
        Activity verify = AppDriver.openNext(AppDriver.click(profile, R.id.identity_layout));
        assertTrue(verify instanceof VerifyActivity);
        AppDriver.click(verify, R.id.btn_start);
        // Starting before the agreement box is ticked only toasts the prompt.
        assertEquals("请阅读并同意《人脸识别功能协议》", AppDriver.toast());
        AppDriver.click(verify, R.id.checkBoxView);
        AppDriver.click(verify, R.id.btn_start);
        AppDriver.await(verify::isFinishing);
        // user is the gateway's own record, so level 2 there shows that the upgrade reached the
        // server once VerifyActivity finished.
        assertEquals("2", user.userLevel);
        ImageView levelIcon = profile.findViewById(R.id.identity_btn);
        // The profile updates asynchronously, so the test waits for the level icon to become
        // icon_lable02 before checking the stored level and the icon.
        AppDriver.await(() -> shadowOf(levelIcon.getDrawable()).getCreatedFromResId() == R.mipmap.icon_lable02);
        assertEquals("2", SpUtil.getInstance().decodeString(SysCode.USER_certificationLevel));
        assertEquals(R.mipmap.icon_lable02, shadowOf(levelIcon.getDrawable()).getCreatedFromResId());
        // With the new level, a second tap takes the refusal path that
        // profileRefusesAnUpgradeOnceAdvancedCertified checks.
        Thread.sleep(600);
        AppDriver.click(profile, R.id.identity_layout);
        assertEquals("您已完成高级实名认证", AppDriver.toast());
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void legalProfileShowsTheEnterpriseAndSavesTheEmail() throws Exception {
        AccountRoutes.Profile user = AccountRoutes.profile(gateway, PHONE);
        // usertype 2 makes openProfile land on LegalUserInfoActivity instead of UserInfoActivity.
        user.usertype = "2";
        user.cn = "广西甲公司";
        user.idcardnumber = "91450000MA5K000001";
        user.extproperties.put("legalPhone", "13912345678");
        AppDriver.loadUser();

        Activity legal = openProfile();
        assertTrue(legal instanceof LegalUserInfoActivity);
        assertEquals("广西甲公司", AppDriver.textOf(legal, R.id.compy_name));
        assertEquals("139****5678", AppDriver.textOf(legal, R.id.legal_phone));
        // edit makes the fields editable, and the email is then set directly on its view.
        AppDriver.click(legal, R.id.edit);
        ((TextView) legal.findViewById(R.id.email)).setText("fa@jia.example");
        AppDriver.click(legal, R.id.submit);
        AppDriver.await(legal::isFinishing);
        // The saved email must reach both the gateway record, under legalEmail, and the user JSON
        // stored locally.
        assertEquals("信息修改成功", AppDriver.toast());
        assertEquals("fa@jia.example", user.extproperties.get("legalEmail"));
        assertEquals("fa@jia.example", new Gson().fromJson(SpUtil.getInstance().decodeString(SysCode.USER_JSON), GXUserInfo.class)
                .getExtproperties().getLegalEmail());
    }

    @Test
    public void legalProfileKeepsTheLegalPhoneTheServerHolds() throws Exception {
        AccountRoutes.Profile user = AccountRoutes.profile(gateway, PHONE);
        user.usertype = "2";
        user.extproperties.put("legalPhone", "13912345678");
        AppDriver.loadUser();

        // The phone field is changed along with the email, yet both the gateway and the stored
        // user must keep the legal phone 13912345678.
        Activity legal = AppDriver.click(openProfile(), R.id.edit);
        ((TextView) legal.findViewById(R.id.phone)).setText("07715551234");
        ((TextView) legal.findViewById(R.id.email)).setText("fa@jia.example");
        AppDriver.click(legal, R.id.submit);
        AppDriver.await(legal::isFinishing);
        assertEquals("13912345678", user.extproperties.get("legalPhone"));
        assertEquals("13912345678", new Gson().fromJson(SpUtil.getInstance().decodeString(SysCode.USER_JSON), GXUserInfo.class)
                .getExtproperties().getLegalPhone());
    }

    @Test
    public void legalProfileRefusesAMalformedEmail() throws Exception {
        AccountRoutes.profile(gateway, PHONE).usertype = "2";
        AppDriver.loadUser();
        Activity legal = AppDriver.click(openProfile(), R.id.edit);
        ((TextView) legal.findViewById(R.id.email)).setText("fa.jia.example");
        // The email lacks an @, so submitting toasts an error and the screen stays open.
        AppDriver.click(legal, R.id.submit);
        assertEquals("请输入正确的电子邮箱", AppDriver.toast());
        assertFalse(legal.isFinishing());
    }

    @Test
    public void addAddressRefusesAWrongPhoneNumber() throws Exception {
        AccountRoutes.profile(gateway, PHONE).usertype = "2";
        AppDriver.loadUser();
        // The address screen is reached from the profile's address_layout.
        Activity address = AppDriver.openNext(AppDriver.click(openProfile(), R.id.address_layout));
        assertTrue(address instanceof AddAddressActivity);
        ((TextView) address.findViewById(R.id.user_name)).setText("李四");
        ((TextView) address.findViewById(R.id.user_phone)).setText("1381234567");
        // 1381234567 has ten digits, one short of a mobile number, so saving is refused.
        AppDriver.click(address, R.id.save_btn);
        assertEquals("请输入正确的手机号", AppDriver.toast());
    }

    @Test
    public void deleteAccountGoesThroughItsConfirmationAndLogsOut() throws Exception {
        Activity delete = deleteUserScreen();
        AppDriver.click(delete, R.id.btn_send);
        // The gateway records the last code it sent to each phone; the test waits for it, then
        // types it in.
        AppDriver.await(() -> gateway.getLastSmsCode(PHONE) != null);
        ((TextView) delete.findViewById(R.id.regist_code)).setText(gateway.getLastSmsCode(PHONE));
        AppDriver.click(delete, R.id.regist_btn);
        // Submitting opens a confirmation whose 确认注销 button must be tapped to go on.
        View confirm = AppDriver.findText(delete, "确认注销");
        assertNotNull("no confirmation", confirm);
        confirm.performClick();
        AppDriver.await(delete::isFinishing);
        assertEquals("注销成功", AppDriver.toast());
        // After deletion the gateway has no user for PHONE, the app is logged out, the stored user
        // JSON is gone, and HomeActivity is started.
        assertNull(gateway.getUser(PHONE));
        assertFalse(MyApplication.myApplication.isLogin());
        assertFalse(SpUtil.getInstance().hasKey(SysCode.USER_JSON));
        assertEquals(HomeActivity.class.getName(), shadowOf(delete).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteAccountRefusesAWrongSmsCode() throws Exception {
        Activity delete = deleteUserScreen();
        ((TextView) delete.findViewById(R.id.regist_code)).setText("000000");
        // No code was ever sent, so 000000 is rejected; after confirming, the 验证码错误 toast appears
        // and both the account and the login survive.
        AppDriver.click(delete, R.id.regist_btn);
        AppDriver.findText(delete, "确认注销").performClick();
        AppDriver.await(() -> "验证码错误".equals(AppDriver.toast()));
        assertEquals("验证码错误", AppDriver.toast());
        assertNotNull(gateway.getUser(PHONE));
        assertTrue(MyApplication.myApplication.isLogin());
    }

    @Test
    public void deleteContentRefusesAMalformedIdNumber() throws Exception {
        // Nothing in the tree starts this screen; it is opened directly.
        AppDriver.launchToHome();
        Activity delete = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), DeleteContentActivity.class));
        // The phone is shown masked, as it is on DeleteUserActivity.
        assertEquals("138****4321", AppDriver.textOf(delete, R.id.phone));
        ((TextView) delete.findViewById(R.id.idNum)).setText("450103199003071235");
        ((TextView) delete.findViewById(R.id.password)).setText("Pass1234");
        ((TextView) delete.findViewById(R.id.regist_code)).setText("123456");
        // By the standard resident ID checksum, the weighted sum of the first 17 digits is 239,
        // 239 mod 11 is 8, and 8 maps to check digit 4. So …1234 is consistent, and the …1235
        // typed here is not.
        AppDriver.click(delete, R.id.regist_btn);
        assertEquals("请输入正确的身份证号", AppDriver.toast());
        // The toast is asserted without a wait, and the user stays logged in.
        assertTrue(MyApplication.myApplication.isLogin());
    }

    @Test
    public void deleteContentSendsAPassportHoldersPassportNumberOn() throws Exception {
        // idcardtype 414 is set on the gateway user and loaded before the screen opens. The ID
        // typed afterwards is E12345678, not an 18-digit number.
        gateway.getUser(PHONE).idcardtype = "414";
        AppDriver.loadUser();
        AppDriver.launchToHome();
        Activity delete = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), DeleteContentActivity.class));
        ((TextView) delete.findViewById(R.id.idNum)).setText("E12345678");
        ((TextView) delete.findViewById(R.id.password)).setText("Pass1234");
        ((TextView) delete.findViewById(R.id.regist_code)).setText("123456");
        AppDriver.click(delete, R.id.regist_btn);
        // The screen's own key is a placeholder here, so no code reaches the phone; the gateway answers.
        AppDriver.await(() -> "验证码错误".equals(AppDriver.toast()));
        assertEquals("验证码错误", AppDriver.toast());
    }

    @Test
    public void legalPersonInvitesAPersonWhoJoinsAndLeavesTheEnterprise() throws Exception {
        // person is the PHONE user's gateway record. legalPersonAddsThem renames it 张三 and signs
        // in the legal person 13900001111 with the add window open.
        GatewayServer.User person = gateway.getUser(PHONE);
        Activity manage = legalPersonAddsThem(person);
        // 李四 does not match the record's name 张三, so the gateway finds no real-named user.
        typeIntoTheAddWindow("李四", person.idcardnumber);
        AppDriver.await(() -> "未找到该实名用户，请核对姓名和证件号".equals(AppDriver.toast()));
        assertEquals("未找到该实名用户，请核对姓名和证件号", AppDriver.toast());

        // add is tapped again to get a fresh window, because typeIntoTheAddWindow takes the latest
        // popup.
        AppDriver.click(manage, R.id.add);
        typeIntoTheAddWindow("张三", person.idcardnumber);
        AppDriver.await(() -> "新增成功".equals(AppDriver.toast()));
        assertEquals("新增成功", AppDriver.toast());
        RecyclerView subs = manage.findViewById(R.id.recyclerView);
        AppDriver.await(() -> AppDriver.text(row(subs, 0)).contains("张三"));
        String invited = AppDriver.text(row(subs, 0));
        // The new row shows the invited person's name and the invited state.
        assertTrue(invited, invited.contains("张三") && invited.contains("已邀请"));

        // The invited person accepts, then leaves.
        AppDriver.logOut();
        // Logged back in as PHONE, the invited person sees 广西甲公司 in enterprise management with a
        // 绑定 control.
        AppDriver.logIn(gateway, PHONE);
        AppDriver.loadUser();
        manage = enterpriseManage();
        RecyclerView list = manage.findViewById(R.id.recyclerView);
        AppDriver.await(() -> AppDriver.text(row(list, 0)).contains("广西甲公司"));
        handle(manage, list, "绑定");
        AppDriver.await(() -> AppDriver.text(list).contains("解绑"));
        String joined = AppDriver.text(row(list, 0));
        // After binding, the row shows the enterprise and the credit code that was given to
        // AppDriver.login for the legal person.
        assertTrue(joined, joined.contains("广西甲公司") && joined.contains("914501007187654321"));
        // Unbinding empties this list and leaves AccountRoutes.enterprises for the legal person's
        // phone empty at the gateway.
        handle(manage, list, "解绑");
        AppDriver.await(() -> "已解绑".equals(AppDriver.toast()));
        AppDriver.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        assertTrue(((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        assertTrue(AccountRoutes.enterprises(gateway, "13900001111").isEmpty());
    }

    @Test
    public void alipayIsBoundInSettingsThenLogsInAndIsUnbound() throws Exception {
        Activity accounts = AppDriver.openNext(AppDriver.click(security(), R.id.accountLayout));
        assertTrue(accounts instanceof AccountActivity);
        RecyclerView list = accounts.findViewById(R.id.recyclerView);
        // Two rows are expected, row 0 Alipay and row 1 WeChat, as the texts asserted below show.
        AppDriver.await(() -> list.getAdapter().getItemCount() == 2);
        Thread.sleep(600);
        row(list, 1).findViewById(R.id.btnBind).performClick();
        // Binding WeChat stops at the not-installed toast.
        assertEquals("您还未安装微信客户端", AppDriver.toast());
        Thread.sleep(600);
        row(list, 0).findViewById(R.id.btnBind).performClick();
        // Binding Alipay succeeds, and its row text turns to 支付宝 | 取消绑定.
        AppDriver.await(() -> "绑定成功".equals(AppDriver.toast()));
        AppDriver.await(() -> AppDriver.text(list).contains("支付宝 | 取消绑定"));
        assertTrue(AppDriver.text(row(list, 0)).contains("支付宝 | 取消绑定"));

        // Logged out, the same Alipay account logs the user in.
        AppDriver.logOut();
        Activity home = AppDriver.launchToHome();
        // While logged out, tab_bar_notify leads to the login screen, where the agreement box is
        // ticked before the Alipay login.
        Activity login = AppDriver.openNext(AppDriver.click(home, R.id.tab_bar_notify));
        AppDriver.click(login, R.id.checkBoxView);
        AppDriver.click(login, R.id.zfbLogin);
        AppDriver.await(login::isFinishing);
        assertEquals("登录成功", AppDriver.toast());
        // The new token belongs to PHONE at the gateway, so the bound Alipay account logged in
        // this user.
        assertEquals(PHONE, gateway.getTokenPhone(MyApplication.myApplication.getToken()));

        accounts = AppDriver.openNext(AppDriver.click(security(), R.id.accountLayout));
        RecyclerView again = accounts.findViewById(R.id.recyclerView);
        AppDriver.await(() -> again.getAdapter().getItemCount() == 2);
        Thread.sleep(600);
        // Tapping bind on a bound row opens a dialog; 解绑 confirms, and the row returns to 支付宝 |
        // 绑定.
        row(again, 0).findViewById(R.id.btnBind).performClick();
        AppDriver.idle();
        AppDriver.findText(accounts, "解绑").performClick();
        AppDriver.await(() -> "已解绑".equals(AppDriver.toast()));
        AppDriver.await(() -> AppDriver.text(again).contains("支付宝 | 绑定"));
        assertTrue(AppDriver.text(row(again, 0)).contains("支付宝 | 绑定"));
    }

    @Test
    public void unboundAlipayAccountIsBoundByPhoneCodeAndThenLogsIn() throws Exception {
        // The test starts logged out on a fresh gateway where PHONE has no Alipay binding, so the
        // Alipay login leads to BindLoginActivity.
        AppDriver.logOut();
        Activity login = AppDriver.openNext(AppDriver.click(AppDriver.launchToHome(), R.id.tab_bar_notify));
        AppDriver.click(login, R.id.checkBoxView);
        AppDriver.click(login, R.id.zfbLogin);
        // peek leaves the started intent queued so that openNext can still take it.
        AppDriver.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity bind = AppDriver.openNext(login);
        assertTrue(bind instanceof BindLoginActivity);
        ((TextView) bind.findViewById(R.id.phone)).setText(PHONE);
        AppDriver.click(bind, R.id.btn_send);
        AppDriver.await(() -> gateway.getLastSmsCode(PHONE) != null);
        String code = gateway.getLastSmsCode(PHONE);
        ((TextView) bind.findViewById(R.id.code)).setText("111111".equals(code) ? "222222" : "111111");
        // The typed code surely differs from the sent one: 111111, or 222222 if 111111 was the
        // code sent.
        AppDriver.click(bind, R.id.sure_btn);
        AppDriver.await(() -> "验证码错误".equals(AppDriver.toast()));
        ((TextView) bind.findViewById(R.id.code)).setText(code);
        AppDriver.click(bind, R.id.sure_btn);
        AppDriver.await(bind::isFinishing);
        assertEquals("登录成功", AppDriver.toast());
        // Both the bind screen and the login screen finish on success.
        assertTrue(login.isFinishing());
        assertEquals(PHONE, gateway.getTokenPhone(MyApplication.myApplication.getToken()));

        // The next Alipay login finds the bound user.
        AppDriver.logOut();
        // The second Alipay login finishes the login screen directly, with no bind screen.
        Activity again = AppDriver.openNext(AppDriver.click(AppDriver.launchToHome(), R.id.tab_bar_notify));
        AppDriver.click(again, R.id.checkBoxView);
        AppDriver.click(again, R.id.zfbLogin);
        AppDriver.await(again::isFinishing);
        assertEquals("登录成功", AppDriver.toast());
        assertEquals(PHONE, gateway.getTokenPhone(MyApplication.myApplication.getToken()));
    }

    @Test
    public void civilServantApplicationIsFiledForAFinalDepartment() throws Exception {
        Activity certify = AppDriver.openNext(AppDriver.click(openProfile(), R.id.gwyBg));
        assertTrue(certify instanceof GwyCertifyActivity);
        // Submitting before choosing a department is refused with a toast.
        AppDriver.click(certify, R.id.submit);
        assertEquals("请选择部门", AppDriver.toast());

        AppDriver.click(certify, R.id.selectBm);
        // The selector is started for a result. Its intent is opened by hand, and deliver later
        // passes the selector's result back to certify.
        Intent request = shadowOf(certify).getNextStartedActivityForResult().intent;
        Activity select = AppDriver.open(request);
        RecyclerView departments = select.findViewById(R.id.addressList);
        AppDriver.await(() -> departments.getAdapter().getItemCount() == 2);
        assertEquals("自治区人民政府办公厅", AppDriver.textOf(row(departments, 0).findViewById(R.id.name)));
        // The first tap on 自治区人民政府办公厅 reloads the list with its two sub-departments, and the next
        // tap picks 秘书处.
        row(departments, 0).performClick();
        AppDriver.await(() -> departments.getAdapter().getItemCount() == 2
                && "秘书处".equals(AppDriver.textOf(row(departments, 0).findViewById(R.id.name))));
        row(departments, 0).performClick();
        AppDriver.deliver(certify, request, select);
        assertEquals("秘书处", AppDriver.textOf(certify, R.id.bm));

        AppDriver.click(certify, R.id.submit);
        AppDriver.await(certify::isFinishing);
        assertEquals("提交成功", AppDriver.toast());
        Map<String, Object> application = AccountRoutes.servantApplication(gateway, PHONE);
        assertEquals("秘书处", application.get("departName"));
        // fullOrgName joins the path with hyphens: 通讯录, then the first level, then 秘书处.
        assertEquals("通讯录-自治区人民政府办公厅-秘书处", application.get("fullOrgName"));
    }

    @Test
    public void serviceAuthorisationIsListedAndReleased() throws Exception {
        Map<String, String> save = new HashMap<>();
        save.put("token", MyApplication.myApplication.getToken());
        save.put("id", "svc-gjj");
        // The authorisation is saved through the API, for the same svc-gjj service used in the
        // collection test.
        assertTrue(AppDriver.request("/serviceAuthorization/saveUserServiceAuth", save).isFlag());

        Activity authorisations = AppDriver.openNext(AppDriver.click(AppDriver.openSettings(), R.id.setting_power));
        RecyclerView list = authorisations.findViewById(R.id.authorize_recycler);
        AppDriver.await(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(AppDriver.text(row(list, 0)).contains("公积金查询"));
        Thread.sleep(600);
        row(list, 0).performClick();
        // The detail screen is started for a result and opened by hand; deliver returns its result
        // so the list reloads.
        Intent request = shadowOf(authorisations).getNextStartedActivityForResult().intent;
        Activity detail = AppDriver.open(request);
        RecyclerView fields = detail.findViewById(R.id.recycler);
        AppDriver.await(() -> fields.getAdapter().getItemCount() == 1);
        assertTrue(AppDriver.text(row(fields, 0)).contains("获取您的姓名、身份证号和手机号"));

        // button opens a confirmation whose 解除 button releases the authorisation.
        AppDriver.click(detail, R.id.button);
        AppDriver.findText(detail, "解除").performClick();
        AppDriver.await(detail::isFinishing);
        assertEquals("解除成功", AppDriver.toast());
        AppDriver.deliver(authorisations, request, detail);
        assertEquals(0, list.getAdapter().getItemCount());
        // The gateway then lists no authorisations for this token and answers with the JSON text
        // [].
        assertEquals("[]", AppDriver.request("/serviceAuthorization/queryUserServiceAuthByToken", save).getData());
    }

    @Test
    public void phoneIsChangedAfterTheOldPhonesCode() throws Exception {
        // Kept so the test can check that logging out ends this token at the gateway.
        String token = MyApplication.myApplication.getToken();
        Activity security = security();
        // Nothing in the tree starts this screen; it is opened over account security.
        Activity change = AppDriver.open(new Intent(security, ChangePhoneActivity.class));
        AppDriver.click(change, R.id.get_msg_code);
        AppDriver.await(() -> gateway.getLastSmsCode(PHONE) != null);
        String code = gateway.getLastSmsCode(PHONE);
        ((TextView) change.findViewById(R.id.input_msg_code)).setText("111111".equals(code) ? "222222" : "111111");
        // The typed code surely differs from the one sent.
        AppDriver.click(change, R.id.button);
        AppDriver.await(() -> "验证码错误".equals(AppDriver.toast()));
        assertEquals("验证码错误", AppDriver.toast());
        // After a wrong code the button does not move on to the 完成 step.
        assertFalse("完成".equals(AppDriver.textOf(change, R.id.button)));

        ((TextView) change.findViewById(R.id.input_msg_code)).setText(code);
        AppDriver.click(change, R.id.button);
        // The right code turns the button to 完成, the new-phone step, where the new phone gets its
        // own code.
        AppDriver.await(() -> "完成".equals(AppDriver.textOf(change, R.id.button)));
        ((TextView) change.findViewById(R.id.input_new_phone)).setText("13800009999");
        AppDriver.click(change, R.id.get_new_msg_code);
        AppDriver.await(() -> gateway.getLastSmsCode("13800009999") != null);
        ((TextView) change.findViewById(R.id.input_new_msg_code)).setText(gateway.getLastSmsCode("13800009999"));
        AppDriver.click(change, R.id.button);
        AppDriver.await(change::isFinishing);
        assertEquals("手机号修改成功,请重新登录", AppDriver.toast());
        // The account moves from PHONE to the new phone, and the account security screen beneath
        // finishes too.
        assertNull(gateway.getUser(PHONE));
        assertNotNull(gateway.getUser("13800009999"));
        assertTrue(security.isFinishing());
        // Signed out here and at the gateway, which ends the token the logout names.
        assertFalse(MyApplication.myApplication.isLogin());
        // The gateway logout completes asynchronously, hence the wait before asserting.
        AppDriver.await(() -> gateway.getTokenPhone(token) == null);
        assertNull(gateway.getTokenPhone(token));
    }

    // ------------------------------------------------------------------ helpers

    /** Settings, account security. */
    private static Activity security() throws Exception {
        return AppDriver.openNext(AppDriver.click(AppDriver.openSettings(), R.id.setting_safe));
    }

    /** Account security, enterprise (or sub-account) management. */
    /** The person is 张三 with an ID number; a legal person opens enterprise management and taps 新增. */
    private Activity legalPersonAddsThem(GatewayServer.User person) throws Exception {
        // Gives PHONE's record the name and ID that the add window will look up, then signs in
        // 13900001111 as the legal person of 广西甲公司. usertype 2 is set on the record that login
        // returns, and loadUser brings it into the app.
        person.cn = "张三";
        person.idcardnumber = "450103199003071234";
        AppDriver.logOut();
        AppDriver.login(gateway, "13900001111", "广西甲公司", "1", "914501007187654321").usertype = "2";
        AppDriver.loadUser();
        Activity manage = enterpriseManage();
        // Leaves the add window open for typeIntoTheAddWindow.
        AppDriver.click(manage, R.id.add);
        return manage;
    }

    /** Types a name and ID number into the enterprise's add window and confirms it (done). */
    private static void typeIntoTheAddWindow(String name, String idNumber) {
        // Robolectric's latest popup window is taken as the add window, so that window must be
        // opened just before this call.
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) window.findViewById(R.id.cardName)).setText(name);
        ((TextView) window.findViewById(R.id.cardNum)).setText(idNumber);
        window.findViewById(R.id.done).performClick();
    }

    private static Activity enterpriseManage() throws Exception {
        // Enterprise management is reached from account security through qyAccountHandle.
        Activity manage = AppDriver.openNext(AppDriver.click(security(), R.id.qyAccountHandle));
        assertTrue(manage instanceof EnterpriseManageActivity);
        return manage;
    }

    /** The first row's bind/unbind control tapped and its dialog confirmed. */
    private static void handle(Activity manage, RecyclerView list, String action) throws InterruptedException {
        Thread.sleep(600);
        row(list, 0).findViewById(R.id.handle).performClick();
        AppDriver.idle();
        // The dialog button is found by its label, 绑定 or 解绑.
        View ok = AppDriver.findText(manage, action);
        assertNotNull("no " + action + " dialog", ok);
        ok.performClick();
        AppDriver.idle();
    }

    /** Home screen, Mine tab, the user card: the profile screen. */
    private static Activity openProfile() throws Exception {
        return AppDriver.openFromMine(R.id.header_content);
    }

    /** Profile, "delete account", agree to the terms, go on: the SMS confirmation screen. */
    private Activity deleteUserScreen() throws Exception {
        // ok starts disabled and is enabled by agree_rl, the terms agreement; the next screen
        // shows the phone masked.
        Activity notice = AppDriver.openNext(AppDriver.click(openProfile(), R.id.delete_account_txt));
        assertTrue(notice instanceof DeleteAccountActivity);
        assertFalse(notice.findViewById(R.id.ok).isEnabled());
        AppDriver.click(notice, R.id.agree_rl);
        assertTrue(notice.findViewById(R.id.ok).isEnabled());
        Activity delete = AppDriver.openNext(AppDriver.click(notice, R.id.ok));
        assertTrue(delete instanceof DeleteUserActivity);
        assertEquals("138****4321", AppDriver.textOf(delete, R.id.phone));
        return delete;
    }

    /** The home screen opened by one of the app's own links, and the screen it starts. */
    private static Activity deepLink(String ui) throws Exception {
        AppDriver.launchToHome();
        Activity home = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .setData(Uri.parse("szgxzgt://openApp?ui=" + ui)));
        return AppDriver.openNext(home);
    }

    /** The view of one row of a list, laid out. */
    private static View row(RecyclerView list, int position) {
        // Forces measure and layout so the RecyclerView binds row holders. A list not yet sized,
        // or under 1920 px tall, gets 1080 by 1920; a taller list keeps its own bounds.
        if (list.getWidth() == 0 || list.getHeight() < 1920) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        } else {
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        }
        // Rows that did not fit in the laid-out height have no holder, so the assertion fails
        // instead of scrolling to them.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        return holder.itemView;
    }

    // ------------------------------------------------------------------ phone change by face, account merge, Mine's photo

    @Test
    public void phoneIsChangedByFaceAfterTheNewPhonesCode() throws Exception {
        // phoneChangeByFace reaches the new-phone screen without the old phone's code.
        Activity done = phoneChangeByFace();
        ((TextView) done.findViewById(R.id.input_new_phone)).setText("13800009999");
        AppDriver.click(done, R.id.get_new_msg_code);
        AppDriver.await(() -> gateway.getLastSmsCode("13800009999") != null);
        String code = gateway.getLastSmsCode("13800009999");
        ((TextView) done.findViewById(R.id.input_new_msg_code)).setText("111111".equals(code) ? "222222" : "111111");
        // The typed code surely differs from the one sent to the new phone.
        AppDriver.click(done, R.id.button);
        AppDriver.await(() -> "验证码错误".equals(AppDriver.toast()));
        assertEquals("验证码错误", AppDriver.toast());
        // A wrong code leaves the PHONE account in place.
        assertNotNull(gateway.getUser(PHONE));

        ((TextView) done.findViewById(R.id.input_new_msg_code)).setText(code);
        AppDriver.click(done, R.id.button);
        AppDriver.await(done::isFinishing);
        assertEquals("手机号修改成功,请重新登录", AppDriver.toast());
        assertNull(gateway.getUser(PHONE));
        // The account moved intact: the new phone's record still carries the ID number.
        assertEquals("450103199003071234", gateway.getUser("13800009999").idcardnumber);
        assertFalse(MyApplication.myApplication.isLogin());
    }

    @Test
    public void phoneChangeToAPhoneWithAnAccountMergesIntoThatAccount() throws Exception {
        // 13800005555 gets an account of its own first; logging in as PHONE again makes PHONE
        // current and returns its token.
        AppDriver.logIn(gateway, "13800005555"); // an account of its own
        String token = AppDriver.logIn(gateway, PHONE);
        Activity done = phoneChangeByFace();
        ((TextView) done.findViewById(R.id.input_new_phone)).setText("13800005555");
        AppDriver.click(done, R.id.get_new_msg_code);
        AppDriver.await(() -> gateway.getLastSmsCode("13800005555") != null);
        ((TextView) done.findViewById(R.id.input_new_msg_code)).setText(gateway.getLastSmsCode("13800005555"));
        AppDriver.click(done, R.id.button);
        // A phone that already has an account raises a merge dialog, and its agreement must be
        // ticked before 确定.
        AppDriver.await(() -> AppDriver.findText(done, "确定") != null);
        assertNotNull(AppDriver.findText(done, "该手机号已有账号，确定后当前账号将合并到该手机号的账号中，并退出登录。"));
        AppDriver.findText(done, "我已阅读并同意").performClick();
        AppDriver.findText(done, "确定").performClick();

        AppDriver.await(done::isFinishing);
        assertEquals("手机号修改成功,请重新登录", AppDriver.toast());
        assertNull(gateway.getUser(PHONE));
        // The merged-away account is gone, and its token no longer maps to any phone.
        assertNull(gateway.getTokenPhone(token));
        // The phone now logs in to the merged account, which carries the real name.
        AppDriver.logIn(gateway, "13800005555");
        AppDriver.loadUser();
        // The merged account carries PHONE's real name and ID number.
        assertEquals("张三丰", SpUtil.getInstance().decodeString(SysCode.USER_name));
        assertEquals("450103199003071234", SpUtil.getInstance().decodeString(SysCode.USER_credentNo));
    }

    @Test
    public void minesHeadShowsTheUsersPicture() throws Exception {
        // The picture is served by the test gateway on its own port.
        String picture = "http://127.0.0.1:" + gateway.getPort() + "/h5/img/logo.png";
        gateway.getUser(PHONE).headerImg = picture;
        Activity home = AppDriver.click(AppDriver.launchToHome(), R.id.tab_bar_mine);
        ImageView head = AppDriver.child(home, MineNewFragment.class).requireView().findViewById(R.id.user_avatar);
        // Waits until the avatar holds a bitmap other than the default_image placeholder, then
        // checks the stored URL and the drawable.
        AppDriver.until(() -> head.getDrawable() instanceof BitmapDrawable
                && shadowOf(head.getDrawable()).getCreatedFromResId() != R.mipmap.default_image);
        assertEquals(picture, SpUtil.getInstance().decodeString(SysCode.USER_headImgUrl));
        assertTrue(head.getDrawable() instanceof BitmapDrawable);
        assertNotEquals(R.mipmap.default_image, shadowOf(head.getDrawable()).getCreatedFromResId());
    }

    /** The real-named user's profile, 手机号, 人脸识别, the face check passed: the new-phone screen. */
    private Activity phoneChangeByFace() throws Exception {
        GatewayServer.User user = gateway.getUser(PHONE);
        user.cn = "张三丰";
        user.idcardnumber = "450103199003071234";
        AppDriver.loadUser();
        // number_layout shows JudgeTypeFragment, whose loginFace button picks the face route.
        Activity profile = AppDriver.click(openProfile(), R.id.number_layout);
        AppDriver.child(profile, JudgeTypeFragment.class).requireView().findViewById(R.id.loginFace).performClick();
        Activity verify = AppDriver.openNext(profile);
        assertTrue(verify instanceof VerifyActivity);
        AppDriver.click(verify, R.id.checkBoxView);
        AppDriver.click(verify, R.id.btn_start);
        AppDriver.await(verify::isFinishing);
        // Once verification finishes, the profile starts ChangePhoneDoneActivity, the new-phone
        // step.
        Activity done = AppDriver.openNext(profile);
        assertTrue(done instanceof ChangePhoneDoneActivity);
        return done;
    }

    @Test
    public void backFromTheNewPhoneStepLetsTheOldPhonesCodeBeAskedAgain() throws Exception {
        Activity change = AppDriver.open(new Intent(security(), ChangePhoneActivity.class));
        AppDriver.click(change, R.id.get_msg_code);
        AppDriver.await(() -> gateway.getLastSmsCode(PHONE) != null);
        ((TextView) change.findViewById(R.id.input_msg_code)).setText(gateway.getLastSmsCode(PHONE));
        AppDriver.click(change, R.id.button);
        AppDriver.await(() -> "完成".equals(AppDriver.textOf(change, R.id.button)));
        // Going back from the new-phone step resets get_msg_code to 获取验证码 and makes it clickable
        // again.
        AppDriver.click(change, R.id.back_layout);
        assertEquals("获取验证码", AppDriver.textOf(change, R.id.get_msg_code));
        assertTrue(change.findViewById(R.id.get_msg_code).isClickable());
    }

    @Test
    public void aLegalPersonAddsAPersonWhoseNameAndIdNumberWereTypedWithSpaces() throws Exception {
        GatewayServer.User person = gateway.getUser(PHONE);
        Activity manage = legalPersonAddsThem(person);
        // Spaces pad the name and both ends of the ID, and 新增成功 is still expected.
        typeIntoTheAddWindow("张三 ", " " + person.idcardnumber + " ");
        AppDriver.await(() -> AppDriver.toast() != null);
        assertEquals("新增成功", AppDriver.toast());
    }
}
