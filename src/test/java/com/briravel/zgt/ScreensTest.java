/*
 * Drives a freshly reset, logged-out app through welcome, agreement, the home tabs, search, login,
 * settings and a web service at two screen sizes, and also runs focused tests on the hall's
 * location prompt, the contact picker and the meeting bar. Each visited window goes through
 * check(), which recurses in walk() and appends to the shared faults list instead of failing at
 * once, so one tour reports every fault; tour() asserts the list is empty only at its end.
 * onScreen() both asserts that a view lies whole in its window's height and returns its top, so
 * layout comparisons built on it also check visibility. colour() samples a view's drawn middle
 * pixel to tell picture states apart.
 */
package com.briravel.zgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.dao.SearchLogic;
import com.briravel.zgt.gateway.GatewayServer;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.ui.login.activity.LoginActivity;
import com.briravel.zgt.ui.servicenew.ServiceFragment;
import com.iflytek.scmpframebase.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The screens a new user meets, at a small and a large phone screen: every view the code
 * listens to is laid out with a size inside the window, and no placeholder word shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

    /**
     * walk() records a shown TextView whose whole text equals one of these words; the match is
     * exact and case-sensitive, so a longer text that merely contains one of them passes.
     */
    private static final Set<String> PLACEHOLDERS = Set.of("Title", "Name", "App title name", "Tip", "Role",
            "User name", "Cancel download", "Content", "Cancel", "OK", "Time", "Error refresh");

    /**
     * Started anew in start() and stopped in stop() for every test; tour() and the picker test
     * register users on it.
     */
    private GatewayServer gateway;
    /**
     * Filled by walk() across every screen of one tour; JUnit makes a new instance per test
     * method, so it starts empty each time.
     */
    private final List<String> faults = new ArrayList<>();

    @Before
    public void start() throws Exception {
        // The order sets up the web session and gateway before wiping user data and logging out,
        // so every test begins as a logged-out user with no stored data.
        AppDriver.newWebSession();
        gateway = AppDriver.startGateway();
        MyApplication.myApplication.clearUserData();
        MyApplication.myApplication.outLogin();
    }

    @After
    public void stop() {
        // Runs after every test, including failed ones, so the next test does not inherit a login
        // or a running gateway.
        AppDriver.logOut();
        AppDriver.stop(gateway);
    }

    /**
     * The qualifiers give a 360x640 dp screen at xhdpi (2x), i.e. 720x1280 pixels; largeScreen
     * uses 411x891 dp at xxhdpi (3x), i.e. 1233x2673 pixels.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void smallScreen() throws Exception {
        tour();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void largeScreen() throws Exception {
        tour();
    }

    private void tour() throws Exception {
        // With the stored authorization emptied, the welcome screen is expected to start the
        // agreement screen for a result, which the next lines take from its shadow.
        SpUtil.getInstance().encode("USER_AUTHORIZATION", "");
        Activity welcome = AppDriver.launch();
        check(welcome);
        Intent agreement = shadowOf(welcome).getNextStartedActivityForResult().intent;
        Activity privacy = AppDriver.open(agreement);
        check(privacy);
        privacy.findViewById(R.id.sure).performClick();
        // Hands the agreement screen's result back to the welcome activity, since Robolectric does
        // not deliver results between activities by itself.
        AppDriver.deliver(welcome, agreement, privacy);

        Activity home = AppDriver.follow(welcome, HomeActivity.class);
        // Every dialog shown so far is checked and then dismissed, so none covers the home layout
        // measured next.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            check("dialog on home", dialog.getWindow().getDecorView());
            dialog.dismiss();
        }
        // Home content appears asynchronously; the check waits until the service label is among
        // the visible texts.
        AppDriver.until(() -> AppDriver.visibleText(home).contains("社保查询"));
        check(home);
        View service = AppDriver.findText(home.findViewById(R.id.fragment_home), "社保查询");
        // Both calls to onScreen assert their view lies whole in the window; then the label's
        // bottom must not pass the tab bar's top, e.g. a label at 900 with height 60 needs the bar
        // at 960 or lower.
        assertTrue("first service above the tab bar", onScreen(service) + service.getHeight() <= onScreen(home.findViewById(R.id.layout_tab)));
        searchLists(home);
        AppDriver.click(home, R.id.tab_bar_hall);
        // The hall counts as ready only once its first item has an image drawable, so an item
        // still missing its picture is not checked.
        AppDriver.until(() -> home.findViewById(R.id.rlItem) != null
                && ((ImageView) home.findViewById(R.id.rlItem).findViewById(R.id.service_img)).getDrawable() != null);
        check(home);
        // Called only for its assertion that the first hall item lies whole in the window; the
        // returned top is not used.
        onScreen(home.findViewById(R.id.rlItem));
        View columns = (View) home.findViewById(R.id.rv_list_all).getParent();
        // The space from the columns' top down to the tab bar; the columns must take more than
        // half of it, e.g. 1000 pixels below needs a height over 500, and with integer division
        // 1001 also needs over 500.
        int below = onScreen(home.findViewById(R.id.layout_tab)) - onScreen(columns);
        assertTrue("hall's columns take " + columns.getHeight() + " of " + below, columns.getHeight() > below / 2);
        AppDriver.click(home, R.id.tab_bar_mine);
        AppDriver.until(() -> AppDriver.visibleText(home).contains("关怀模式"));
        check(home);
        View list = home.findViewById(R.id.recycler_view);
        // Each label's grandparent is taken as its row; the rows must not overlap and must both
        // sit within the list's drawn bounds.
        View first = (View) AppDriver.findText(home, "检查更新").getParent().getParent();
        View second = (View) AppDriver.findText(home, "关怀模式").getParent().getParent();
        assertTrue("Mine rows one under another", onScreen(second) >= onScreen(first) + first.getHeight());
        assertTrue("Mine rows within the list's shown part", onScreen(first) >= onScreen(list)
                && onScreen(second) + second.getHeight() <= onScreen(list) + list.getHeight());
        // Tapping the notify tab while logged out is expected to start the login screen, which
        // next() takes from the tap and open() creates.
        Activity login = AppDriver.open(AppDriver.next(AppDriver.click(home, R.id.tab_bar_notify), LoginActivity.class));
        check(login);
        login.findViewById(R.id.checkBoxView).performClick();
        ((TextView) login.findViewById(R.id.loginName)).setText("13977120001");
        // The user is put on the gateway just before the login tap, so the lookup the tap triggers
        // finds the number typed above.
        gateway.putUser(user());
        AppDriver.click(login, R.id.loginBtn);
        // Waits for a resumed dialog fragment with a view; its window is then walked like any
        // screen.
        AppDriver.await(() -> dialogView(login) != null);
        check("login choices", dialogView(login));

        // The rest of the tour logs in straight through the gateway rather than through the
        // dialog, then relaunches to home as a logged-in user.
        AppDriver.logIn(gateway, "13977120001");
        AppDriver.loadUser();
        Activity again = AppDriver.launchToHome();
        AppDriver.click(again, R.id.tab_bar_notify);
        check(again);
        Activity settings = AppDriver.openSettings();
        check(settings);
        check(AppDriver.openNext(AppDriver.click(settings, R.id.setting_safe)));
        check(AppDriver.openService(again, "https://h5.example/shebao", "社保查询"));
        // Joins every recorded fault, one per line, as the failure message.
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    private static GatewayServer.User user() {
        // The user for the number typed on the login screen; uid and telephone number equal that
        // number and the code adds a prefix to it.
        GatewayServer.User user = new GatewayServer.User();
        user.uid = "13977120001";
        user.useridcode = "im13977120001";
        user.telephonenumber = "13977120001";
        user.cn = "王芳";
        user.idcardnumber = "450102199003071238";
        user.role = "111";
        return user;
    }

    private static View dialogView(Activity activity) {
        // Returns the decor view of the first resumed DialogFragment that has a view, or null when
        // none does; only the activity's own fragment manager is searched, not child fragments'
        // managers.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.isResumed() && fragment.getView() != null) {
                return ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }

    private void check(Activity activity) {
        // Idling the main looper first runs pending layout and posted work, so the walk sees the
        // settled screen; faults carry the activity's class name.
        AppDriver.idle();
        check(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    /** Where the view starts, after checking that it lies whole within the window's height. */
    private static int onScreen(View view) {
        // Fails for a view whose top is above 0 or whose bottom passes the root's height, e.g. top
        // 1200 with height 100 in a 1280-high window gives 1300 and fails.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(view + " at " + at[1] + "+" + view.getHeight(), at[1] >= 0 && at[1] + view.getHeight() <= view.getRootView().getHeight());
        return at[1];
    }

    /** Every shown view the code listens to lies, with a size, in the window (or in a list that scrolls to it). */
    private void check(String screen, View root) {
        // The walk starts outside any scroller and measures against the root view's bounds.
        walk(screen, root, root.getRootView(), false);
    }

    private void walk(String screen, View view, View window, boolean scrolls) {
        // A view that is not VISIBLE is skipped together with all its children, so nothing inside
        // a hidden panel is checked.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // In Android's resource IDs the top byte 0x7f marks the app's own package, so only those
        // IDs are named by resource entry; others, including View.NO_ID (-1, top byte 0xff), are
        // named by class.
        String name = view.getId() >>> 24 != 0x7f ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A view lying wholly right of the window or wholly left of 0 is skipped with its subtree.
        if (at[0] >= window.getWidth() || at[0] + view.getWidth() <= 0) {
            return; // a page of a pager beside the one shown
        }
        // && binds tighter than ||, so a zero width or height is always a fault, while lying above
        // or below the window is one only outside a scroller, e.g. a clickable view at y 1300 in a
        // 1280-high window.
        if (view.hasOnClickListeners() && (view.getWidth() == 0 || view.getHeight() == 0
                || !scrolls && (at[1] >= window.getHeight() || at[1] + view.getHeight() <= 0))) {
            faults.add(screen + ": " + name + " cannot be tapped at " + at[0] + "," + at[1]
                    + " " + view.getWidth() + "x" + view.getHeight());
        }
        if (view instanceof TextView && PLACEHOLDERS.contains(((TextView) view).getText().toString())) {
            faults.add(screen + ": " + name + " shows \"" + ((TextView) view).getText() + "\"");
        }
        // A list with at least two items that lays out fewer than two rows is reported, e.g. 5
        // items and 1 child; a list with one item and no child is not.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() > 1 && ((RecyclerView) view).getChildCount() < 2) {
            faults.add(screen + ": " + name + " lays out " + ((RecyclerView) view).getChildCount() + " of its rows");
        }
        if (view instanceof ViewGroup) {
            // Once any ancestor can scroll up or down, the whole subtree counts as scrolling; a
            // view whose content fits, and so cannot scroll either way at this moment, does not
            // count.
            boolean inner = scrolls || view.canScrollVertically(1) || view.canScrollVertically(-1);
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                walk(screen, ((ViewGroup) view).getChildAt(i), window, inner);
            }
        }
    }

    /** 首页 → 搜索, with no saved search, then with one: each list shown before a search lays out its rows whole (its pane scrolls); with two, they and 热门 show whole. */
    private void searchLists(Activity home) throws Exception {
        // Clearing first makes the history list empty, so the first rowsWhole() sees the lists as
        // a new user would.
        SearchLogic.getInstance().cleanHistory(); // a new user's phone has no saved search
        AppDriver.tap(home.findViewById(R.id.search_content));
        Activity search = AppDriver.openNext(home);
        // The guess list fills asynchronously; the wait ends once its text contains the expected
        // service.
        AppDriver.until(() -> AppDriver.text(search.findViewById(R.id.guess_rv_list)).contains("交通违章查询"));
        check(search);
        rowsWhole(search);
        ((TextView) search.findViewById(R.id.search_et)).setText("公积金");
        // Tapping search_layout with text in the field runs a search, which the test relies on to
        // save it; emptying the field then brings the pre-search lists back with one saved entry
        // to check.
        AppDriver.tap(search.findViewById(R.id.search_layout));
        ((TextView) search.findViewById(R.id.search_et)).setText("");
        AppDriver.idle();
        rowsWhole(search);
        ((TextView) search.findViewById(R.id.search_et)).setText("社保");
        AppDriver.tap(search.findViewById(R.id.search_layout));
        // After the second search two entries are saved; the screen is closed so the next tap
        // opens a new one.
        search.finish();
        AppDriver.tap(home.findViewById(R.id.search_content)); // two saved searches: both and 热门 show without a drag
        Activity again = AppDriver.openNext(home);
        AppDriver.until(() -> AppDriver.text(again.findViewById(R.id.rv_list)).length() > 0);
        check(again);
        rowsWhole(again);
        // Beyond being laid out, every row of the history and hot lists must be visible in full:
        // getGlobalVisibleRect returns false when a row is wholly clipped, and a shown height
        // below the row's height means part is cut off.
        for (int id : new int[]{R.id.rv_history_list, R.id.rv_list}) {
            RecyclerView list = again.findViewById(id);
            for (int i = 0; i < list.getChildCount(); i++) {
                Rect shown = new Rect();
                assertTrue(list.getResources().getResourceEntryName(id) + " row " + i + " shown whole",
                        list.getChildAt(i).getGlobalVisibleRect(shown) && shown.height() == list.getChildAt(i).getHeight());
            }
        }
        again.finish();
    }

    private static void rowsWhole(Activity search) {
        // The child count must equal the item count, so a list with 6 items that lays out 5 rows
        // fails; each row needs a positive height within its list's own bounds, and an empty list
        // passes with 0 and 0.
        for (int id : new int[]{R.id.guess_rv_list, R.id.rv_history_list, R.id.news_rv_list, R.id.rv_list}) {
            RecyclerView list = search.findViewById(id);
            String name = list.getResources().getResourceEntryName(id);
            assertEquals(name, list.getAdapter().getItemCount(), list.getChildCount());
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                assertTrue(name + " row " + i, row.getHeight() > 0 && row.getTop() >= 0 && row.getBottom() <= list.getHeight());
            }
        }
    }

    /** A new user's first visit to 服务: the location prompt says what it asks, 取消 closes it, and 地区 then opens the areas; no bar or picture shows unasked. */
    @Test
    public void firstHallVisitAsksForLocationInWordsAndCancelGivesTheHallBack() throws Exception {
        SpUtil.getInstance().removeKey("LOCATION_PERMISSION"); // not asked before
        Activity home = AppDriver.launchToHome();
        AppDriver.tap(home, R.id.tab_bar_hall);
        // The prompt is the latest popup window the application's shadow recorded after the tap.
        PopupWindow prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // AppDriver.text joins the prompt's texts, so the whole string is compared and any added,
        // missing or reordered text fails.
        assertEquals("开启定位权限 | 开启定位后，将为您展示所在地区的服务 | 取消 | 去开启 | ", AppDriver.text(prompt.getContentView()));
        AppDriver.tap(AppDriver.findText(prompt.getContentView(), "取消"));
        assertFalse(prompt.isShowing());
        // After cancel the hall must show neither the location bar nor the loading view.
        View hall = AppDriver.child(home, ServiceFragment.class).requireView();
        assertFalse(hall.findViewById(R.id.location_layout).isShown() || hall.findViewById(R.id.loading_view).isShown());
        AppDriver.tap(hall.findViewById(R.id.search_area));
        // Waits until the latest popup is no longer the cancelled prompt; that newer popup must be
        // showing.
        AppDriver.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != prompt);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** 快速会议 → 邀请 → 添加 → 从通讯录选择 → the organisation: a row reads on one line (check mark,
     * avatar, name), and a tap on it turns its check mark into a picture clearly unlike the unpicked one. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void pickerRowsReadOnOneLineAndShowThePick() throws Exception {
        AppDriver.login(gateway, "13800000021", "张三", "1", "450102199001011234");
        // The contact book holds one organisation with one contact, so the tree lists exactly one
        // organisation.
        com.briravel.zgt.gateway.MessageRoutes book = com.briravel.zgt.gateway.MessageRoutes.of(gateway);
        book.addContact(book.addOrg("自治区大数据发展局", null), "王建国", "im13900000002", "13900000002");
        Activity create = MeetingTest.openCreateMeeting(1);
        AppDriver.tap(create.findViewById(R.id.invite));
        Activity people = AppDriver.openNext(create);
        AppDriver.tap(people.findViewById(R.id.add));
        Activity picker = AppDriver.openNext(people);
        AppDriver.tap(picker.findViewById(R.id.address_txl));
        Activity tree = AppDriver.openNext(picker);
        RecyclerView orgs = tree.findViewById(R.id.book_list);
        AppDriver.until(() -> orgs.getChildCount() == 1);
        // Tapping the organisation's item fills the address list with its contacts.
        AppDriver.tap(orgs.getChildAt(0).findViewById(R.id.item));
        RecyclerView users = tree.findViewById(R.id.address_list);
        View row = AppDriver.row(users, 0);
        View check = row.findViewById(R.id.img_message);
        // The avatar is the image when shown, otherwise the name view that stands in its place.
        View avatar = row.findViewById(row.findViewById(R.id.img_head).isShown() ? R.id.img_head : R.id.img_name);
        int[] at = new int[2];
        check.getLocationInWindow(at);
        // The check mark's vertical middle, e.g. top 400 and height 48 give 424; the avatar and
        // name must each span that line.
        int middle = at[1] + check.getHeight() / 2;
        for (View beside : new View[]{avatar, row.findViewById(R.id.txt_name)}) {
            beside.getLocationInWindow(at);
            assertTrue(beside + " beside the check mark", at[1] <= middle && middle <= at[1] + beside.getHeight());
        }
        int unpicked = colour(check);
        AppDriver.tap(row);
        // The holder is looked up anew on every try because the adapter may rebind the row after
        // the tap; the wait ends when its check mark's middle colour differs.
        AppDriver.until(() -> users.findViewHolderForAdapterPosition(0) != null
                && colour(users.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_message)) != unpicked);
        int picked = colour(AppDriver.row(users, 0).findViewById(R.id.img_message));
        // Distance in red, green and blue summed, alpha ignored; e.g. (200,200,200) against
        // (0,120,255) gives 200+80+55=335, which passes the 150 bound.
        int apart = Math.abs(android.graphics.Color.red(picked) - android.graphics.Color.red(unpicked))
                + Math.abs(android.graphics.Color.green(picked) - android.graphics.Color.green(unpicked))
                + Math.abs(android.graphics.Color.blue(picked) - android.graphics.Color.blue(unpicked));
        assertTrue("picked and unpicked check marks " + apart + " apart", apart >= 150);
    }

    /** In a quick meeting the bar's 静音 picture tells the mic on from off, and switching
     * 实时转写 (AI服务) off asks with 取消 and 确定. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void ownMicShowsItsStateAndTranscriptionOffAsksInWords() throws Exception {
        Activity meeting = meeting();
        View mic = meeting.findViewById(R.id.vmbb_acib_audio);
        // The mic picture's middle colour before the tap; the tap must change it.
        int off = colour(mic);
        AppDriver.tap(meeting.findViewById(R.id.ll_audio));
        assertTrue("mic on and off look alike", colour(mic) != off);
        AppDriver.tap(meeting.findViewById(R.id.ll_ai));
        // The AI panel is a dialog fragment; dialogView gives its window to find the switch in.
        View transcription = dialogView(meeting).findViewById(R.id.vas_sb_transcription);
        AppDriver.tap(transcription);
        AppDriver.tap(transcription);
        // The confirmation read is the latest dialog after the second tap; both its buttons must
        // carry the expected words.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("取消", AppDriver.textOf(ask.findViewById(R.id.dc_tv_cancel)));
        assertEquals("确定", AppDriver.textOf(ask.findViewById(R.id.dc_tv_confrim)));
        meeting.finish();
        // Finishing alone is not enough here; MeetingTest.destroy is called after it.
        MeetingTest.destroy(meeting);
    }

    /** Logged in, a quick meeting started from the launcher: its screen. */
    private Activity meeting() throws Exception {
        AppDriver.login(gateway, "13800000021", "张三", "1", "450102199001011234");
        // Audio recording is granted before the meeting starts so the meeting can open the mic
        // without a permission request.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        Activity meeting = MeetingTest.startMeeting("周会");
        // The attendee label reads one member once the meeting is up, which is when the screen is
        // returned.
        AppDriver.await(() -> AppDriver.textOf(meeting, R.id.vmbb_tv_attendees).equals("成员管理·1"));
        return meeting;
    }

    /** The colour a view shows at its middle. */
    private static int colour(View view) {
        // createBitmap throws for a zero width or height, so the view must be laid out; only the
        // view itself is drawn, not what lies behind it, and the ARGB pixel at its centre is
        // returned, e.g. (24,24) for 48x48.
        android.graphics.Bitmap shown = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(shown));
        return shown.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }
}
