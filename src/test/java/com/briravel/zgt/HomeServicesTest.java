/*
 * Drives the app's home feed, service hall, search, QR scanning, Mine tab, update dialog and web
 * service container under Robolectric, against a local GatewayServer, and asserts on what is
 * shown, which screen each tap starts and what the server records. start() resets the AndroidX
 * view-model factory, starts the server and logs out; stop() stops the server. Taps are preceded
 * by pause(), which waits out the screens' double-tap guard, and openFrom() then waits for the
 * next started Intent, checks its target class and opens it through AppDriver. Routes and recorded
 * calls are reached through HomeRoutes.of(gateway), and the area-picker tests put the root area
 * back in a finally block.
 */
package com.briravel.zgt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.dao.SearchLogic;
import com.briravel.zgt.gateway.GatewayServer;
import com.briravel.zgt.gateway.HomeRoutes;
import com.briravel.zgt.hydra.ScWebActivity;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.dialog.ShareDialogFragment;
import com.briravel.zgt.ui.activity.AlipayMiniCallbackActivity;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.ui.activity.MyCollectActivity;
import com.briravel.zgt.ui.activity.QrCodeActivity;
import com.briravel.zgt.ui.activity.SearchActivity;
import com.briravel.zgt.ui.activity.ServiceStatisticsActivity;
import com.briravel.zgt.ui.activity.VerifyActivity;
import com.briravel.zgt.ui.activity.shortcutPage.ShortcutPageActivity;
import com.briravel.zgt.ui.fragment.MineNewFragment;
import com.briravel.zgt.ui.fragment.NewHomeFragment;
import com.briravel.zgt.ui.login.activity.LoginActivity;
import com.briravel.zgt.ui.search.SmartSearchActivity;
import com.briravel.zgt.ui.search.SmartSearchAllFragment;
import com.briravel.zgt.ui.search.SmartSearchAppFragment;
import com.briravel.zgt.ui.search.SmartSearchMatterFragment;
import com.briravel.zgt.ui.search.dialog.AreaCheckFragment;
import com.briravel.zgt.ui.servicenew.ServiceFragment;
import com.briravel.zgt.ui.servicenew.activity.MoreUsedServiceActivity;
import com.briravel.zgt.ui.servicenew.book.ServiceBookNewActivity;
import com.briravel.zgt.utils.GatewayConfig;
import com.briravel.zgt.utils.SysCode;
import com.iflytek.mobile.scmpframe.qr.CameraPreview;
import com.iflytek.mobile.scmpframe.qr.Qr;
import com.iflytek.mobile.scmpframe.qr.ScanCallback;
import com.iflytek.scmpframebase.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home feed, opening a service, the service hall's "my services", search, QR scan and the
 * shortcut panel, each driven from the home screen against the gateway stand-in (HomeRoutes).
 */
@RunWith(RobolectricTestRunner.class)
// A tall phone screen: on Robolectric's default 470dp screen the stand-in search layout leaves its
// weighted result list no height, so no result row is laid out.
@Config(qualifiers = "w411dp-h1600dp")
public class HomeServicesTest {

    /**
     * Started afresh for each test in start() and stopped in stop(); tests register extra routes
     * on it and read back what it recorded.
     */
    private GatewayServer gateway;

    @Before
    public void start() throws Exception {
        // AndroidX keeps the first Application its view-model factory saw in a static field; in a
        // real process there is one Application, here each test has its own.
        AppDriver.reset(ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
        gateway = AppDriver.startGateway();
        // The key-value store outlives a test in this sandbox: start logged out.
        MyApplication.myApplication.clearUserData();
        MyApplication.myApplication.outLogin();
    }

    @After
    public void stop() {
        // Runs after every test, failed ones included, so no server is left running into the next
        // test.
        AppDriver.stop(gateway);
    }

    @Test
    public void homeFeedListsServicesAndOpensAWebServiceInTheWebContainer() throws Exception {
        Activity home = homeWithFeed();
        // The feed has loaded once homeWithFeed returns, so its rows can be checked without
        // another wait.
        assertTrue(AppDriver.visibleText(home).contains("公积金查询"));

        // A feed row first starts ServiceStatisticsActivity, which in turn starts the web
        // container; that second start is only read from the dispatcher's shadow, not opened.
        Activity dispatcher = openFrom(home, clickItem(home, "社保查询"), ServiceStatisticsActivity.class);
        Intent web = shadowOf(dispatcher).getNextStartedActivity();
        assertEquals(ScWebActivity.class.getName(), web.getComponent().getClassName());
        // The container's address travels in a serialized HydraConfig extra under
        // HYDRA_THIS_CONFIG.
        HydraConfig config = (HydraConfig) web.getSerializableExtra(HydraConfig.HYDRA_THIS_CONFIG);
        assertEquals("https://h5.example/shebao", config.getExtra_url());
    }

    @Test
    public void homeFeedOpensANativeServiceInItsScreen() throws Exception {
        Activity home = homeWithFeed();
        // This row is a native service, so the dispatcher starts its own screen rather than the
        // web container.
        Activity dispatcher = openFrom(home, clickItem(home, "最近使用"), ServiceStatisticsActivity.class);
        // The started screen is opened here to check that it shows the service's title.
        Activity screen = AppDriver.open(shadowOf(dispatcher).getNextStartedActivity());
        assertTrue(screen instanceof MoreUsedServiceActivity);
        assertTrue(AppDriver.visibleText(screen).contains("最近使用"));
    }

    @Test
    public void myServicesAddedAndRemovedAreKeptAcrossARestart() throws Exception {
        login("13800000001");
        Activity editor = openServiceEditor();
        // The first add is made in the catalogue's first category; selectTab then scrolls to 社会保障
        // for the second one.
        clickIn(editor, R.id.rv_list_all, "公积金查询");
        selectTab(editor, "社会保障");
        clickIn(editor, R.id.rv_list_all, "社保查询");
        AppDriver.idle();
        // myServices lays the grid out before reading it, so the added service can be found in its
        // text.
        assertTrue(myServices(editor).contains("社保查询"));
        // clickItemIn makes no pause of its own, so this one keeps the removal tap out of the
        // guard window of the add tap above.
        pause();
        // A tap on a row of the my-services grid takes the service out again, leaving only 公积金查询.
        assertTrue(clickItemIn(editor.findViewById(R.id.rv_list_my), "社保查询"));
        AppDriver.idle();
        // The confirm tap comes before the editor is reopened, so the reopened editor reads what
        // was saved.
        editor.findViewById(R.id.sure_layout).performClick();
        AppDriver.idle();

        // openServiceEditor launches the home screen again, so the list below is loaded afresh and
        // not carried over from the first editor.
        Activity again = openServiceEditor();
        String mine = myServices(again);
        // The grid's text doubles as the failure message, so a failing check shows what the grid
        // held.
        assertTrue(mine, mine.contains("公积金查询"));
        assertFalse(mine, mine.contains("社保查询"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void searchShowsHotWordsAndFindsAServiceByText() throws Exception {
        // The article is added before the search screen opens, so the 资讯 tab can later find it by
        // the word in its title.
        HomeRoutes.of(gateway).addArticle(new HomeRoutes.Article(501, "公积金提取新规出台", "2024-05-01"));
        Activity search = openSearch();
        assertEquals("社保查询", ((EditText) search.findViewById(R.id.search_et)).getHint().toString());
        assertTrue(AppDriver.text(search.findViewById(R.id.rv_list)).contains("公积金查询"));

        // submit sets the text and taps the search button; the results arrive asynchronously,
        // hence the wait below.
        submit(search, "公积金");
        AppDriver.await(() -> AppDriver.visibleText(search).contains("查询住房公积金余额"));
        assertTrue(AppDriver.visibleText(search).contains("公积金查询"));

        // 全部 scrolls as one page, the results first: on a small phone the service found lies in
        // the window before any drag.
        View all = AppDriver.child(search, SmartSearchAllFragment.class).requireView();
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = all.findViewById(R.id.refreshLayout);
        // Looked up afresh each time: a late answer of the search may bind the rows again.
        java.util.function.Supplier<View> found = () -> AppDriver.findText(all.findViewById(R.id.rv), "公积金查询");
        // Idles once more so the rows are laid out before their position in the window is read.
        AppDriver.idle();
        assertTrue("the result is in the window before a drag", shownWhole(found.get()));
        int[] before = new int[2];
        int[] after = new int[2];
        // The i == 0 term forces a first drag, since both arrays start at zero; ten passes bound
        // the loop if the row never settles.
        for (int i = 0; i < 10 && (i == 0 || after[1] != before[1]); i++) { // at the end a drag moves it no more
            found.get().getLocationInWindow(before);
            new AppDriver.Finger(refresh).move(-300).lift();
            found.get().getLocationInWindow(after);
        }
        // before and after are equal only if the loop ended because the row settled, not because
        // it ran out of passes.
        assertEquals("the page's end", before[1], after[1]);
        assertTrue("the last result is on screen after the drags", shownWhole(found.get()));
        Thread.sleep(600); // the screens' double-tap guard
        // a row bound again by a late answer is laid out first, and the finger lands on the row as it is then
        AppDriver.until(() -> found.get().isShown() && !found.get().isLayoutRequested());
        // Found afresh in the same way, so the press lands on the row as it is bound now.
        AppDriver.press(found.get(), 0);
        // The press has already been made, so the action only reports true and openFrom just waits
        // for the started screen.
        Activity dispatcher = openFrom(search, () -> true, ServiceStatisticsActivity.class);
        Intent web = shadowOf(dispatcher).getNextStartedActivity();
        assertEquals("https://h5.example/gjj",
                ((HydraConfig) web.getSerializableExtra(HydraConfig.HYDRA_THIS_CONFIG)).getExtra_url());
        // Finishing the dispatcher hands the screen back to the search results, which the footer
        // check below needs.
        dispatcher.finish(); // back on the results
        AppDriver.idle();

        // A further drag past the end shows the footer's end (the code answered no more data), and
        // the app goes on.
        AppDriver.Finger finger = new AppDriver.Finger(refresh).move(-400);
        // The footer is found by its class inside the refresh layout, since the test has no id of
        // its own for it.
        com.scwang.smart.refresh.footer.ClassicsFooter footer =
                AppDriver.find(refresh, com.scwang.smart.refresh.footer.ClassicsFooter.class);
        View end = footer.findViewById(com.scwang.smart.refresh.footer.classics.R.id.srl_classics_title);
        // srl_footer_nothing is the refresh library's no-more-data text, so equality shows the
        // code reported that no further page exists.
        assertEquals(search.getString(com.scwang.smart.refresh.footer.classics.R.string.srl_footer_nothing),
                AppDriver.textOf(end));
        assertTrue("the footer's end is shown", shownWhole(end));
        // The finger is lifted only after the footer is checked, because the footer is read while
        // the list is still held past its end.
        finger.lift();
        // Back at RefreshState.None after the lift: no load or refresh is left running.
        assertEquals(com.scwang.smart.refresh.layout.constant.RefreshState.None, refresh.getState());
        assertTrue(shownWhole(found.get()));
        // The screen has not begun to finish, so the drag past the end did not close it.
        assertFalse(search.isFinishing());

        // 全部 of the group opens 应用; 资讯 lists the article whose title holds the word.
        AppDriver.tap(AppDriver.findText(all.findViewById(R.id.rv), "全部"));
        // Index 1 of the search pager is the page that the group's 全部 switches to.
        AppDriver.await(() -> ((androidx.viewpager2.widget.ViewPager2) search.findViewById(R.id.search_pager)).getCurrentItem() == 1);
        assertEquals(1, ((androidx.viewpager2.widget.ViewPager2) search.findViewById(R.id.search_pager)).getCurrentItem());
        selectTab(search, "资讯");
        View news = AppDriver.child(search, com.briravel.zgt.ui.search.SmartSearchMsgFragment.class).requireView();
        AppDriver.until(() -> AppDriver.text(news.findViewById(R.id.rv)).contains("公积金提取新规出台"));
        assertTrue(AppDriver.text(news).contains("2024-05-01"));
    }

    @Test
    public void searchForAnUnknownServiceShowsTheEmptyResult() throws Exception {
        Activity search = openSearch();
        // 应用 is picked before the query is sent, so the empty result is checked on that tab.
        selectTab(search, "应用");
        submit(search, "不存在的服务");
        Fragment apps = AppDriver.child(search, SmartSearchAppFragment.class);
        AppDriver.await(() -> apps.getView().findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, apps.getView().findViewById(R.id.empty).getVisibility());
        // The list container is gone, not only empty, when nothing is found.
        assertEquals(View.GONE, apps.getView().findViewById(R.id.refreshLayout).getVisibility());
        assertTrue(AppDriver.findText(apps.getView().findViewById(R.id.empty), "暂无数据").isShown());
        // 全部 says so too and asks for no rating; so does 资讯.
        View all = AppDriver.child(search, SmartSearchAllFragment.class).requireView();
        AppDriver.until(() -> all.findViewById(R.id.empty).isShown());
        // The exact match means the tab holds no text other than the empty label, so no rating row
        // is shown.
        assertEquals("暂无数据 | ", AppDriver.text(all));
        selectTab(search, "资讯");
        View news = AppDriver.child(search, com.briravel.zgt.ui.search.SmartSearchMsgFragment.class).requireView();
        AppDriver.until(() -> news.findViewById(R.id.empty).isShown());
        // The news tab is held to the same exact text.
        assertEquals("暂无数据 | ", AppDriver.text(news));
    }

    @Test
    public void aNewsRefreshTheServerFailsEndsTheRefreshAndShowsTheEmptyResult() throws Exception {
        Activity search = openSearch();
        submit(search, "公积金");
        selectTab(search, "资讯");
        View news = AppDriver.child(search, com.briravel.zgt.ui.search.SmartSearchMsgFragment.class).requireView();
        // The first news search succeeds, so the list shows the article before its route is made
        // to fail.
        AppDriver.until(() -> AppDriver.text(news.findViewById(R.id.rv)).contains("公积金提取新规出台"));

        // From here the news search route answers HTTP 500, so only the refresh below meets the
        // failure.
        gateway.register("/search-rest/search/searchInformation", call -> new GatewayServer.Reply(500, "application/json", "{}"));
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = news.findViewById(R.id.refreshLayout);
        // autoRefresh starts a pull-to-refresh the way a finger pull would, calling the news
        // search again.
        refresh.autoRefresh();
        // The wait needs both the empty view and the layout back at None, which shows the failed
        // refresh was ended and not left spinning.
        AppDriver.until(() -> news.findViewById(R.id.empty).isShown()
                && refresh.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        assertEquals(com.scwang.smart.refresh.layout.constant.RefreshState.None, refresh.getState());
        assertEquals("暂无数据 | ", AppDriver.text(news));
    }

    @Test
    public void theSearchScreenOpensWithTheSavedSearchListed() throws Exception {
        // Cleared first so searches saved by earlier tests do not decide what the history list
        // holds.
        SearchLogic.getInstance().cleanHistory();
        SearchLogic.getInstance().save("公积金");
        // Opened directly, not from the home screen, so the saved word is all that the history
        // list is built from.
        Activity search = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        // The hot list still gets its adapter when a history is present.
        assertNotNull(((RecyclerView) search.findViewById(R.id.rv_list)).getAdapter());
        assertTrue(AppDriver.text(search.findViewById(R.id.rv_history_list)).contains("公积金"));
    }

    @Test
    public void scannedServiceCodeOpensThatService() throws Exception {
        Activity qr = openQr();
        // A link in the app's own scheme that names a known service id.
        scan(qr, "szgxzgt://zgt.szgx/serviceJump?id=svc-gjj");
        // The scan itself makes the screen start the dispatcher, so the action only reports true.
        Activity dispatcher = openFrom(qr, () -> true, ServiceStatisticsActivity.class);
        Intent web = shadowOf(dispatcher).getNextStartedActivity();
        assertEquals(ScWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.example/gjj",
                ((HydraConfig) web.getSerializableExtra(HydraConfig.HYDRA_THIS_CONFIG)).getExtra_url());
    }

    @Test
    public void scannedBetaCodeOfAnUnknownAppOpensNothing() throws Exception {
        Activity qr = openQr();
        // A beta-type link whose id matches no app.
        scan(qr, "szgxzgt://zgt.szgx/serviceJump?id=nope&type=beta");
        AppDriver.await(qr::isFinishing);
        assertTrue(qr.isFinishing());
        // getNextStartedActivity returns null when no start was recorded, so the finished screen
        // opened nothing.
        assertEquals(null, shadowOf(qr).getNextStartedActivity());
    }

    @Test
    public void shortcutPanelListsTheUsedServices() throws Exception {
        login("13800000002");
        Activity home = homeWithFeed();
        Fragment hall = showHall(home);
        View catalogue = hall.getView().findViewById(R.id.rv_list_all);
        // The catalogue loads asynchronously, so the test waits for its row before tapping.
        AppDriver.await(() -> AppDriver.findText(catalogue, "公积金查询") != null);
        // Opening a service from the hall records it as used.
        openFrom(home, () -> {
            // The pause runs inside the action, keeping the row tap out of the guard window left
            // by the tab tap.
            pause();
            return clickItemIn(catalogue, "公积金查询");
        }, ServiceStatisticsActivity.class);

        // The same guard applies before the shortcut tap, which follows the row tap.
        pause();
        hall.getView().findViewById(R.id.iv_shortcut).performClick();
        // The shortcut icon belongs to the hall fragment, so the panel is started from the home
        // activity and read from its shadow.
        Activity panel = AppDriver.open(shadowOf(home).getNextStartedActivity());
        assertTrue(panel instanceof ShortcutPageActivity);
        AppDriver.await(() -> AppDriver.text(panel.findViewById(R.id.rl_common_user)).contains("公积金查询"));
        assertTrue(AppDriver.text(panel.findViewById(R.id.rl_common_user)).contains("公积金查询"));
    }

    @Test
    public void homeFeedScrollsWithPullToRefreshOnlyAtItsTopAndShowsTheHotWord() throws Exception {
        Activity home = homeWithFeed();
        Fragment feed = AppDriver.child(home, NewHomeFragment.class);
        // The hot word reaches the search box asynchronously; contentEquals compares the
        // CharSequence that getText returns.
        AppDriver.await(() -> "社保卡申领".contentEquals(((TextView) feed.requireView().findViewById(R.id.search_content)).getText()));
        assertEquals("社保卡申领", AppDriver.textOf(feed.requireView().findViewById(R.id.search_content)));

        View scroll = feed.requireView().findViewById(R.id.sv_home);
        // The feed's scroll view is measured and laid out by hand at 400 by 100 px, so scrollTo
        // has a viewport to scroll in.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 400, 100);
        // 60 px down, the feed is no longer at its top.
        scroll.scrollTo(0, 60);
        assertFalse(feed.requireView().findViewById(R.id.refreshLayout).isEnabled());
        // Back at 0, the top of the feed, where pull-to-refresh is allowed again.
        scroll.scrollTo(0, 0);
        assertTrue(feed.requireView().findViewById(R.id.refreshLayout).isEnabled());
    }

    @Test
    public void mineShowsItsConfiguredCardsAndTheConfigTurnsOnTheAdEntry() throws Exception {
        Activity home = AppDriver.launchToHome();
        View mine = showMine(home);
        // 关怀模式 is waited for first, so the other configured rows are checked only once the Mine
        // configuration has loaded.
        AppDriver.until(() -> AppDriver.text(mine).contains("关怀模式"));
        assertTrue(AppDriver.text(mine).contains("常用功能 | "));
        assertTrue(AppDriver.text(mine).contains("检查更新 | "));

        pause();
        // The settings button starts its screen from the home activity, which openNext opens.
        mine.findViewById(R.id.setting_button).performClick();
        Activity settings = AppDriver.openNext(home);
        // The ad entry is shown because the server's configuration turns it on.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_ad).getVisibility());
    }

    @Test
    public void mineCheckUpdateOffersTheNewerVersionAndUpgradeNowKeepsItsPackage() throws Exception {
        Activity home = AppDriver.launchToHome();
        // null keeps the package that the server publishes by default.
        View dialog = offerUpdate(home, null);
        // The dialog's own version check runs on a worker thread; a version it cannot read ends the app.
        assertNotEquals("很抱歉,程序出现异常,即将退出", AppDriver.toast());
        assertTrue(AppDriver.text(dialog).contains("修复了若干问题"));

        // Upgrading downloads the package and keeps it whole.
        File saved = new File(home.getExternalFilesDir(null), "zgt_download/zgt.apk");
        // performClick returns true only when a click listener ran, so a button with no handler
        // fails here.
        assertTrue(dialog.findViewById(R.id.update_now).performClick());
        // Waits for both the full length and the progress dialog closing, since the file can reach
        // its length before the dialog goes away.
        AppDriver.until(() -> saved.length() == gateway.getPackage().length && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(gateway.getPackage().length, saved.length());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A byte-for-byte comparison: an equal length alone would not show that the content
        // matches what the server serves.
        assertArrayEquals(gateway.getPackage(), Files.readAllBytes(saved.toPath()));
        // The closing toast is read only after the dialog has gone.
        assertEquals("版本更新了", AppDriver.toast());
    }

    @Test
    public void theUpdateDialogDownloadsNothingBeforeTheUserAnswers() throws Exception {
        Activity home = AppDriver.launchToHome();
        offerUpdate(home, null);
        File saved = new File(home.getExternalFilesDir(null), "zgt_download/zgt.apk");
        // A second of real time gives any worker thread the chance to start; the idle then runs
        // whatever it posted to the main thread.
        Thread.sleep(1000);
        AppDriver.idle();
        // No UpdateProgressDialog showing and no file on disk means no download began before the
        // user answered.
        assertFalse(ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d instanceof com.briravel.zgt.customview.UpdateProgressDialog && d.isShowing()));
        assertFalse(saved.exists());
    }

    @Test
    public void mineCheckUpdateOffersAVersionNamedWithDotsWithoutEndingTheApp() throws Exception {
        Activity home = AppDriver.launchToHome();
        // The installed version code is read through the same DownloadUtil call, so the published
        // code is one above it.
        int installed = com.briravel.zgt.utils.DownloadUtil.instance().getVersionCode(home);
        // The name carries dots while the code stays a number one above the installed one, and the
        // dialog must show that name without the app ending.
        gateway.setLatestVersion(installed + 1, "9.9.9", "2", "修复了若干问题", gateway.packageUrl());
        View mine = showMine(home);
        AppDriver.until(() -> AppDriver.findText(mine, "检查更新") != null);
        assertTrue(clickItemIn(mine, "检查更新"));
        // The toast is waited for before the name is looked for on screen.
        AppDriver.until(() -> "版本更新了".equals(AppDriver.toast()));
        assertEquals("版本更新了", AppDriver.toast());
        // findText searches the whole home activity, so the dialog's version label is found
        // wherever it lies.
        assertNotNull(AppDriver.findText(home, "9.9.9"));
    }

    @Test
    public void upgradeNowRefusesAPackageThatIsNotThePublishedOne() throws Exception {
        Activity home = AppDriver.launchToHome();
        // The server now serves bytes that differ from the published package.
        View dialog = offerUpdate(home, "别的安装包".getBytes(StandardCharsets.UTF_8));
        File saved = new File(home.getExternalFilesDir(null), "zgt_download/zgt.apk");
        assertTrue(dialog.findViewById(R.id.update_now).performClick());
        // Waits for the dialog to close with no file left: a package whose bytes differ from the
        // published one is not kept.
        AppDriver.until(() -> !ShadowDialog.getLatestDialog().isShowing() && !saved.exists());
        assertFalse(saved.exists());
        // The failed download ends in this toast.
        assertEquals("下载异常，请稍后再试", AppDriver.toast());
    }

    /**
     * Publishes a version newer than the installed one, then has the stand-in serve the given
     * package (null: the published one), and taps the Mine tab's 检查更新: the update dialog's root.
     */
    private View offerUpdate(Activity home, byte[] served) throws Exception {
        // The published code is installed + 1 and its name is that same number as text, which is
        // how the dialog is found on screen below.
        int installed = com.briravel.zgt.utils.DownloadUtil.instance().getVersionCode(home);
        gateway.setLatestVersion(installed + 1, String.valueOf(installed + 1), "2", "修复了若干问题", gateway.packageUrl());
        if (served != null) {
            // Replaces only the bytes served for download; the published version record stays as
            // set above.
            gateway.setPackage(served);
        }
        View mine = showMine(home);
        // The Mine rows come from the server's configuration, so 检查更新 is awaited before it is
        // tapped.
        AppDriver.until(() -> AppDriver.findText(mine, "检查更新") != null);
        assertTrue(clickItemIn(mine, "检查更新"));
        // The dialog is found by its version text because the test holds no reference to it; its
        // root view is the dialog window's root.
        AppDriver.until(() -> AppDriver.findText(home, String.valueOf(installed + 1)) != null);
        View version = AppDriver.findText(home, String.valueOf(installed + 1));
        assertNotNull(version);
        // Half a second of real time and an idle let the dialog's own version check on its worker
        // thread finish and post back before the caller asserts.
        Thread.sleep(500);
        AppDriver.idle();
        return version.getRootView();
    }

    @Test
    public void homeQrButtonOpensTheScanServiceForALoggedInUserAndTheTapIsRecorded() throws Exception {
        Activity home = homeWithFeed();
        View scan = AppDriver.child(home, NewHomeFragment.class).requireView().findViewById(R.id.scan);
        pause();
        // Logged out, the scan button starts LoginActivity instead of the scan service.
        scan.performClick();
        // AppDriver.next reads the Intent the home activity started.
        assertEquals(LoginActivity.class.getName(), AppDriver.next(home).getComponent().getClassName());

        login("13800000003");
        pause();
        scan.performClick();
        // Logged in, the same button goes through the dispatcher, which then starts
        // QrCodeActivity.
        Activity dispatcher = openFrom(home, () -> true, ServiceStatisticsActivity.class);
        Intent qr = AppDriver.next(dispatcher, QrCodeActivity.class);
        // The dispatcher names itself as the source of the scan screen.
        assertEquals("ServiceStatisticsActivity", qr.getStringExtra("source"));
        // Waits until two events with key 1002 are recorded; skip(1) below takes the second of
        // them in the recorded order.
        AppDriver.await(() -> HomeRoutes.of(gateway).clickEvents().stream().filter(e -> "1002".equals(e.get("eventKey"))).count() == 2);
        Map<String, String> tap = HomeRoutes.of(gateway).clickEvents().stream()
                .filter(e -> "1002".equals(e.get("eventKey"))).skip(1).findFirst().orElse(null);
        assertNotNull(tap);
        // That second event carries 进入智能客服 as its value.
        assertEquals("进入智能客服", tap.get("eventValue"));
    }

    @Test
    public void hallAreaChoiceListsTheGatewaysAreasAndSwitchesTheHall() throws Exception {
        Activity home = homeWithFeed();
        Fragment hall = showHall(home);
        pause();
        hall.requireView().findViewById(R.id.search_area).performClick();
        // The area picker is a PopupWindow, read from the application's shadow, which records the
        // latest one shown.
        AppDriver.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(areas.isShowing());
        // The city list loads from the server after the picker opens.
        AppDriver.until(() -> AppDriver.findText(areas.getContentView(), "柳州市") != null);
        try {
            assertTrue(clickItemIn(areas.getContentView(), "柳州市"));
            // Choosing a city sets both the area name and its code.
            assertEquals("柳州市", MyApplication.myApplication.getUpMc());
            assertEquals("450200000000", MyApplication.myApplication.getUpDm());
        } finally {
            MyApplication.myApplication.setUpMc("广西");
            MyApplication.myApplication.setUpDm(HomeRoutes.ROOT_AREA);
        }
    }

    @Test
    public void searchMatterTabOpensTheConfiguredMatterServiceAndItsAreaFilterListsChildAreas() throws Exception {
        Activity search = openSearch();
        submit(search, "社保");
        selectTab(search, "事项");
        // Picking the 事项 tab opens the configured matter service right away; no row is tapped
        // first.
        Activity dispatcher = openFrom(search, () -> true, ServiceStatisticsActivity.class);
        Intent web = shadowOf(dispatcher).getNextStartedActivity();
        assertEquals("https://h5.example/matter",
                ((HydraConfig) web.getSerializableExtra(HydraConfig.HYDRA_THIS_CONFIG)).getExtra_url());

        // The dispatcher is left open, but the matter tab is still reached through the search
        // activity.
        Fragment matter = AppDriver.child(search, SmartSearchMatterFragment.class);
        pause();
        matter.requireView().findViewById(R.id.areaBg).performClick();
        // The area filter is a child fragment of the search screen, found by its class once the
        // area button is tapped.
        AreaCheckFragment filter = AppDriver.child(search, AreaCheckFragment.class);
        View list = filter.requireView().findViewById(R.id.recyclerView);
        AppDriver.until(() -> AppDriver.text(list).contains("南宁市"));
        // The top level offers 自治区本级 beside the cities.
        assertTrue(AppDriver.text(list).contains("自治区本级 | "));
        pause();
        // Tapping a city replaces the list with that city's districts.
        assertTrue(clickItemIn(list, "南宁市"));
        AppDriver.until(() -> AppDriver.text(list).contains("青秀区"));
        assertTrue(AppDriver.text(list).contains("兴宁区"));
    }

    @Test
    public void scannedSealCodeOpensTheSealServiceAtTheSettingsAddressAndAnUnknownServiceToasts() throws Exception {
        Activity qr = openQr();
        // A seal link from the public seal service, carrying a sealId.
        scan(qr, "https://ggyz.zwfw.gxzf.gov.cn:10002/WeChat?sealId=88");
        Activity dispatcher = openFrom(qr, () -> true, ServiceStatisticsActivity.class);
        Intent web = shadowOf(dispatcher).getNextStartedActivity();
        // The address is built from GatewayConfig.getEssUrl() with the sealId carried over, not
        // taken from the scanned link.
        assertEquals(GatewayConfig.getEssUrl() + "/ess-zgt/#/home?sealId=88",
                ((HydraConfig) web.getSerializableExtra(HydraConfig.HYDRA_THIS_CONFIG)).getExtra_url());

        // A fresh scan screen for the second case, since the first has already handed off to the
        // dispatcher.
        Activity again = AppDriver.open(new Intent(qr, QrCodeActivity.class).putExtra("source", "ServiceStatisticsActivity"));
        // An unknown service id that comes with a jumpSrc.
        scan(again, "szgxzgt://zgt.szgx/serviceJump?id=nope&jumpSrc=https://h5.example/x");
        AppDriver.await(() -> "正在建设中".equals(AppDriver.toast()));
        assertEquals("正在建设中", AppDriver.toast());
        // The jumpSrc is not opened: the screen toasts and starts nothing.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void serviceOpenedFromHomeIsCollectedFromItsTitleBarAndListedInMyCollections() throws Exception {
        login("13800000004");
        AppDriver.newWebSession();
        Activity home = homeWithFeed();
        Activity dispatcher = openFrom(home, clickItem(home, "社保查询"), ServiceStatisticsActivity.class);
        ScWebActivity web = (ScWebActivity) AppDriver.open(shadowOf(dispatcher).getNextStartedActivity());
        // A service opened from home shows the cross title bar, whose more button opens the sheet.
        assertEquals(View.VISIBLE, web.findViewById(R.id.cross_title).getVisibility());
        pause();
        web.findViewById(R.id.service_more).performClick();
        View sheet = AppDriver.child(web, ShareDialogFragment.class).requireView();
        // The collect entry is shown asynchronously, so the test waits for collectBg before
        // tapping it.
        AppDriver.await(() -> sheet.findViewById(R.id.collectBg).getVisibility() == View.VISIBLE);
        // The sheet also names the service's department.
        assertTrue(AppDriver.text(sheet).contains("人力资源和社会保障厅"));
        AppDriver.tap(AppDriver.findText(sheet, "收藏"));
        AppDriver.await(() -> "收藏成功".equals(AppDriver.toast()));
        assertEquals("收藏成功", AppDriver.toast());

        // The hall's shortcut panel reads the collections, so the collected service must be listed
        // there.
        Fragment hall = showHall(home);
        hall.requireView().findViewById(R.id.iv_shortcut).performClick();
        Activity panel = AppDriver.open(shadowOf(home).getNextStartedActivity());
        AppDriver.await(() -> AppDriver.text(panel.findViewById(R.id.rl_collect)).contains("社保查询"));
        assertTrue(AppDriver.text(panel.findViewById(R.id.rl_collect)).contains("社保查询"));
    }

    @Test
    public void myCollectionsFromMineListTheCollectedServiceUntilItsTitleBarCancelsIt() throws Exception {
        login("13800000005");
        Map<String, String> collect = new HashMap<>();
        // The collection is made straight through the API with the login token, so only its
        // listing and its cancelling go through the screens.
        collect.put("token", MyApplication.myApplication.getToken());
        collect.put("appId", "svc-shebao");
        assertTrue(AppDriver.request("/appCollect/addAppCollect", collect).isFlag());
        AppDriver.newWebSession();
        Activity home = homeWithFeed();
        Activity collections = myCollections(home);
        // The collections list loads from the server, so the row is awaited before it is tapped.
        AppDriver.until(() -> AppDriver.visibleText(collections).contains("社保查询"));
        Activity dispatcher = openFrom(collections, clickItem(collections, "社保查询"), ServiceStatisticsActivity.class);
        ScWebActivity web = (ScWebActivity) AppDriver.open(shadowOf(dispatcher).getNextStartedActivity());
        pause();
        web.findViewById(R.id.service_more).performClick();
        View sheet = AppDriver.child(web, ShareDialogFragment.class).requireView();
        AppDriver.await(() -> sheet.findViewById(R.id.collectBg).getVisibility() == View.VISIBLE);
        // The collect image is tapped directly; for an already collected service the tap cancels
        // the collection.
        sheet.findViewById(R.id.collectImg).performClick();
        AppDriver.await(() -> "取消收藏".equals(AppDriver.toast()));
        assertEquals("取消收藏", AppDriver.toast());

        // A second visit to the collections screen loads the list again after the cancel.
        Activity again = myCollections(home);
        AppDriver.until(() -> again.findViewById(R.id.empty_view) != null);
        // The cancelled service is no longer listed.
        assertFalse(AppDriver.visibleText(again).contains("社保查询"));
    }

    @Test
    public void alipayCallbackLinkIsAnsweredByOneScreenWhichNeedsTheCertifyId() throws Exception {
        Activity home = AppDriver.launchToHome();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("szgxzgt://backfromalipay?type=face_verify&zgt_id=Z77&certifyId=C9"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving the link through the package manager checks the manifest's intent filter:
        // exactly one activity must answer it.
        List<ResolveInfo> screens = home.getPackageManager().queryIntentActivities(link, 0);
        assertEquals(1, screens.size());
        assertEquals(AlipayMiniCallbackActivity.class.getName(), screens.get(0).activityInfo.name);

        // setClassName pins the resolved activity, so the same Intent with its data is opened.
        Activity callback = AppDriver.open(link.setClassName(home, screens.get(0).activityInfo.name));
        Intent verify = AppDriver.next(callback, VerifyActivity.class);
        // The link's zgt_id value is passed on as zgtCertifyId.
        assertEquals("Z77", verify.getStringExtra("zgtCertifyId"));
        // The callback screen finishes once it has handed on.
        assertTrue(callback.isFinishing());

        // Without zgt_id and certifyId in the link the screen toasts and starts nothing.
        Activity missing = AppDriver.open(new Intent(Intent.ACTION_VIEW, Uri.parse("szgxzgt://backfromalipay?type=face_verify"))
                .setClass(home, AlipayMiniCallbackActivity.class));
        assertEquals("回跳参数缺失", AppDriver.toast());
        assertNull(shadowOf(missing).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ helpers

    private static Activity homeWithFeed() throws Exception {
        Activity home = AppDriver.launchToHome();
        // Waits for a feed row, so callers tap on a loaded feed.
        AppDriver.await(() -> AppDriver.visibleText(home).contains("社保查询"));
        return home;
    }

    /**
     * Taps the service-hall tab; the hall sets itself up when first shown.
     */
    private static Fragment showHall(Activity home) throws InterruptedException {
        // The tab bar ignores a tap inside the guard window, so each tab switch waits first.
        pause();
        home.findViewById(R.id.tab_bar_hall).performClick();
        AppDriver.idle();
        // Looked up after the idle, since the fragment is created when the tab is first shown.
        return AppDriver.child(home, ServiceFragment.class);
    }

    /**
     * Taps the Mine tab.
     */
    private static View showMine(Activity home) throws InterruptedException {
        pause();
        // The idle after the tap lets the fragment's view be created before requireView reads it.
        home.findViewById(R.id.tab_bar_mine).performClick();
        AppDriver.idle();
        return AppDriver.child(home, MineNewFragment.class).requireView();
    }

    /**
     * Mine tab, 我的收藏 (a row of the gateway's Mine configuration): the collections screen.
     */
    private static Activity myCollections(Activity home) throws Exception {
        View mine = showMine(home);
        // The Mine rows come from the server's configuration, so the 我的收藏 row is awaited first.
        AppDriver.until(() -> AppDriver.findText(mine, "我的收藏") != null);
        // The row goes through the dispatcher, which then starts MyCollectActivity; both hops are
        // opened.
        Activity dispatcher = openFrom(home, () -> clickItemIn(mine, "我的收藏"), ServiceStatisticsActivity.class);
        return openFrom(dispatcher, () -> true, MyCollectActivity.class);
    }

    /**
     * Picks the catalogue category tab, which scrolls the catalogue to that category.
     */
    private static void selectTab(Activity screen, String name) {
        // Matches a tab by its text with contentEquals, since getText returns a CharSequence.
        com.google.android.material.tabs.TabLayout tabs = screen.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (name.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
                AppDriver.idle();
                return;
            }
        }
        // An absent tab fails the test here instead of leaving the catalogue where it was.
        throw new AssertionError("no tab " + name);
    }

    /**
     * The "my services" grid's text. The stand-in layout gives the grid no height of its own, so
     * it is laid out here at the screen's width and a fixed height before it is read.
     */
    private static String myServices(Activity editor) {
        View grid = editor.findViewById(R.id.rv_list_my);
        // The width comes from the decor view, so the grid lays out its rows as it does on screen.
        int width = editor.getWindow().getDecorView().getWidth();
        grid.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, width, 800);
        return AppDriver.text(editor.findViewById(R.id.rv_list_my));
    }

    private Activity openServiceEditor() throws Exception {
        // A new home screen on each call, so a second call reads the editor freshly loaded.
        Activity home = AppDriver.launchToHome();
        Fragment hall = showHall(home);
        pause();
        hall.getView().findViewById(R.id.edit_layout).performClick();
        // edit_layout belongs to the hall fragment, so the editor is started from the home
        // activity.
        return openFrom(home, () -> true, ServiceBookNewActivity.class);
    }

    private static Activity openSearch() throws Exception {
        Activity home = homeWithFeed();
        Fragment feed = AppDriver.child(home, NewHomeFragment.class);
        pause();
        // The search box on the feed starts SmartSearchActivity.
        feed.getView().findViewById(R.id.search_content).performClick();
        Activity search = AppDriver.open(shadowOf(home).getNextStartedActivity());
        assertTrue(search instanceof SmartSearchActivity);
        // Waits for the hot list's known row, so callers start on a loaded screen.
        AppDriver.await(() -> AppDriver.text(search.findViewById(R.id.rv_list)).contains("公积金查询"));
        return search;
    }

    private static void submit(Activity search, String text) throws Exception {
        ((EditText) search.findViewById(R.id.search_et)).setText(text);
        pause();
        search.findViewById(R.id.search_layout).performClick();
        AppDriver.idle();
    }

    private static Activity openQr() throws Exception {
        // Camera permission is granted up front, so the scan screen does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity home = homeWithFeed();
        Intent intent = new Intent(home, QrCodeActivity.class);
        // source names the dispatcher, as when the screen is started from it.
        intent.putExtra("source", "ServiceStatisticsActivity");
        return AppDriver.open(intent);
    }

    /**
     * Delivers a decoded code the way the camera preview does: to the scan callback the screen
     * registered on it, on the main thread.
     */
    private static void scan(Activity qr, String content) throws Exception {
        CameraPreview preview = qr.findViewById(R.id.camera_preview);
        // The callback is read by reflection from CameraPreview's private scanCallback field,
        // which is set when the screen registers on the preview.
        Field field = CameraPreview.class.getDeclaredField("scanCallback");
        field.setAccessible(true);
        ScanCallback callback = (ScanCallback) field.get(preview);
        assertNotNull("the screen registered no scan callback", callback);
        pause();
        // Called directly on the test's thread, which under Robolectric is the main thread.
        callback.onScanResult(new Qr.ScanResult(content, "QR_CODE"));
        AppDriver.idle();
    }

    /**
     * Waits for the screen to start one of the given class, then opens it.
     */
    private static Activity openFrom(Activity from, java.util.function.BooleanSupplier action,
                                     Class<? extends Activity> target) throws Exception {
        // The action runs first and must report true, so a missing row fails here and not as a
        // timeout.
        assertTrue(action.getAsBoolean());
        Intent[] next = new Intent[1];
        // The assignment inside the wait keeps the Intent it finds, because getNextStartedActivity
        // takes it off the shadow's queue and a second call would not return it.
        AppDriver.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(from.getClass().getSimpleName() + " opened no screen", next[0]);
        // The target is compared by class name, so a start of any other screen fails here.
        assertEquals(target.getName(), next[0].getComponent().getClassName());
        return AppDriver.open(next[0]);
    }

    /**
     * Clicks the list item that shows the text, as a finger on it would.
     */
    private static java.util.function.BooleanSupplier clickItem(Activity activity, String text) {
        // Returned without running, so openFrom makes the tap; the text is searched in the whole
        // window.
        return () -> {
            pause();
            return clickItemIn(activity.getWindow().getDecorView(), text);
        };
    }

    /**
     * The screens ignore a second tap within 500 ms (ScClickCountUtil / ClickCountUtil).
     */
    private static void pause() {
        try {
            // 600 ms lies 100 ms past the 500 ms guard; an interrupt is rethrown unchecked so
            // callers need not declare it.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private static void clickIn(Activity activity, int listId, String text) throws Exception {
        pause();
        // The item's text goes into the failure message, so a missing row is named.
        assertTrue("no item " + text, clickItemIn(activity.findViewById(listId), text));
        AppDriver.idle();
    }

    private static boolean clickItemIn(View root, String text) {
        View label = AppDriver.findText(root, text);
        if (label == null) {
            return false;
        }
        View item = label;
        // Walks up from the label to the first ancestor with a click listener, stopping at the
        // RecyclerView's direct child, so the row itself gets the click.
        while (!item.hasOnClickListeners() && item.getParent() instanceof View
                && !(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        // If nothing on the way has a listener, the last view reached is clicked and performClick
        // returns false.
        return item.performClick();
    }

    /**
     * Logs a user in through the gateway's SMS-code login, keeping the token and user id where
     * the app's login keeps them.
     */
    private void login(String phone) throws Exception {
        // AppDriver.logIn does the server login; the lines below add what the app keeps of the
        // user.
        AppDriver.logIn(gateway, phone);
        // The user id comes from the server's record of that phone.
        SpUtil.getInstance().encode(SysCode.USER_userId, gateway.getUser(phone).useridcode);
        // Role, selected role and user type go under their SysCode keys, so the role-dependent
        // screens read a logged-in user.
        SpUtil.getInstance().encode(SysCode.USER_role, "3");
        SpUtil.getInstance().encode(SysCode.USER_role_select, "3");
        SpUtil.getInstance().encode(SysCode.USER_type, "1");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aTapOnASecondCategoryOfTheHallShowsItsServicesAndATapOnOneOpensIt() throws Exception {
        Activity home = homeWithFeed();
        View hall = showHall(home).requireView();
        View services = hall.findViewById(R.id.rv_list_all);
        AppDriver.until(() -> AppDriver.findText(services, "公积金查询") != null);
        // The category is picked in tab_layout_recycler; the catalogue then shows that category's
        // services.
        AppDriver.tap(AppDriver.findText(hall.findViewById(R.id.tab_layout_recycler), "交通出行"));
        AppDriver.until(() -> AppDriver.findText(services, "交通违章查询") != null);
        // The service is tapped only once it appears, since the catalogue moves to the category
        // first.
        AppDriver.tap(AppDriver.findText(services, "交通违章查询"));
        Activity dispatcher = openFrom(home, () -> true, ServiceStatisticsActivity.class);
        Intent web = shadowOf(dispatcher).getNextStartedActivity();
        assertEquals("https://h5.example/wz",
                ((HydraConfig) web.getSerializableExtra(HydraConfig.HYDRA_THIS_CONFIG)).getExtra_url());
    }

    @Test
    public void searchResultsRatedSatisfiedAreKeptWithTheWordAndTheUser() throws Exception {
        // Logs in with a name and a user type, so the rating can carry the user's name.
        AppDriver.login(gateway, "13800000006", "李明", "1", "450102199001016666");
        Activity search = openSearch();
        submit(search, "公积金");
        View all = AppDriver.child(search, SmartSearchAllFragment.class).requireView();
        // The rating buttons show only once results have loaded.
        AppDriver.await(() -> all.findViewById(R.id.satisfied).isShown());
        pause();
        all.findViewById(R.id.satisfied).performClick();
        AppDriver.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow done = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(done.isShowing() && AppDriver.findText(done.getContentView(), "确定") != null); // not 提交失败
        // Only the first recorded rating is read; its four fields tie it to the user, the search
        // word and the rating type.
        Map<String, String> rating = HomeRoutes.of(gateway).evaluations().get(0);
        assertEquals(List.of("im13800000006", "李明", "公积金", "1"), List.of(rating.get("userId"),
                rating.get("userName"), rating.get("searchWord"), rating.get("evaluateType")));
    }

    @Test
    public void browsingTheConfiguredServiceForItsTimeCompletesItsTaskOnceForTheUserLoggedIn() throws Exception {
        // Logging in, out and in again checks that the task goes to the current user and not to
        // the one before.
        AppDriver.login(gateway, "13800000008", "陈刚", "1", "450102199001018888"); // an earlier user of the phone
        AppDriver.logOut();
        AppDriver.login(gateway, "13800000007", "周婷", "1", "450102199001017777");
        AppDriver.newWebSession();
        Activity home = homeWithFeed();
        Activity dispatcher = openFrom(home, clickItem(home, "交通违章查询"), ServiceStatisticsActivity.class);
        ScWebActivity web = (ScWebActivity) AppDriver.open(shadowOf(dispatcher).getNextStartedActivity());
        // The web view is created after the activity opens, so it is awaited before the page is
        // marked loaded.
        AppDriver.await(() -> web.mHydraWebView != null);
        AppDriver.pageLoaded(web.mHydraWebView, "交通违章查询");
        // The points button shows once the configured service's page has loaded.
        assertEquals(View.VISIBLE, web.findViewById(R.id.integralButton).getVisibility());

        // the stand-in's config asks for 10 s; each idle lets the clock run 5 s
        AppDriver.until(() -> web.findViewById(R.id.iv_rewards).getVisibility() == View.VISIBLE
                && !HomeRoutes.of(gateway).completedTasks().isEmpty());
        // The page is loaded again after the task is done; with the two idles after it, the count
        // below must still be one.
        AppDriver.pageLoaded(web.mHydraWebView, "交通违章查询");
        AppDriver.idle();
        AppDriver.idle();
        List<Map<String, String>> tasks = HomeRoutes.of(gateway).completedTasks();
        // One completed task, however many times the page was loaded.
        assertEquals(1, tasks.size());
        assertEquals(List.of("svc-jiaotong", "浏览交通违章查询", "im13800000007"),
                List.of(tasks.get(0).get("appId"), tasks.get(0).get("taskName"), tasks.get(0).get("user")));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aSecondPageOfFoundAppsIsListedOnce() throws Exception {
        // Twelve extra apps whose names contain 办事指南, two more than one page.
        for (int i = 1; i <= 12; i++) {
            HomeRoutes.of(gateway).addApp(new HomeRoutes.App("svc-page-" + i, "办事指南" + i, "web",
                    "https://h5.example/guide" + i, "交通出行", "分页查询"));
        }
        Activity search = openSearch();
        selectTab(search, "应用");
        submit(search, "办事指南");
        // 应用 lists ten services a page; a finger's drag to the end of the page loads the other two.
        View apps = AppDriver.child(search, SmartSearchAppFragment.class).requireView();
        RecyclerView rows = apps.findViewById(R.id.rv);
        // The first page holds exactly ten.
        AppDriver.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        assertEquals(10, rows.getAdapter().getItemCount());
        // Each pass drags up 300 px and waits for more rows; the loop ends as soon as the count
        // passes ten.
        for (int i = 0; i < 10 && rows.getAdapter().getItemCount() == 10; i++) {
            new AppDriver.Finger(apps.findViewById(R.id.refreshLayout)).move(-300).lift();
            AppDriver.until(() -> rows.getAdapter().getItemCount() > 10);
        }
        AppDriver.idle();
        // Twelve after the idle shows the second page was added once, not twice.
        assertEquals(12, rows.getAdapter().getItemCount());
    }

    /** The view lies whole inside the window, where a person sees it. */
    private static boolean shownWhole(View view) {
        android.graphics.Rect shown = new android.graphics.Rect();
        // getGlobalVisibleRect is false when no part of the view shows; an equal height means
        // nothing is clipped, and the top and bottom checks keep it inside the root view.
        return view.isShown() && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight()
                && shown.top >= 0 && shown.bottom <= view.getRootView().getHeight();
    }

    @Test
    public void aLoggedOutUsersShareSheetOffersNoCollect() throws Exception {
        AppDriver.newWebSession();
        Activity home = homeWithFeed();
        Activity dispatcher = openFrom(home, clickItem(home, "社保查询"), ServiceStatisticsActivity.class);
        ScWebActivity web = (ScWebActivity) AppDriver.open(shadowOf(dispatcher).getNextStartedActivity());
        pause();
        web.findViewById(R.id.service_more).performClick();
        View sheet = AppDriver.child(web, ShareDialogFragment.class).requireView();
        // 微信 appearing shows the sheet has loaded before the collect entry is checked for.
        AppDriver.await(() -> AppDriver.findText(sheet, "微信") != null);
        // Logged out, the collect image is not shown and no 收藏 text is present.
        assertFalse(sheet.findViewById(R.id.collectImg).isShown());
        assertNull(AppDriver.findText(sheet, "收藏"));
    }

    @Test
    public void theHallsSortedTabPutsTheCatalogueAwayAndTheAllTabBringsItBack() throws Exception {
        View hall = showHall(homeWithFeed()).requireView();
        View services = hall.findViewById(R.id.rv_list_all);
        AppDriver.until(() -> AppDriver.findText(services, "公积金查询") != null);
        // 分类服务 hides the whole catalogue.
        AppDriver.tap(AppDriver.findText(hall, "分类服务"));
        assertFalse(services.isShown());
        // 全部服务 brings the same catalogue view back.
        AppDriver.tap(AppDriver.findText(hall, "全部服务"));
        assertTrue(services.isShown());
    }

    @Test
    public void aCityTappedByItsNameIsChosenAndThePickerCloses() throws Exception {
        // location granted before, so no request stands over the picker
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Fragment hall = showHall(homeWithFeed());
        AppDriver.tap(hall.requireView().findViewById(R.id.search_area));
        AppDriver.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The city list loads from the server after the picker opens, so the row is awaited.
        AppDriver.until(() -> AppDriver.findText(areas.getContentView(), "柳州市") != null);
        try {
            AppDriver.tap(AppDriver.findText(areas.getContentView(), "柳州市"));
            // The tap itself closes the picker.
            assertFalse(areas.isShowing());
            assertEquals("柳州市", MyApplication.myApplication.getUpMc());
        } finally {
            MyApplication.myApplication.setUpMc("广西");
            MyApplication.myApplication.setUpDm(HomeRoutes.ROOT_AREA);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aHomeColumnsSubtitleAndOperationShareItsHeaderRowAndItsOperationOpensItsPage() throws Exception {
        // A column of type 222 with its title shown, a subtitle, an operation and no sources.
        gateway.register("/column/getColumnSource", call -> GatewayServer.ok(List.of(Map.of("id", "col-more",
                "type", "222", "isShowTitle", "1", "columnAlias", "热门服务", "columnViceAlias", "本周推荐",
                "operationCode", "更多", "operationUrl", "https://h5.example/hot", "sources", List.of()))));
        Activity home = AppDriver.launchToHome();
        // The column arrives from the server, so the test waits for its operation text.
        AppDriver.until(() -> AppDriver.findText(home, "更多") != null);
        View more = AppDriver.findText(home, "更多");
        int[] at = new int[2];
        // Each word must lie within the screen's width and share the centre height of the 更多 label
        // within 2 px.
        for (String word : new String[]{"热门服务", "本周推荐", "更多"}) {
            View shown = AppDriver.findText(home, word);
            shown.getLocationInWindow(at);
            assertTrue(word + " within the screen's width", shown.getWidth() > 0 && at[0] >= 0
                    && at[0] + shown.getWidth() <= more.getRootView().getWidth());
            assertEquals(word + " in the header's row", centre(more)[1], centre(shown)[1], 2);
        }
        // a finger on 更多 lands on the column's operation
        View operation = ((View) more.getParent()).findViewById(R.id.caozuo);
        operation.getLocationInWindow(at);
        // The operation view's window rectangle must hold the label's centre, so a finger there
        // lands on the operation.
        assertTrue(operation.isShown() && new android.graphics.Rect(at[0], at[1], at[0] + operation.getWidth(),
                at[1] + operation.getHeight()).contains(centre(more)[0], centre(more)[1]));
        AppDriver.tap(more);
        // The operation opens the web container with the column's address.
        Intent web = AppDriver.awaitNext(home, ScWebActivity.class);
        assertEquals("https://h5.example/hot",
                ((HydraConfig) web.getSerializableExtra(HydraConfig.HYDRA_THIS_CONFIG)).getExtra_url());
    }

    @Test
    public void mineRowsReadOnOneLineAndTheUpdateDialogPutsItsButtonsAfterTheNotes() throws Exception {
        Activity home = AppDriver.launchToHome();
        View mine = showMine(home);
        AppDriver.until(() -> AppDriver.findText(mine, "检查更新") != null);
        View word = AppDriver.findText(mine, "检查更新");
        View row = (View) word.getParent();
        // The icon and the arrow share the text's centre height within 2 px.
        assertEquals(centre(word)[1], centre(row.findViewById(R.id.icon_image))[1], 2);
        assertEquals(centre(word)[1], centre(row.findViewById(R.id.arrow_image))[1], 2);

        View dialog = offerUpdate(home, null);
        // Ids in top-to-bottom order; each view's centre must lie below the bottom edge of the one
        // before it.
        int[] order = {R.id.title_tv, R.id.version_code, R.id.update_info, R.id.not_update_now};
        for (int i = 1; i < order.length; i++) {
            View above = dialog.findViewById(order[i - 1]);
            assertTrue(above.getResources().getResourceEntryName(order[i]) + " under the one before",
                    centre(dialog.findViewById(order[i]))[1] > centre(above)[1] + above.getHeight() / 2);
        }
        // update_now sits on the same row as not_update_now.
        assertEquals(centre(dialog.findViewById(R.id.not_update_now))[1], centre(dialog.findViewById(R.id.update_now))[1], 2);
    }

    /** The middle of the view in its window: x, y. */
    private static int[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Integer halves, so an odd size rounds down: a view at x 10 and 7 wide gives 13.
        return new int[]{at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }

    @Test
    public void theRoleSheetOfTheShortcutPanelOpensForAUserWithNoStoredRole() throws Exception {
        login("13800000009");
        // An empty role overrides the 3 that login stored.
        SpUtil.getInstance().encode(SysCode.USER_role, "");
        Activity panel = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), ShortcutPageActivity.class));
        // The panel is opened directly, and the role area is tapped without a pause because no tap
        // came before it.
        panel.findViewById(R.id.ll_role_change).performClick();
        AppDriver.idle();
        // The sheet is found by its fragment tag; getView is non-null only once the sheet has been
        // created.
        Fragment sheet = ((androidx.fragment.app.FragmentActivity) panel).getSupportFragmentManager().findFragmentByTag("CustomPicker");
        assertNotNull(sheet.getView());
    }

    @Test
    public void aHallWithNoServicesShowsItsEmptyViewAndTheLoadingSpinnerGoesAway() throws Exception {
        // An empty kind list from the server leaves the hall with nothing to list.
        gateway.register("/zww/gx/getAppKind", call -> GatewayServer.ok(List.of()));
        Activity home = homeWithFeed();
        View hall = showHall(home).requireView();
        // Waits for the empty view and for the spinner to go, since both follow the same empty
        // answer.
        AppDriver.until(() -> hall.findViewById(R.id.empty_view).isShown() && !loadingShown());
        assertTrue(AppDriver.findText(hall.findViewById(R.id.empty_view), "暂无数据").isShown());
        assertFalse("the loading spinner still stands over the hall", loadingShown());
    }

    @Test
    public void aUserNoLongerBoundToAnEnterpriseIsNotOfferedTheEnterpriseRole() throws Exception {
        login("13800000012");
        SpUtil.getInstance().encode(SysCode.USER_role, "3,2"); // bound to an enterprise at an earlier start
        Activity home = homeWithFeed();
        Fragment hall = showHall(home);
        // Waits for the catalogue, so the hall has reloaded the user's roles before the panel
        // opens.
        AppDriver.until(() -> hall.requireView().findViewById(R.id.rv_list_all).isShown());
        pause();
        hall.requireView().findViewById(R.id.iv_shortcut).performClick();
        Activity panel = AppDriver.open(shadowOf(home).getNextStartedActivity());
        panel.findViewById(R.id.ll_role_change).performClick();
        AppDriver.idle();
        Fragment sheet = ((androidx.fragment.app.FragmentActivity) panel).getSupportFragmentManager().findFragmentByTag("CustomPicker");
        android.widget.NumberPicker roles = sheet.requireView().findViewById(R.id.numberPicker);
        // Only 市民 is offered, though the stored roles include 2.
        assertEquals(List.of("市民"), List.of(roles.getDisplayedValues()));
    }

    /** A loading spinner (ScLoading) is shown. */
    private static boolean loadingShown() {
        // A dialog counts as the spinner when it is showing and its layout holds iv_image.
        return ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && d.findViewById(R.id.iv_image) != null);
    }

    @Test
    public void upgradeAfterAnInterruptedDownloadKeepsThePublishedPackageWhole() throws Exception {
        Activity home = AppDriver.launchToHome();
        File saved = new File(home.getExternalFilesDir(null), "zgt_download/zgt.apk");
        // The download folder may not exist yet, so it is made before the half package is written.
        saved.getParentFile().mkdirs();
        byte[] published = gateway.getPackage();
        Files.write(saved.toPath(), java.util.Arrays.copyOf(published, published.length / 2)); // an earlier download broke off
        // The update offer uses the published package; only the file on disk has been cut short.
        assertTrue(offerUpdate(home, null).findViewById(R.id.update_now).performClick());
        // Waits for the full published length, not just any growth past the half already on disk.
        AppDriver.until(() -> saved.length() == published.length);
        assertEquals(published.length, saved.length());
        // The bytes must match in full, so the broken-off half was replaced and not kept as the
        // start of the file.
        assertArrayEquals(published, Files.readAllBytes(saved.toPath()));
    }
}
