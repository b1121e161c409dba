package com.briravel.zgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.entity.EnterpriseBean;
import com.briravel.zgt.entity.GXUserInfo;
import com.briravel.zgt.event.LoginEvent;
import com.briravel.zgt.gateway.AccountRoutes;
import com.briravel.zgt.gateway.GatewayServer;
import com.briravel.zgt.ui.activity.AddAddressActivity;
import com.briravel.zgt.ui.activity.CommonUseDeviceActivity;
import com.briravel.zgt.ui.activity.DeleteAccountActivity;
import com.briravel.zgt.ui.activity.DeleteContentActivity;
import com.briravel.zgt.ui.activity.EnterpriseChooseActivity;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.ui.activity.LegalUserInfoActivity;
import com.briravel.zgt.ui.activity.MyCollectActivity;
import com.briravel.zgt.ui.activity.PreviewActivity;
import com.briravel.zgt.ui.activity.ShareActivity;
import com.briravel.zgt.ui.activity.UserInfoActivity;
import com.briravel.zgt.ui.login.activity.DeleteUserActivity;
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

/** Account jobs reached from the home screen and settings: collections, common devices, enterprise choice, share, preview, profile, legal-person info, account deletion. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private static final String PHONE = "13800004321";

    private GatewayServer gateway;

    @Before
    public void logIn() throws Exception {
        gateway = AppDriver.startGateway();
        SpUtil.getInstance().clearAll();
        // Log in by SMS code through the gateway, then store the login as LoginActivity does.
        AppDriver.logIn(gateway, PHONE);
        AppDriver.loadUser();
    }

    @After
    public void stopGateway() {
        gateway.stop();
    }

    @Test
    public void myCollectionsListTheCollectedService() throws Exception {
        Map<String, String> collect = new HashMap<>();
        collect.put("token", MyApplication.myApplication.getToken());
        collect.put("appId", "svc-gjj");
        assertTrue(AppDriver.request("/appCollect/addAppCollect", collect).isFlag());

        Activity collections = deepLink("mineSc");
        assertTrue(collections instanceof MyCollectActivity);
        RecyclerView list = collections.findViewById(R.id.recyclerView);
        AppDriver.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(AppDriver.text(row(list, 0)).contains("公积金查询"));
    }

    @Test
    public void commonDevicesListTheRecordedDevicesAndDeleteOne() throws Exception {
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
        int row = -1;
        for (int i = 0; i < before; i++) {
            if (AppDriver.text(row(list, i)).contains("HUAWEI P40")) {
                row = i;
            }
        }
        assertTrue("the other device is not listed", row >= 0);

        Thread.sleep(600);
        row(list, row).performClick();
        AppDriver.idle();
        View confirm = AppDriver.findText(devices, "确认");
        assertNotNull("no confirm dialog", confirm);
        confirm.performClick();
        AppDriver.await(() -> list.getAdapter().getItemCount() == before - 1);
        assertEquals(before - 1, list.getAdapter().getItemCount());
        assertFalse(AppDriver.text(list).contains("HUAWEI P40"));
    }

    @Test
    public void enterpriseChooserListsTheBoundEnterprisesAndStoresTheChoice() throws Exception {
        AccountRoutes.bindEnterprise(gateway, PHONE, "91450000A", "广西甲公司", "1");
        AccountRoutes.bindEnterprise(gateway, PHONE, "91450000B", "广西乙公司", "1");
        AppDriver.launchToHome();
        // The home screen asks for the bound enterprises once a login is announced, as LoginActivity does.
        LoginEvent loggedIn = new LoginEvent();
        loggedIn.setMsg("login_service");
        EventBus.getDefault().post(loggedIn);
        AppDriver.await(() -> SpUtil.getInstance().hasKey(SysCode.USER_enterprise_list));

        Activity chooser = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), EnterpriseChooseActivity.class));
        RecyclerView list = chooser.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(AppDriver.text(row(list, 1)).contains("广西乙公司"));
        row(list, 1).performClick();
        AppDriver.idle();
        assertEquals("已切换", AppDriver.toast());
        assertEquals("91450000B", new Gson().fromJson(SpUtil.getInstance().decodeString(SysCode.User_enterprise), EnterpriseBean.class).getEnterpriseCode());
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void shareToWechatWithoutTheClientTellsToInstallIt() throws Exception {
        Activity share = deepLink("shareFriend");
        assertTrue(share instanceof ShareActivity);
        AppDriver.click(share, R.id.share_wechat);
        assertEquals("您尚未安装微信客户端，请先安装微信", AppDriver.toast());
    }

    @Test
    public void previewShowsThePicturesPassedToIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("type", "multi")
                .putExtra("data", "[{\"fileName\":\"a.png\",\"filePath\":\"https://h5.example/a.png\"},"
                        + "{\"fileName\":\"b.png\",\"filePath\":\"https://h5.example/b.png\"}]");
        Activity preview = AppDriver.open(intent);
        ViewPager2 pager = preview.findViewById(R.id.viewPager2);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals("1/2", ((TextView) preview.findViewById(R.id.number)).getText().toString());

        Activity single = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("type", "single").putExtra("data", "https://h5.example/a.png"));
        assertEquals(View.VISIBLE, single.findViewById(R.id.photoview).getVisibility());
        assertEquals(View.GONE, single.findViewById(R.id.viewPager2).getVisibility());
    }

    @Test
    public void profileShowsTheUserInfoFromTheGateway() throws Exception {
        AccountRoutes.Profile user = AccountRoutes.profile(gateway, PHONE);
        user.cn = "张三丰";
        user.idcardnumber = "450103199003071234";
        user.userLevel = "2";
        user.extproperties.put("userSex", "1");
        AppDriver.loadUser();

        Activity profile = openProfile();
        assertTrue(profile instanceof UserInfoActivity);
        assertEquals("张*丰", AppDriver.textOf(profile, R.id.user_name));
        assertEquals("138****4321", AppDriver.textOf(profile, R.id.number));
        assertEquals("居民身份证", AppDriver.textOf(profile, R.id.card_type));
        assertEquals("男", AppDriver.textOf(profile, R.id.sex));
        assertEquals("1990-03-07", AppDriver.textOf(profile, R.id.birth_time));
    }

    @Test
    public void profileRefusesAnUpgradeOnceAdvancedCertified() throws Exception {
        AccountRoutes.profile(gateway, PHONE).userLevel = "2";
        AppDriver.loadUser();
        Activity profile = AppDriver.click(openProfile(), R.id.identity_layout);
        assertEquals("您已完成高级实名认证", AppDriver.toast());
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void legalProfileShowsTheEnterpriseAndSavesTheEmail() throws Exception {
        AccountRoutes.Profile user = AccountRoutes.profile(gateway, PHONE);
        user.usertype = "2";
        user.cn = "广西甲公司";
        user.idcardnumber = "91450000MA5K000001";
        user.extproperties.put("legalPhone", "13912345678");
        AppDriver.loadUser();

        Activity legal = openProfile();
        assertTrue(legal instanceof LegalUserInfoActivity);
        assertEquals("广西甲公司", AppDriver.textOf(legal, R.id.compy_name));
        assertEquals("139****5678", AppDriver.textOf(legal, R.id.legal_phone));
        AppDriver.click(legal, R.id.edit);
        ((TextView) legal.findViewById(R.id.email)).setText("fa@jia.example");
        AppDriver.click(legal, R.id.submit);
        AppDriver.await(legal::isFinishing);
        assertEquals("信息修改成功", AppDriver.toast());
        assertEquals("fa@jia.example", user.extproperties.get("legalEmail"));
        assertEquals("fa@jia.example", new Gson().fromJson(SpUtil.getInstance().decodeString(SysCode.USER_JSON), GXUserInfo.class)
                .getExtproperties().getLegalEmail());
    }

    @Test
    public void legalProfileRefusesAMalformedEmail() throws Exception {
        AccountRoutes.profile(gateway, PHONE).usertype = "2";
        AppDriver.loadUser();
        Activity legal = AppDriver.click(openProfile(), R.id.edit);
        ((TextView) legal.findViewById(R.id.email)).setText("fa.jia.example");
        AppDriver.click(legal, R.id.submit);
        assertEquals("请输入正确的电子邮箱", AppDriver.toast());
        assertFalse(legal.isFinishing());
    }

    @Test
    public void addAddressRefusesAWrongPhoneNumber() throws Exception {
        AccountRoutes.profile(gateway, PHONE).usertype = "2";
        AppDriver.loadUser();
        Activity address = AppDriver.openNext(AppDriver.click(openProfile(), R.id.address_layout));
        assertTrue(address instanceof AddAddressActivity);
        ((TextView) address.findViewById(R.id.user_name)).setText("李四");
        ((TextView) address.findViewById(R.id.user_phone)).setText("1381234567");
        AppDriver.click(address, R.id.save_btn);
        assertEquals("请输入正确的手机号", AppDriver.toast());
    }

    @Test
    public void deleteAccountGoesThroughItsConfirmationAndLogsOut() throws Exception {
        Activity delete = deleteUserScreen();
        AppDriver.click(delete, R.id.btn_send);
        AppDriver.await(() -> gateway.getLastSmsCode(PHONE) != null);
        ((TextView) delete.findViewById(R.id.regist_code)).setText(gateway.getLastSmsCode(PHONE));
        AppDriver.click(delete, R.id.regist_btn);
        View confirm = AppDriver.findText(delete, "确认注销");
        assertNotNull("no confirmation", confirm);
        confirm.performClick();
        AppDriver.await(delete::isFinishing);
        assertEquals("注销成功", AppDriver.toast());
        assertNull(gateway.getUser(PHONE));
        assertFalse(MyApplication.myApplication.isLogin());
        assertFalse(SpUtil.getInstance().hasKey(SysCode.USER_JSON));
        assertEquals(HomeActivity.class.getName(), shadowOf(delete).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteAccountRefusesAWrongSmsCode() throws Exception {
        Activity delete = deleteUserScreen();
        ((TextView) delete.findViewById(R.id.regist_code)).setText("000000");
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
        assertEquals("138****4321", AppDriver.textOf(delete, R.id.phone));
        ((TextView) delete.findViewById(R.id.idNum)).setText("450103199003071235");
        ((TextView) delete.findViewById(R.id.password)).setText("Pass1234");
        ((TextView) delete.findViewById(R.id.regist_code)).setText("123456");
        AppDriver.click(delete, R.id.regist_btn);
        assertEquals("请输入正确的身份证号", AppDriver.toast());
        assertTrue(MyApplication.myApplication.isLogin());
    }

    // ------------------------------------------------------------------ helpers

    /** Home screen, Mine tab, the user card: the profile screen. */
    private static Activity openProfile() throws Exception {
        return AppDriver.openFromMine(R.id.header_content);
    }

    /** Profile, "delete account", agree to the terms, go on: the SMS confirmation screen. */
    private Activity deleteUserScreen() throws Exception {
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
        if (list.getWidth() == 0 || list.getHeight() == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        } else {
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        return holder.itemView;
    }
}
