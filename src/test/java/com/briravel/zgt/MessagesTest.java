/*
 * Drives the app's messages tab, address book, group chat and message list screens under
 * Robolectric against an in-process gateway, and checks both what each screen shows and what the
 * gateway records. Each test seeds data through MessageRoutes: organisations, contacts, groups,
 * pushed messages and follows. It then logs a user in through AppDriver and walks the UI by taps,
 * opening each next screen from the intent the previous one started. start builds a fresh gateway
 * before every test, and stop logs out, clears the unread flags and sticky events and stops the
 * gateway, so tests share no state. Private helpers compose the usual navigation paths and read
 * adapters' data, and the field group is set only by groupOfThree for the tests that call it
 * first.
 */
package com.briravel.zgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.gateway.GatewayServer;
import com.briravel.zgt.service.RMConnectService;
import org.robolectric.Robolectric;
import com.briravel.zgt.hydra.ScWebActivity;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.gateway.MessageRoutes;
import com.briravel.zgt.entity.MessageFormsBean;
import com.briravel.zgt.ui.adapter.NewMessageListAdapter;
import com.briravel.zgt.ui.fragment.NewMsgInfoFragment;
import com.briravel.zgt.ui.activity.NewMessageListActivity;
import com.briravel.zgt.ui.activity.PreviewActivity;
import org.robolectric.shadows.ShadowDialog;
import com.briravel.zgt.ui.fragment.NewMsgListFragment;
import com.briravel.zgt.ui.fragment.NotifyChatFragment;
import com.briravel.zgt.ui.fragment.AddressSearchFragement.SearchAllFragment;
import com.briravel.zgt.ui.activity.AddressBook.AddressSearchActivity;
import com.briravel.zgt.ui.activity.AddressBook.ConversationActivity;
import com.briravel.zgt.Message.share.ShareMessage;
import com.briravel.zgt.ui.activity.AddressBook.AddressChooseActivity;
import com.briravel.zgt.ui.activity.AddressBook.AddressDetailActivity;
import com.briravel.zgt.ui.activity.AddressBook.FocusListActivity;
import com.briravel.zgt.ui.activity.AddressBook.bean.AddressShareBean;
import com.briravel.zgt.ui.adapter.SearchLxrAdapter;
import com.briravel.zgt.entity.SearchLxrBean;
import com.google.gson.Gson;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import io.rong.imkit.RongExtension;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages tab, address book and group chat for a logged-in user, through the home
 * screen's messages tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * The in-process server the app talks to during a test; it is created anew in start and
     * stopped in stop.
     */
    private GatewayServer gateway;
    /**
     * Seeding and query helper bound to gateway. Tests add data through it before logging in, then
     * read back unread state, follows and group members to check what the app sent.
     */
    private MessageRoutes routes;

    /**
     * Runs before every test, so each test begins with its own gateway and no seed data left over
     * from another test.
     */
    @Before
    public void start() throws Exception {
        gateway = AppDriver.startGateway();
        // Built after the gateway because it is bound to that instance; reassigned here so no test
        // reaches a previous test's server.
        routes = MessageRoutes.of(gateway);
    }

    /**
     * Runs after every test, pass or fail, undoing what start and the test set up.
     */
    @After
    public void stop() {
        // Ends the logged-in session while the gateway is still running.
        AppDriver.logOut();
        // The two unread flags live in SpUtil storage, which outlives one test; clearing them
        // means a following test's red dots come only from the messages it pushes itself.
        SpUtil.getInstance().removeKeys(new String[]{"hotIsUnRead", "systemIsUnRead"});
        // Finished screens are not destroyed here, so a share request they would drop on destroy stays sticky.
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        // Stopped last, after logout and the storage and event cleanup above.
        AppDriver.stop(gateway);
    }

    /**
     * Two pushed messages of different types: the 全部 list, its unread dot, the footer at the end,
     * the header on refresh, the per-type page with its read mark, and the warning's web detail.
     */
    @Test
    public void messagesTabListsMessagesByTypeAndMarksOneRead() throws Exception {
        // The warning is of type "147" and carries a detail URL. The maintenance notice below is
        // of type "139" with null for the URL, so only the warning is opened as a web page later.
        routes.pushMessage("147", "暴雨橙色预警", "今夜有大到暴雨", "1", "https://zgt.example/notice/rain.html");
        routes.pushMessage("139", "系统维护通知", "周六凌晨维护", "0", null);
        // The returned user's idcardnumber is the key routes.isUnread uses to read the server's
        // read state.
        GatewayServer.User citizen = AppDriver.login(gateway, "13800000001", "李市民", "3", "450102199001011234");

        Activity home = AppDriver.launchToHome();
        home.findViewById(R.id.tab_bar_notify).performClick();
        Fragment list = AppDriver.child(home, NewMsgListFragment.class);
        // The list loads after the tab switch; two headlines in the 全部 adapter signal that the
        // first page has arrived.
        AppDriver.until(() -> headlines(home, "").size() == 2);
        // The message pushed last heads the list.
        assertEquals(List.of("系统维护通知", "暴雨橙色预警"), headlines(home, ""));
        // The hot dot shows because the type "147" message is still unread.
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.dot_hot).getVisibility());
        // VISIBLE alone does not prove the dot was laid out; a width above zero does.
        assertTrue("the unread dot has a size", list.getView().findViewById(R.id.dot_hot).getWidth() > 0);

        // Both messages came on one page, so 全部 is all loaded: a finger's drag up past its end pulls
        // the footer into sight, and on release the footer tells that there is no more (the load-more
        // ends with finishLoadMoreWithNoMoreData), while the app goes on.
        RecyclerView all = recycler(home, "");
        // The recycler's direct parent is the refresh layout that owns both the header and the
        // footer.
        SmartRefreshLayout refresh = (SmartRefreshLayout) all.getParent();
        View footer = refresh.getRefreshFooter().getView();
        TextView footerTitle = footer.findViewById(R.id.srl_classics_title);
        // The text the footer is expected to show once the list reports it has no more data.
        String theEnd = home.getString(R.string.srl_footer_nothing);
        // A move of 40 minus the list's height drags upward almost the list's full height: for a
        // list 800 high that is −760, well past the last item. The Finger stays down until lift is
        // called.
        AppDriver.Finger held = new AppDriver.Finger(all).move(40 - all.getHeight());
        // Checked while the finger is still held, with both a visible rectangle on screen and
        // isShown.
        assertTrue("the footer is pulled into sight", footer.getGlobalVisibleRect(new Rect()) && footer.isShown());
        held.lift();
        // Read after release: the footer title must be the nothing-more text.
        assertEquals(theEnd, footerTitle.getText().toString());
        // Reaching the end of the data leaves the home screen open.
        assertFalse(home.isFinishing());
        // A further drag shows the footer's end on screen; the list still holds its two messages.
        held = new AppDriver.Finger(all).move(40 - all.getHeight());
        Rect shown = new Rect();
        assertTrue("the footer's end is pulled into sight", footerTitle.isShown() && footerTitle.getGlobalVisibleRect(shown));
        // The whole title is in sight, not clipped: its visible height equals its full height.
        assertEquals(footerTitle.getHeight(), shown.height());
        assertEquals(theEnd, footerTitle.getText().toString());
        held.lift();
        assertFalse(home.isFinishing());
        assertEquals(List.of("系统维护通知", "暴雨橙色预警"), headlines(home, ""));
        // A pull down still refreshes 全部: the header shows, the list loads again and the refresh ends.
        held = new AppDriver.Finger(all).move(all.getHeight() - 40);
        assertTrue("the header is pulled into sight", refresh.getRefreshHeader().getView().getGlobalVisibleRect(new Rect()));
        held.lift();
        // The refresh has finished once the layout's state is back to None.
        AppDriver.until(() -> refresh.getState() == RefreshState.None);
        assertEquals(RefreshState.None, refresh.getState());
        // The refresh reloads the same two messages, in the same order and without duplicates.
        assertEquals(List.of("系统维护通知", "暴雨橙色预警"), headlines(home, ""));

        // rl_hot opens the page of type "147" messages, which also marks that type as read.
        list.getView().findViewById(R.id.rl_hot).performClick();
        // Waits for both effects: the type page holds its data and the hot dot has gone.
        AppDriver.until(() -> !headlines(home, "147").isEmpty() && list.getView().findViewById(R.id.dot_hot).getVisibility() == View.GONE);
        assertEquals(List.of("暴雨橙色预警"), headlines(home, "147"));
        assertEquals(View.GONE, list.getView().findViewById(R.id.dot_hot).getVisibility());
        // The read mark reached the server for type "147" only.
        assertFalse(routes.isUnread(citizen.idcardnumber, "147"));
        // The maintenance notice, of another type, is still unread on the server.
        assertTrue(routes.isUnread(citizen.idcardnumber, "139"));

        // The warning's detail is its web page.
        RecyclerView hot = recycler(home, "147");
        // The type page holds exactly the one warning.
        AppDriver.until(() -> hot.getChildCount() == 1);
        Thread.sleep(600);
        hot.getChildAt(0).performClick();
        // The row's click starts ScWebActivity; the HydraConfig extra carries the warning's detail
        // URL.
        Intent web = AppDriver.next(home, ScWebActivity.class);
        assertEquals("https://zgt.example/notice/rain.html",
                ((HydraConfig) web.getSerializableExtra(HydraConfig.HYDRA_THIS_CONFIG)).getExtra_url());
    }

    @Test
    public void aGroupCreatedFromThePlusMenuDeliversItsMessageToAMember() throws Exception {
        // Seeds an organisation of three and logs its leader in with two recent contacts.
        sunWithTwoRecentContacts();

        Activity home = AppDriver.launchToHome();
        home.findViewById(R.id.tab_bar_notify).performClick();
        // The + in the chat fragment shows a popup menu; menu1 in it opens the people picker.
        AppDriver.child(home, NotifyChatFragment.class).getView().findViewById(R.id.add).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu1).performClick();
        Activity pick = AppDriver.openNext(home);
        // Tapping add with nobody chosen only toasts and opens no screen.
        pick.findViewById(R.id.btn_add).performClick();
        assertEquals("请添加入群成员", AppDriver.toast());
        RecyclerView near = pick.findViewById(R.id.address_add_near);
        // The two recent contacts give one row each in the picker's near list.
        AppDriver.until(() -> near.getChildCount() == 2);
        near.getChildAt(0).findViewById(R.id.item).performClick();
        // After the first pick the list redraws; the wait holds until the second child is again
        // the row at adapter position 1, so the next tap lands on the intended contact.
        AppDriver.until(() -> near.getChildCount() == 2 && near.getChildAdapterPosition(near.getChildAt(1)) == 1);
        near.getChildAt(1).findViewById(R.id.item).performClick();
        Thread.sleep(1100); // a second tap within a second is dropped
        pick.findViewById(R.id.btn_add).performClick();
        ShadowEnvironment.addExternalDir("sdcard"); // a device has shared storage; the avatar asks for it
        // The confirm screen where the new group gets its name.
        Activity sure = AppDriver.openNext(pick);
        ((TextView) sure.findViewById(R.id.et_name)).setText("防汛工作群");
        sure.findViewById(R.id.btn_sure).performClick();
        // A one-element array lets the lambda store the intent it finds, since a lambda may only
        // capture effectively final locals.
        Intent[] opened = new Intent[1];
        // Creating the group goes through the server before the chat starts, so the intent comes
        // later. Robolectric's getNextStartedActivity takes the intent off the queue, which is why
        // the lambda keeps what it found.
        AppDriver.await(() -> (opened[0] = shadowOf(sure).getNextStartedActivity()) != null);
        // The chat intent names no class; resolved looks up the activity the manifest gives for
        // it.
        Activity chat = AppDriver.open(resolved(opened[0]));
        assertTrue(chat instanceof ConversationActivity);

        // The IM input bar is found by its type anywhere in the chat's view tree.
        RongExtension input = AppDriver.find(chat.getWindow().getDecorView(), RongExtension.class);
        input.getInputEditText().setText("今晚八点防汛会商");
        // send returns the button labelled 发送 beside the input text.
        send(input).performClick();

        // 韦队员 signs in: the group's conversation holds the message.
        AppDriver.logOut();
        AppDriver.login(gateway, "13900000032", "韦队员", "1", "450102199003031234");
        Activity theirs = AppDriver.launchToHome();
        theirs.findViewById(R.id.tab_bar_notify).performClick();
        // The conversation list is a ListView somewhere inside the fragment's container.
        ListView conversations = AppDriver.find(AppDriver.child(theirs, NotifyChatFragment.class).getView().findViewById(R.id.container), ListView.class);
        // Exactly one conversation: the new group's.
        AppDriver.until(() -> conversations.getAdapter() != null && conversations.getAdapter().getCount() == 1);
        // A row view built by the adapter stands in for the tapped row, at position 0.
        conversations.performItemClick(conversations.getAdapter().getView(0, null, conversations), 0, 0);
        Activity theirChat = AppDriver.open(resolved(AppDriver.next(theirs)));
        ListView messages = AppDriver.find(theirChat.getWindow().getDecorView(), ListView.class);
        // Each message item's toString ends with ": " and the text, after the sender's name.
        AppDriver.until(() -> messages.getAdapter().getCount() == 1);
        assertTrue(messages.getAdapter().getItem(0).toString().endsWith(": 今晚八点防汛会商"));
    }

    @Test
    public void theMessageCentreOpenedByItsLinkShowsTheNewestConvenienceInformation() throws Exception {
        // Two items under the same column id; the one added second is the one expected on screen.
        routes.addInformation("08800455433e403b94a4722f393ecc67", "社保卡申领指南", "https://zgt.example/bmfw/1.html", "", "0");
        routes.addInformation("08800455433e403b94a4722f393ecc67", "医保缴费指南", "https://zgt.example/bmfw/2.html", "", "0");
        AppDriver.login(gateway, "13800000001", "李市民", "3", "450102199001011234");
        SpUtil.getInstance().encode("USER_AUTHORIZATION", "authorization");

        // The deep link, limited to this app's package, resolves to the activity that handles the
        // scheme; with ui=message it then starts the message centre.
        Activity home = AppDriver.open(resolved(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("szgxzgt://openApp?ui=message"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())));
        // openNext opens the screen that home started: the message centre.
        Activity centre = AppDriver.openNext(home);
        // The convenience information block stays hidden until its data is in.
        AppDriver.until(() -> centre.findViewById(R.id.bmfw_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, centre.findViewById(R.id.bmfw_layout).getVisibility());
        // The newest item, the second one added, is the one shown.
        assertEquals("医保缴费指南", AppDriver.textOf(centre, R.id.bmfw_content_tv));
    }

    @Test
    public void addressBookSearchFindsAContactByNameAndNothingForAMiss() throws Exception {
        // addOrg returns the organisation's id, which addContact takes as its parent.
        String org = routes.addOrg("自治区大数据发展局", null);
        routes.addContact(org, "王建国", "im13900000002", "13900000002");
        routes.addContact(org, "陈晓", "im13900000003", "13900000003");
        AppDriver.login(gateway, "13800000009", "赵公务", "1", "450102198001011234");

        Activity home = AppDriver.launchToHome();
        home.findViewById(R.id.tab_bar_notify).performClick();
        Fragment chat = AppDriver.child(home, NotifyChatFragment.class);
        // The search box in the chat fragment opens the search screen when tapped instead of
        // taking input there.
        chat.getView().findViewById(R.id.search_et).performClick();
        Activity search = AppDriver.openNext(home);
        assertTrue(search instanceof AddressSearchActivity);
        // The fragment that lists all kinds of results; names reads its contact adapter.
        SearchAllFragment all = AppDriver.child(search, SearchAllFragment.class);

        // Part of a name is enough to find the contact.
        search(search, "建国");
        AppDriver.until(() -> !names(all).isEmpty());
        assertEquals(List.of("王建国"), names(all));

        // A name that matches no contact.
        search(search, "李四");
        // The test waits on no_empty turning GONE as its sign that the answer to the miss has been
        // applied, then expects no names.
        AppDriver.until(() -> all.getView().findViewById(R.id.no_empty).getVisibility() == View.GONE);
        assertTrue(names(all).isEmpty());
        assertEquals(View.GONE, all.getView().findViewById(R.id.no_empty).getVisibility());
    }

    @Test
    public void aGroupMessageSentShowsInTheConversation() throws Exception {
        String org = routes.addOrg("自治区应急管理厅", null);
        routes.addContact(org, "孙组长", "im13800000031", "13800000031");
        // addGroup takes the members' IM ids; the logged-in leader is the first of them.
        routes.addGroup("防汛工作群", List.of("im13800000031", "im13900000032"));
        AppDriver.login(gateway, "13800000031", "孙组长", "1", "450102197505051234");

        Activity book = addressBook();
        // address_wdqz opens the list of the user's groups.
        book.findViewById(R.id.address_wdqz).performClick();
        Activity groups = AppDriver.openNext(book);
        RecyclerView rows = groups.findViewById(R.id.near_address_list);
        // The user is in exactly one group.
        AppDriver.until(() -> rows.getChildCount() == 1);
        assertTrue(AppDriver.text(rows).contains("防汛工作群"));
        rows.getChildAt(0).performClick();
        // The row starts an intent that names no class; resolved maps it to the chat activity.
        Activity chat = AppDriver.open(resolved(AppDriver.next(groups)));
        assertTrue(chat instanceof ConversationActivity);

        RongExtension input = AppDriver.find(chat.getWindow().getDecorView(), RongExtension.class);
        input.getInputEditText().setText("今晚八点防汛会商");
        send(input).performClick();
        ListView messages = AppDriver.find(chat.getWindow().getDecorView(), ListView.class);
        // The sender sees his own message in the conversation as its only item.
        AppDriver.until(() -> messages.getAdapter().getCount() == 1);
        assertTrue(messages.getAdapter().getItem(0).toString().endsWith(": 今晚八点防汛会商"));
    }

    @Test
    public void thePicturePreviewOpenedWithNoPictureSaysSoAndCloses() throws Exception {
        // Opened with no extras: the screen toasts and finishes at once.
        Activity preview = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class));
        assertEquals("请稍后再试", AppDriver.toast());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void anImTokenTheImServerRefusesIsReplacedByOneForTheUserAndConnects() throws Exception {
        AppDriver.login(gateway, "13800000041", "蒙干部", "1", "450102198003031234");
        // The IM token kept is one the IM server refuses (an empty one): the IM service asks the app's server
        // for a new token for the user and connects with it.
        MyApplication.myApplication.setOM_Login("");
        // The service is built and started directly; startCommand gets no flags and start id 1.
        Robolectric.buildService(RMConnectService.class).create().startCommand(0, 1);
        // The gateway issues a token equal to the user's IM id, so this equality shows the
        // replacement arrived.
        AppDriver.await(() -> "im13800000041".equals(MyApplication.myApplication.getIM_Token()));
        assertEquals("im13800000041", MyApplication.myApplication.getIM_Token());
    }

    @Test
    public void aContactFollowedFromTheirDetailShowsInTheFollowListUntilUnfollowed() throws Exception {
        String org = routes.addOrg("自治区数据局", null);
        routes.addContact(org, "韦建华", "im13900000042", "13900000042");
        // The user's useridcode is the key routes.follows checks.
        GatewayServer.User me = AppDriver.login(gateway, "13800000041", "周处长", "1", "450102198203031234");

        Activity book = addressBook();
        // address_txl opens the organisation tree.
        book.findViewById(R.id.address_txl).performClick();
        Activity tree = AppDriver.openNext(book);
        RecyclerView orgs = tree.findViewById(R.id.book_list);
        AppDriver.until(() -> orgs.getChildCount() == 1);
        assertTrue(AppDriver.text(orgs).contains("自治区数据局"));
        // Tapping the organisation loads its people into address_list on the same screen.
        orgs.getChildAt(0).findViewById(R.id.item).performClick();
        RecyclerView people = tree.findViewById(R.id.address_list);
        AppDriver.until(() -> people.getChildCount() == 1);
        people.getChildAt(0).findViewById(R.id.item).performClick();
        Activity detail = AppDriver.openNext(tree);
        assertTrue(detail instanceof AddressDetailActivity);
        TextView like = detail.findViewById(R.id.likeTxt);
        // Not yet followed, so the button reads "+ 关注"; the wait lets the detail's state load
        // first.
        AppDriver.until(() -> "+ 关注".contentEquals(like.getText()));
        assertEquals("+ 关注", like.getText().toString());

        // likeBg is the tappable area; the label changes once the server has answered.
        detail.findViewById(R.id.likeBg).performClick();
        AppDriver.until(() -> "取消关注".contentEquals(like.getText()));
        assertEquals("取消关注", like.getText().toString());
        // The follow reached the server, not just the label.
        assertTrue(routes.follows(me.useridcode, "im13900000042"));

        // address_tbgz opens the follow list from the address book screen still on the stack.
        book.findViewById(R.id.address_tbgz).performClick();
        Activity focus = AppDriver.openNext(book);
        assertTrue(focus instanceof FocusListActivity);
        RecyclerView rows = focus.findViewById(R.id.near_address_list);
        AppDriver.until(() -> rows.getChildCount() == 1);
        assertTrue(AppDriver.text(rows).contains("韦建华"));

        // Unfollow from the followed contact's detail: the follow list no longer holds them.
        rows.getChildAt(0).performClick();
        // A row of the follow list opens that contact's detail.
        Activity again = AppDriver.openNext(focus);
        TextView likeAgain = again.findViewById(R.id.likeTxt);
        // Waits until the detail has loaded the followed state before unfollowing.
        AppDriver.until(() -> "取消关注".contentEquals(likeAgain.getText()));
        again.findViewById(R.id.likeBg).performClick();
        AppDriver.until(() -> "+ 关注".contentEquals(likeAgain.getText()));
        // The unfollow reached the server.
        assertFalse(routes.follows(me.useridcode, "im13900000042"));
        // A fresh follow list is opened, so it loads again from the server.
        book.findViewById(R.id.address_tbgz).performClick();
        Activity after = AppDriver.openNext(book);
        // The wait ends once no_empty is GONE; the list must then have no rows.
        AppDriver.until(() -> after.findViewById(R.id.no_empty).getVisibility() == View.GONE);
        assertEquals(View.GONE, after.findViewById(R.id.no_empty).getVisibility());
        assertEquals(0, ((RecyclerView) after.findViewById(R.id.near_address_list)).getChildCount());
    }

    @Test
    public void aServiceSharedToAFollowedContactArrivesInTheirConversation() throws Exception {
        String org = routes.addOrg("自治区政务服务中心", null);
        routes.addContact(org, "蒙主任", "im13800000051", "13800000051");
        routes.addContact(org, "黄科长", "im13900000052", "13900000052");
        // The sender follows the receiver, so the receiver appears in the sender's follow list.
        routes.follow("im13800000051", "im13900000052");
        AppDriver.login(gateway, "13800000051", "蒙主任", "1", "450102197804041234");
        Activity home = AppDriver.launchToHome();

        // The web container's "share to friend" opens the chooser with the service as JSON.
        AddressShareBean service = new AddressShareBean();
        service.setServiceIcon("https://zgt.example/icon/sb.png");
        service.setServiceId("svc-sbcx");
        service.setServiceUrl("https://zgt.example/sbcx/index.html");
        service.setType("1");
        service.setServiceName("社保查询");
        service.setServiceIntro("查询个人社保缴费记录");
        // The service goes as JSON in the "AddressShareBean" extra, the shape the web container's
        // share uses.
        Activity choose = AppDriver.open(new Intent(home, AddressChooseActivity.class)
                .putExtra("AddressShareBean", new Gson().toJson(service)));
        // From the chooser, the follow list; opened from here it picks a share target instead of
        // showing details.
        choose.findViewById(R.id.address_tbgz).performClick();
        Activity focus = AppDriver.openNext(choose);
        RecyclerView rows = focus.findViewById(R.id.near_address_list);
        AppDriver.until(() -> rows.getChildCount() == 1);
        // In share mode a tapped contact brings up a confirm popup.
        rows.getChildAt(0).performClick();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        // The popup previews the service as "[应用]" followed by its name.
        assertTrue(AppDriver.text(window.getContentView()).contains("[应用]社保查询"));
        ((TextView) window.getContentView().findViewById(R.id.text)).setText("请帮忙看下");
        window.getContentView().findViewById(R.id.ok).performClick();
        AppDriver.idle();
        // Both screens of the share flow finish once it is sent.
        assertTrue(focus.isFinishing());
        assertTrue(choose.isFinishing());

        // The receiver signs in: the conversation with the sender holds the service card and the note.
        AppDriver.logOut();
        AppDriver.login(gateway, "13900000052", "黄科长", "1", "450102198505051234");
        Activity theirs = AppDriver.launchToHome();
        theirs.findViewById(R.id.tab_bar_notify).performClick();
        ListView conversations = AppDriver.find(AppDriver.child(theirs, NotifyChatFragment.class).getView().findViewById(R.id.container), ListView.class);
        AppDriver.until(() -> conversations.getAdapter() != null && conversations.getAdapter().getCount() == 1);
        conversations.performItemClick(conversations.getAdapter().getView(0, null, conversations), 0, 0);
        Activity chat = AppDriver.open(resolved(AppDriver.next(theirs)));
        assertTrue(chat instanceof ConversationActivity);
        ListView messages = AppDriver.find(chat.getWindow().getDecorView(), ListView.class);
        // The card and the note make two messages.
        AppDriver.until(() -> messages.getAdapter().getCount() == 2);
        // The card shows as its type tag in the list; the note follows it.
        assertTrue(messages.getAdapter().getItem(0).toString().endsWith(": [ZGT:ShareMsg]"));
        assertTrue(messages.getAdapter().getItem(1).toString().endsWith(": 请帮忙看下"));
        List<io.rong.imlib.model.Message> history = new ArrayList<>();
        // Reads the private conversation with the sender, from the newest (-1) and up to 10. The
        // code reads history right after this call, so the callback is expected to have run by
        // then.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "im13800000051", -1, 10,
                new RongIMClient.ResultCallback<List<io.rong.imlib.model.Message>>() {
                    @Override
                    public void onSuccess(List<io.rong.imlib.model.Message> list) {
                        history.addAll(list);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
        // In history the card is at index 1, after the note, while the list view shows it first.
        ShareMessage card = (ShareMessage) history.get(1).getContent();
        assertEquals("社保查询", card.getServiceName());
        assertEquals("https://zgt.example/sbcx/index.html", card.getServiceUrl());
        assertEquals("svc-sbcx", card.getServiceId());
    }

    @Test
    public void ownEntryInTheOrgTreeOffersNoFollow() throws Exception {
        String org = routes.addOrg("自治区数据局", null);
        routes.addContact(org, "周处长", "im13800000061", "13800000061");
        AppDriver.login(gateway, "13800000061", "周处长", "1", "450102198206061234");

        // personDetail opens the first organisation's first person, here the logged-in user
        // himself.
        Activity detail = personDetail();
        TextView name = detail.findViewById(R.id.address_name);
        AppDriver.until(() -> "周处长".contentEquals(name.getText()));
        assertEquals("周处长", name.getText().toString());
        // No follow button is shown on one's own entry.
        assertEquals(View.GONE, detail.findViewById(R.id.likeBg).getVisibility());
    }

    /** 孙组长 logged in, with 覃队员 and then 韦队员 among his recent contacts. */
    private void sunWithTwoRecentContacts() throws Exception {
        String org = routes.addOrg("自治区应急管理厅", null);
        routes.addContact(org, "孙组长", "im13800000031", "13800000031");
        routes.addContact(org, "韦队员", "im13900000032", "13900000032");
        routes.addContact(org, "覃队员", "im13900000033", "13900000033");
        AppDriver.login(gateway, "13800000031", "孙组长", "1", "450102197505051234");
        // Added in this order, one call per contact, as opening a chat with each would do.
        recent("im13900000033");
        recent("im13900000032");
    }

    /** Adds a contact (IM id) to the user's recent contacts, as opening a chat with them does. */
    private static void recent(String imId) throws Exception {
        // Calls the server route directly with the current user's token; isFlag is the reply's
        // success flag.
        assertTrue(AppDriver.request("/addressBook/addLinkUser",
                java.util.Map.of("id", imId, "token", MyApplication.myApplication.getToken())).isFlag());
    }

    /** An intent that names no class, given the activity that answers it in the manifest, as Android resolves it. */
    private static Intent resolved(Intent intent) {
        // resolveActivity with no flags finds the activity whose intent filter matches; null means
        // nothing in the manifest answers and the assertion names the intent.
        android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("nothing answers " + intent, info);
        // A copy gets the explicit class, so the caller's intent is left as it was.
        return new Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    /** The input bar's send button. */
    private static Button send(RongExtension input) {
        // The send button is a sibling of the input text in the same parent row.
        ViewGroup row = (ViewGroup) input.getInputEditText().getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            // Matched by type and by its label; contentEquals compares any CharSequence, including
            // styled text.
            if (row.getChildAt(i) instanceof Button && "发送".contentEquals(((Button) row.getChildAt(i)).getText())) {
                return (Button) row.getChildAt(i);
            }
        }
        // Fails the test when the row has no such button.
        throw new AssertionError("no send button");
    }

    private static void search(Activity search, String key) throws InterruptedException {
        Thread.sleep(1100); // the search box ignores a second search within a second
        TextView box = search.findViewById(R.id.txt_search);
        box.setText(key);
        // Fires the search as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.idle();
    }

    private static List<String> names(SearchAllFragment all) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data, not the drawn rows, so rows off screen count too.
        RecyclerView people = all.getView().findViewById(R.id.rv_lxr);
        for (Object row : ((SearchLxrAdapter) people.getAdapter()).getData()) {
            names.add(((SearchLxrBean) row).getUserName());
        }
        return names;
    }

    /** Headlines in the list of one message type ("" = all), as its adapter holds them. */
    private static List<String> headlines(Activity home, String formsId) {
        List<String> titles = new ArrayList<>();
        RecyclerView recycler = recycler(home, formsId);
        // A page not yet created, with its view gone or with no adapter gives an empty list, which
        // the callers' waits treat as not yet loaded.
        if (recycler != null && recycler.getAdapter() != null) {
            for (Object row : ((NewMessageListAdapter) recycler.getAdapter()).getData()) {
                titles.add(((MessageFormsBean.MessagePushLogVoEntity) row).getMessageHeadline());
            }
        }
        return titles;
    }

    /** The list of one message type ("" = all), or null. */
    private static RecyclerView recycler(Activity home, String formsId) {
        // Each message type is a NewMsgInfoFragment with its type id under "msgId"; "" is the 全部
        // page.
        for (Fragment page : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            // Pages whose view does not exist are skipped, so null comes back until the page is
            // shown.
            if (page instanceof NewMsgInfoFragment && formsId.equals(page.getArguments().getString("msgId")) && page.getView() != null) {
                return page.getView().findViewById(R.id.item_recycler);
            }
        }
        return null;
    }

    @Test
    public void theOwnerManagesTheGroupFromItsDetailsAndOneTakenOutIsToldSo() throws Exception {
        // Sets group, which this test later reads to check the server's member list.
        groupOfThree();
        AppDriver.login(gateway, "13800000071", "孙组长", "1", "450102197507071234");
        Activity chat = groupChat();
        say(chat, "今晚八点防汛会商");
        AppDriver.tap(chat, R.id.app_right);
        // The intent is kept so the details' result can be delivered back to the chat later.
        Intent toDetails = AppDriver.next(chat);
        Activity details = AppDriver.open(toDetails);
        RecyclerView members = details.findViewById(R.id.near_list);
        AppDriver.until(() -> members.getChildCount() == 5); // three members, then the + and − tiles
        assertEquals("防汛工作群", AppDriver.textOf(details, R.id.txt_groupname));
        // The member count label: three members.
        assertEquals("3人", AppDriver.textOf(details, R.id.txt_more));
        // The owner sees disband and settings, not leave.
        assertTrue(details.findViewById(R.id.group_del).isShown() && details.findViewById(R.id.group_setting).isShown());
        assertFalse(details.findViewById(R.id.group_exit).isShown());

        // Starting state: img_txl on, top and warning off.
        assertTrue(on(details, R.id.img_txl) && !on(details, R.id.img_top) && !on(details, R.id.img_worning));
        // Each tap flips one switch, leaving top and warning on and txl off, which is checked when
        // the details open again.
        for (int id : new int[]{R.id.img_top, R.id.img_worning, R.id.img_txl}) {
            AppDriver.tap(details, id); // each switch turns over
        }
        // group_name opens the rename screen for the owner.
        AppDriver.tap(details, R.id.group_name);
        Intent toName = AppDriver.next(details);
        Activity name = AppDriver.open(toName);
        ((TextView) name.findViewById(R.id.et_name)).setText("防汛指挥群");
        AppDriver.tap(name, R.id.app_right);
        // The rename screen finishes after the server accepts the new name.
        AppDriver.until(name::isFinishing);
        // Hands the rename screen's result to details, which started it with toName.
        AppDriver.deliver(details, toName, name);
        AppDriver.until(() -> "防汛指挥群".contentEquals(((TextView) details.findViewById(R.id.txt_groupname)).getText()));
        // The name field in the details updates along with the title.
        assertEquals("防汛指挥群", AppDriver.textOf(details, R.id.txt_name));

        AppDriver.tap(details, R.id.group_setting);
        Activity setting = AppDriver.openNext(details);
        // Turns the quiet switch on in the settings screen.
        AppDriver.tap(setting, R.id.img_quiet);
        // Settings opened again from the same details, to see the switch kept.
        AppDriver.tap(details, R.id.group_setting);
        Activity settingAgain = AppDriver.openNext(details);
        AppDriver.until(() -> on(settingAgain, R.id.img_quiet));
        assertTrue(on(settingAgain, R.id.img_quiet));

        // The fifth child is the − tile, after three members and the + tile.
        AppDriver.tap(members.getChildAt(4).findViewById(R.id.user_head)); // −
        Intent toTakeOut = AppDriver.next(details);
        Activity takeOut = AppDriver.open(toTakeOut);
        RecyclerView rows = takeOut.findViewById(R.id.del_list);
        AppDriver.tap(AppDriver.row(rows, 2).findViewById(R.id.ll_del)); // 覃队员
        AppDriver.tap(takeOut, R.id.app_right);
        // The take-out result goes back to details, whose member count then drops.
        AppDriver.deliver(details, toTakeOut, takeOut);
        AppDriver.until(() -> "2人".contentEquals(((TextView) details.findViewById(R.id.txt_more)).getText()));
        // The server's member list now holds only the owner and the member kept.
        assertEquals(List.of("im13800000071", "im13900000072"), MessageRoutes.groupMembers(group));

        // Back in the chat and in again: the switches the owner set come back.
        AppDriver.tap(details, R.id.app_back);
        // Closing details hands its result to the chat that started it with toDetails.
        AppDriver.deliver(chat, toDetails, details);
        AppDriver.tap(chat, R.id.app_right);
        Activity again = AppDriver.openNext(chat);
        AppDriver.until(() -> on(again, R.id.img_worning));
        // The switches come back as the loop left them.
        assertTrue(on(again, R.id.img_top) && on(again, R.id.img_worning) && !on(again, R.id.img_txl));
        assertEquals("防汛指挥群", AppDriver.textOf(again, R.id.txt_groupname));

        // The member taken out still has the group's conversation: its details tell them they are out.
        AppDriver.logOut();
        // The member taken out signs in.
        AppDriver.login(gateway, "13900000073", "覃队员", "1", "450102199007071234");
        Activity theirChat = firstConversation();
        AppDriver.tap(theirChat, R.id.app_right);
        Activity theirs = AppDriver.openNext(theirChat);
        // The details screen finishes by itself for one no longer in the group.
        AppDriver.until(theirs::isFinishing);
        assertEquals("您不在当前群组", AppDriver.toast());
    }

    @Test
    public void aMemberMayNotRenameTheGroupButLeavesIt() throws Exception {
        groupOfThree();
        AppDriver.login(gateway, "13900000072", "韦队员", "1", "450102199006061234");
        Activity details = details(groupChat());
        // Four children: three members and the + tile, but no − tile for a member.
        AppDriver.until(() -> ((RecyclerView) details.findViewById(R.id.near_list)).getChildCount() == 4); // three members, then +
        assertTrue(details.findViewById(R.id.group_exit).isShown());
        // A member sees neither disband nor settings.
        assertFalse(details.findViewById(R.id.group_del).isShown() || details.findViewById(R.id.group_setting).isShown());

        AppDriver.tap(details, R.id.group_name);
        // Rename is refused with a toast and opens no screen.
        assertEquals("您不是群主，没有权限管理", AppDriver.toast());
        assertNull(shadowOf(details).getNextStartedActivity());

        AppDriver.tap(details, R.id.group_exit);
        AppDriver.until(details::isFinishing);
        assertEquals("退出群聊成功", AppDriver.toast());
        // After leaving, the server keeps the owner and the third member.
        assertEquals(List.of("im13800000071", "im13900000073"), MessageRoutes.groupMembers(group));
    }

    @Test
    public void theGroupsChatHistoryShowsEachFoundMessageInItsRow() throws Exception {
        groupOfThree();
        AppDriver.login(gateway, "13800000071", "孙组长", "1", "450102197507071234");
        Activity chat = groupChat();
        say(chat, "今晚八点防汛会商");
        say(chat, "明早九点大堤集合");
        Activity details = details(chat);
        AppDriver.tap(details, R.id.ll_four);
        Activity history = AppDriver.openNext(details);
        RecyclerView rows = history.findViewById(R.id.rv_history);
        ((TextView) history.findViewById(R.id.txt_search)).setText("八点");
        // The first search, for 八点.
        AppDriver.tap(history, R.id.btn_search);
        assertTrue(AppDriver.text(AppDriver.row(rows, 0)).contains("今晚八点防汛会商"));
        Thread.sleep(1000); // the search button ignores a second tap within a second
        ((TextView) history.findViewById(R.id.txt_search)).setText("九点");
        AppDriver.tap(history, R.id.btn_search);
        String shown = AppDriver.text(AppDriver.row(rows, 0));
        // The first row holds the second match with nothing of the first; the shown text is the
        // failure message.
        assertTrue(shown, shown.contains("明早九点大堤集合") && !shown.contains("八点"));
    }

    @Test
    public void anAnnouncementTheOwnerPublishesReachesAMemberWhoClearsIt() throws Exception {
        groupOfThree();
        AppDriver.login(gateway, "13800000071", "孙组长", "1", "450102197507071234");
        // The notice screen from the group's details.
        Activity notices = notices(details(groupChat()));
        // With no announcement the right button reads 创建.
        AppDriver.until(() -> "创建".equals(AppDriver.textOf(notices, R.id.txt_create)));
        AppDriver.tap(notices, R.id.app_right);
        Activity edit = AppDriver.openNext(notices);
        ((TextView) edit.findViewById(R.id.et_notify)).setText("明早七点大堤集合");
        // Publishes the typed announcement; the edit screen finishes on success.
        AppDriver.tap(edit, R.id.app_right);
        AppDriver.until(edit::isFinishing);
        assertEquals("群公告发布成功", AppDriver.toast());

        AppDriver.logOut();
        AppDriver.login(gateway, "13900000072", "韦队员", "1", "450102199006061234");
        Activity chat = groupChat();
        ListView messages = AppDriver.find(chat.getWindow().getDecorView(), ListView.class);
        // The announcement reaches the group chat as one message.
        AppDriver.until(() -> messages.getAdapter().getCount() == 1);
        // It arrives as 群公告@所有人 followed by the text.
        assertTrue(messages.getAdapter().getItem(0).toString().endsWith(": 群公告@所有人明早七点大堤集合"));
        Activity theirs = notices(details(chat));
        // With an announcement present, the member's right button reads 清空.
        AppDriver.until(() -> "清空".equals(AppDriver.textOf(theirs, R.id.txt_create)));
        assertEquals("明早七点大堤集合", AppDriver.textOf(theirs, R.id.txt_notify));
        // The notice names the owner who published it.
        assertEquals("孙组长", AppDriver.textOf(theirs, R.id.txt_name));

        // The member clears it; the button goes back to 创建.
        AppDriver.tap(theirs, R.id.app_right);
        AppDriver.until(() -> "创建".equals(AppDriver.textOf(theirs, R.id.txt_create)));
        // no_empty is GONE after clearing.
        assertEquals(View.GONE, theirs.findViewById(R.id.no_empty).getVisibility());
    }

    @Test
    public void aPersonsChatSwitchesComeBackWhenTheChatIsOpenedAgain() throws Exception {
        String org = routes.addOrg("自治区数据局", null);
        routes.addContact(org, "韦建华", "im13900000102", "13900000102");
        AppDriver.login(gateway, "13800000101", "周处长", "1", "450102198210101234");

        Activity options = details(personChat());
        AppDriver.until(() -> "韦建华".equals(AppDriver.textOf(options, R.id.txt_name)));
        // Both switches are off at first.
        assertFalse(on(options, R.id.img_top) || on(options, R.id.img_worning));
        AppDriver.tap(options, R.id.img_top);
        AppDriver.tap(options, R.id.img_worning);

        // A second chat through the same path; its options must show the switches set above.
        Activity again = details(personChat());
        AppDriver.until(() -> "韦建华".equals(AppDriver.textOf(again, R.id.txt_name)));
        assertTrue(on(again, R.id.img_top) && on(again, R.id.img_worning));
    }

    @Test
    public void aNewGroupsChatNamesItsCreatorWhoIsInNoOrganisation() throws Exception {
        String org = routes.addOrg("自治区应急管理厅", null);
        routes.addContact(org, "黄科员", "im13900000082", "13900000082");
        AppDriver.login(gateway, "13800000081", "蓝主任", "1", "450102197808081234");
        // Puts the contact among the creator's recent contacts, so the picker lists him.
        recent("im13900000082");

        Activity pick = startGroup();
        RecyclerView near = pick.findViewById(R.id.address_add_near);
        AppDriver.until(() -> near.getChildCount() == 1);
        AppDriver.tap(near.getChildAt(0).findViewById(R.id.item));
        Activity chat = create(pick, "值班群");
        say(chat, "今天下午三点开会");
        ListView messages = AppDriver.find(chat.getWindow().getDecorView(), ListView.class);
        AppDriver.until(() -> messages.getAdapter().getCount() == 1);
        // The item reads the creator's name, colon and text, though the creator was never added as
        // a contact of any organisation.
        assertEquals("蓝主任: 今天下午三点开会", messages.getAdapter().getItem(0));
    }

    @Test
    public void myDepartmentListsItsPeopleAndOneIsPickedIntoANewGroup() throws Exception {
        // Logs the office head in and opens his department.
        Activity department = dataOfficeDepartment();
        RecyclerView people = department.findViewById(R.id.address_list);
        // Rows come in the order the contacts were added.
        assertTrue(AppDriver.text(AppDriver.row(people, 0)).contains("覃处长"));
        assertTrue(AppDriver.text(AppDriver.row(people, 1)).contains("陆科员"));
        // The path comes in its own answer, before or after the people.
        View path = department.findViewById(R.id.rv_tips);
        // The path reads the bureau, then the office, joined by " | ".
        AppDriver.until(() -> AppDriver.text(path).startsWith("自治区大数据发展局 | 数据资源处"));
        assertTrue(AppDriver.text(path).startsWith("自治区大数据发展局 | 数据资源处"));

        Activity pick = startGroup();
        // In the picker, address_wdbm opens the department list for picking.
        AppDriver.tap(pick, R.id.address_wdbm);
        Intent toMine = AppDriver.next(pick);
        Activity mine = AppDriver.open(toMine);
        AppDriver.tap(AppDriver.row(mine.findViewById(R.id.address_list), 1).findViewById(R.id.item)); // 陆科员
        // One picked out of a limit of 100.
        assertEquals("已选：1/100", AppDriver.textOf(mine, R.id.txt_addsize));
        AppDriver.tap(mine, R.id.btn_add);
        // The picked person goes back to the picker through the result.
        AppDriver.deliver(pick, toMine, mine);
        Activity chat = create(pick, "数据处工作群");
        // The new group's id is the "targetId" query parameter of the chat's data URI; members are
        // the creator and the one picked.
        assertEquals(List.of("im13800000091", "im13900000092"),
                MessageRoutes.groupMembers(chat.getIntent().getData().getQueryParameter("targetId")));

        // One who is in no organisation finds their department empty.
        AppDriver.logOut();
        AppDriver.login(gateway, "13800000093", "黎干事", "1", "450102199203031234");
        Activity none = myDepartment();
        // The empty view shows from the start; the answer is in once the list is put away.
        AppDriver.until(() -> none.findViewById(R.id.address_list).getVisibility() == View.GONE);
        // The empty view stays visible while the list is hidden.
        assertEquals(View.VISIBLE, none.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.address_list).getVisibility());
    }

    /**
     * The id addGroup returned in groupOfThree; null until that runs, so only tests that call it
     * read this.
     */
    private String group;

    /** The chat's top-right: the group's or the person's details. */
    private static Activity details(Activity chat) throws Exception {
        AppDriver.tap(chat, R.id.app_right);
        return AppDriver.openNext(chat);
    }

    /** Group details → 群公告. */
    private static Activity notices(Activity details) throws Exception {
        AppDriver.tap(details, R.id.ll_one);
        return AppDriver.openNext(details);
    }

    /** 消息 → 通讯录. */
    private static Activity addressBook() throws Exception {
        Activity home = AppDriver.launchToHome();
        home.findViewById(R.id.tab_bar_notify).performClick();
        // The address control in the chat fragment opens the address book.
        AppDriver.child(home, NotifyChatFragment.class).getView().findViewById(R.id.address).performClick();
        return AppDriver.openNext(home);
    }

    /** 消息 → 通讯录 → 通讯录 → the first organisation → its first person: their details. */
    private static Activity personDetail() throws Exception {
        Activity book = addressBook();
        book.findViewById(R.id.address_txl).performClick();
        Activity tree = AppDriver.openNext(book);
        RecyclerView orgs = tree.findViewById(R.id.book_list);
        // Waits for exactly one organisation row, so callers seed a single top-level organisation.
        AppDriver.until(() -> orgs.getChildCount() == 1);
        orgs.getChildAt(0).findViewById(R.id.item).performClick();
        RecyclerView people = tree.findViewById(R.id.address_list);
        // Likewise exactly one person in that organisation.
        AppDriver.until(() -> people.getChildCount() == 1);
        people.getChildAt(0).findViewById(R.id.item).performClick();
        return AppDriver.openNext(tree);
    }

    /** The first organisation's first person's details → 发消息: the chat. */
    private static Activity personChat() throws Exception {
        Activity detail = personDetail();
        // Waits for the name so the detail's data is in before 发消息 is tapped.
        AppDriver.until(() -> !AppDriver.textOf(detail, R.id.address_name).isEmpty());
        AppDriver.tap(detail, R.id.rl_msg);
        // The chat intent names no class; resolved maps it to the chat activity.
        return AppDriver.open(resolved(AppDriver.next(detail)));
    }

    /** 消息 → 通讯录 → 我的部门. */
    /** 覃处长 of the bureau's 数据资源处, with 陆科员, logged in: his 我的部门. */
    private Activity dataOfficeDepartment() throws Exception {
        String bureau = routes.addOrg("自治区大数据发展局", null);
        // The office is added under the bureau's id, giving the two-level path the department
        // screen shows.
        String office = routes.addOrg("数据资源处", bureau);
        routes.addContact(office, "覃处长", "im13800000091", "13800000091");
        routes.addContact(office, "陆科员", "im13900000092", "13900000092");
        // Logs in as the office's head, whose department is then opened.
        AppDriver.login(gateway, "13800000091", "覃处长", "1", "450102197909091234");
        return myDepartment();
    }

    private static Activity myDepartment() throws Exception {
        Activity book = addressBook();
        // address_wdbm opens the user's department.
        AppDriver.tap(book, R.id.address_wdbm);
        return AppDriver.openNext(book);
    }

    /** 发起群聊 with the people picked: 确定, the group's name, 确定: the new group's chat. */
    private static Activity create(Activity pick, String name) throws Exception {
        AppDriver.tap(pick, R.id.btn_add);
        ShadowEnvironment.addExternalDir("sdcard"); // a device has shared storage; the avatar asks for it
        Activity sure = AppDriver.openNext(pick);
        ((TextView) sure.findViewById(R.id.et_name)).setText(name);
        AppDriver.tap(sure, R.id.btn_sure);
        Intent[] opened = new Intent[1];
        // Polls until the group has been created and the chat started, keeping the intent found.
        AppDriver.await(() -> (opened[0] = shadowOf(sure).getNextStartedActivity()) != null);
        return AppDriver.open(resolved(opened[0]));
    }

    /** 孙组长's group 防汛工作群 with 韦队员 and 覃队员, all of one organisation. */
    private void groupOfThree() {
        String org = routes.addOrg("自治区应急管理厅", null);
        routes.addContact(org, "孙组长", "im13800000071", "13800000071");
        routes.addContact(org, "韦队员", "im13900000072", "13900000072");
        routes.addContact(org, "覃队员", "im13900000073", "13900000073");
        // Keeps the new group's id for the tests that check its members.
        group = routes.addGroup("防汛工作群", List.of("im13800000071", "im13900000072", "im13900000073"));
    }

    /** 消息 → 通讯录 → 我的群组 → the first group: its chat. */
    private static Activity groupChat() throws Exception {
        Activity book = addressBook();
        book.findViewById(R.id.address_wdqz).performClick();
        Activity groups = AppDriver.openNext(book);
        RecyclerView rows = groups.findViewById(R.id.near_address_list);
        // The user is in exactly one group.
        AppDriver.until(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        return AppDriver.open(resolved(AppDriver.next(groups)));
    }

    /** 消息 tab, the first conversation. */
    private static Activity firstConversation() throws Exception {
        Activity home = AppDriver.launchToHome();
        home.findViewById(R.id.tab_bar_notify).performClick();
        ListView conversations = AppDriver.find(AppDriver.child(home, NotifyChatFragment.class).getView().findViewById(R.id.container), ListView.class);
        // Any number of conversations above zero; the first is opened.
        AppDriver.until(() -> conversations.getAdapter() != null && conversations.getAdapter().getCount() > 0);
        conversations.performItemClick(conversations.getAdapter().getView(0, null, conversations), 0, 0);
        return AppDriver.open(resolved(AppDriver.next(home)));
    }

    /** 消息 → + → 发起群聊: the people picker. */
    private static Activity startGroup() throws Exception {
        Activity home = AppDriver.launchToHome();
        home.findViewById(R.id.tab_bar_notify).performClick();
        AppDriver.child(home, NotifyChatFragment.class).getView().findViewById(R.id.add).performClick();
        // menu1 in the + popup opens the people picker.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu1).performClick();
        return AppDriver.openNext(home);
    }

    /** Sends a text in a chat. */
    private static void say(Activity chat, String text) {
        RongExtension input = AppDriver.find(chat.getWindow().getDecorView(), RongExtension.class);
        input.getInputEditText().setText(text);
        send(input).performClick();
    }

    /** True when a switch shows on. */
    private static boolean on(Activity screen, int id) {
        // A switch's state is read from the drawable resource its background was made from:
        // icon_open means on, any other means off.
        return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId() == R.mipmap.icon_open;
    }

    @Test
    public void aLongPressOnAMessageOffersToCopyItsTitle() throws Exception {
        routes.pushMessage("139", "系统维护通知", "周六凌晨维护", "0", null);
        AppDriver.login(gateway, "13800000001", "李市民", "3", "450102199001011234");
        Activity home = AppDriver.launchToHome();
        home.findViewById(R.id.tab_bar_notify).performClick();
        AppDriver.until(() -> headlines(home, "").size() == 1);
        // message_card_layout is the part of the row that takes the long press.
        View card = AppDriver.row(recycler(home, ""), 0).findViewById(R.id.message_card_layout);
        // The card's texts joined by " | ", title first.
        assertTrue(AppDriver.text(card).startsWith("系统维护通知 | 周六凌晨维护"));

        // A finger held on the message.
        AppDriver.press(card, android.view.ViewConfiguration.getLongPressTimeout() + 100);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the copy menu opens", menu != null && menu.isShowing());
        // The menu offers copy title, then copy content.
        assertEquals("复制标题 | 复制内容 | ", AppDriver.text(menu.getContentView()));
        AppDriver.tap(menu.getContentView().findViewById(R.id.tv_copy_title));
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                home.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The title alone goes to the clipboard.
        assertEquals("系统维护通知", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theMessageListOpenedLoggedOutLeavesNoLoadingDialog() throws Exception {
        // The shortcut page's bell opens the list without a login.
        AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), NewMessageListActivity.class));
        // Waits until a dialog has shown at all.
        AppDriver.until(() -> ShadowDialog.getLatestDialog() != null);
        AppDriver.idle();
        assertNotNull("the list's loading dialog was shown", ShadowDialog.getLatestDialog());
        // The dialog must no longer be showing once queued work has run.
        assertFalse("the loading dialog is dismissed", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void myGroupsLoadedPageByPageShowEachGroupOnceWhenTheListIsShownAgain() throws Exception {
        String org = routes.addOrg("自治区应急管理厅", null);
        routes.addContact(org, "孙组长", "im13800000071", "13800000071");
        // Twelve groups: one page of 10 and a second of 2.
        for (int i = 1; i <= 12; i++) {
            routes.addGroup("值班群" + i, List.of("im13800000071"));
        }
        AppDriver.login(gateway, "13800000071", "孙组长", "1", "450102197507071234");
        Activity book = addressBook();
        book.findViewById(R.id.address_wdqz).performClick();
        Activity groups = AppDriver.openNext(book);
        RecyclerView rows = groups.findViewById(R.id.near_address_list);
        // The first page holds 10.
        AppDriver.until(() -> rows.getAdapter().getItemCount() == 10);
        // Scrolled to the end of the list, a pull up loads the next page.
        ((androidx.core.widget.NestedScrollView) groups.findViewById(R.id.no_empty)).fullScroll(View.FOCUS_DOWN);
        AppDriver.idle();
        View list = groups.findViewById(R.id.refreshLayout);
        // An upward drag at the end of the list loads the second page.
        new AppDriver.Finger(list).move(40 - list.getHeight()).lift();
        AppDriver.until(() -> rows.getAdapter().getItemCount() == 12);
        assertEquals(12, rows.getAdapter().getItemCount());

        // Another screen over the list, then back to it.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(groups);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(groups);
        // Resuming reloads from the first page: the count changes from 12 to 10, one page, with no
        // group listed twice.
        AppDriver.until(() -> rows.getAdapter().getItemCount() != 12);
        assertEquals(10, rows.getAdapter().getItemCount());
    }

    @Test
    public void theFollowListPagesAgainAfterARefreshAtItsEnd() throws Exception {
        String org = routes.addOrg("自治区数据局", null);
        // i from 10 to 21 makes twelve contacts, each followed by the logged-in user.
        for (int i = 10; i < 22; i++) {
            routes.addContact(org, "联系人" + i, "im139000001" + i, "139000001" + i);
            routes.follow("im13800000041", "im139000001" + i);
        }
        AppDriver.login(gateway, "13800000041", "周处长", "1", "450102198203031234");
        Activity book = addressBook();
        book.findViewById(R.id.address_tbgz).performClick();
        Activity focus = AppDriver.openNext(book);
        RecyclerView rows = focus.findViewById(R.id.near_address_list);
        SmartRefreshLayout refresh = focus.findViewById(R.id.refreshLayout);
        AppDriver.until(() -> rows.getAdapter().getItemCount() == 10);
        // Loads the second page: 12 in all.
        refresh.autoLoadMore();
        AppDriver.until(() -> rows.getAdapter().getItemCount() == 12);
        assertEquals(12, rows.getAdapter().getItemCount());

        // A refresh reloads the first page only.
        refresh.autoRefresh();
        AppDriver.until(() -> rows.getAdapter().getItemCount() == 10);
        // Waits for the refresh to finish before loading more.
        AppDriver.until(() -> refresh.getState() == RefreshState.None);
        refresh.autoLoadMore();
        // Paging starts again after the refresh, so the second page comes again.
        AppDriver.until(() -> rows.getAdapter().getItemCount() == 12);
        assertEquals(12, rows.getAdapter().getItemCount());
    }

    @Test
    public void aChatClosedOverAnotherLeavesItsPortraitTapsWorkingAndTheLastChatReleasesThem() throws Exception {
        String org = routes.addOrg("自治区数据局", null);
        routes.addContact(org, "韦建华", "im13900000102", "13900000102");
        AppDriver.login(gateway, "13800000101", "周处长", "1", "450102198210101234");
        Activity first = personChat();
        // A second chat, with the same intent, on top of the first.
        Activity second = AppDriver.open(first.getIntent());
        android.app.Instrumentation screens = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        screens.callActivityOnPause(second);
        screens.callActivityOnResume(first);
        // Pause, resume and destroy as when the top chat closes over the one below.
        screens.callActivityOnDestroy(second);

        // The conversation click listener kept in the IM context.
        io.rong.imkit.RongIM.ConversationClickListener taps = io.rong.imkit.RongContext.getInstance().getConversationClickListener();
        assertNotNull(taps);
        // A portrait tap in the first chat still works after the second was destroyed.
        taps.onUserPortraitClick(first, Conversation.ConversationType.PRIVATE,
                new io.rong.imlib.model.UserInfo("im13900000102", "韦建华", null), "im13900000102");
        // It opens the contact's detail screen.
        assertEquals(AddressDetailActivity.class.getName(), AppDriver.next(first).getComponent().getClassName());
        // Destroying the last chat clears the listener.
        screens.callActivityOnDestroy(first);
        assertNull(io.rong.imkit.RongContext.getInstance().getConversationClickListener());
    }

    @Test
    public void theOwnerDisbandsTheGroupFromItsDetails() throws Exception {
        groupOfThree();
        AppDriver.login(gateway, "13800000071", "孙组长", "1", "450102197507071234");
        Activity details = details(groupChat());
        // Five children: three members with the owner's + and − tiles.
        AppDriver.until(() -> ((RecyclerView) details.findViewById(R.id.near_list)).getChildCount() == 5);
        AppDriver.tap(details, R.id.group_del);
        AppDriver.until(details::isFinishing);
        assertEquals("解散群聊成功", AppDriver.toast());
        // After disbanding the server holds no members.
        assertTrue(MessageRoutes.groupMembers(group).isEmpty());
    }

    @Test
    public void aPhotoPickedForANewGroupStaysItsPictureWhenAMemberIsTakenOut() throws Exception {
        sunWithTwoRecentContacts();
        // The file server answers each upload by the name of the file sent.
        List<String> uploads = new java.util.concurrent.CopyOnWriteArrayList<>();
        // The upload route is answered here: it records each file name in order and returns it as
        // both name and path.
        gateway.register(com.briravel.zgt.gateway.WebFileRoutes.UPLOAD_PATH, call -> {
            // (?s) lets . span lines, and the whole body becomes the first quoted filename: a body
            // with filename="photo.jpg" gives photo.jpg. The greedy .* picks the last filename in
            // the body.
            String name = new String(call.bytes, java.nio.charset.StandardCharsets.UTF_8).replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
            uploads.add(name);
            return GatewayServer.ok(java.util.Map.of("fileName", name, "filePath", name));
        });
        // A 40×40 JPEG at quality 90 in the cache dir stands as the gallery photo.
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }

        Activity pick = startGroup();
        RecyclerView near = pick.findViewById(R.id.address_add_near);
        AppDriver.until(() -> near.getChildCount() == 2);
        AppDriver.tap(AppDriver.row(near, 0).findViewById(R.id.item));
        AppDriver.tap(AppDriver.row(near, 1).findViewById(R.id.item));
        AppDriver.tap(pick, R.id.btn_add);
        ShadowEnvironment.addExternalDir("sdcard"); // a device has shared storage; the avatar asks for it
        Activity sure = AppDriver.openNext(pick);
        AppDriver.until(() -> uploads.size() == 1); // the members' pictures, put together
        // The group's picture: a photo from the gallery.
        AppDriver.tap(sure, R.id.img_sel);
        ((FragmentActivity) sure).getSupportFragmentManager().findFragmentByTag("BottomDialog")
                .requireView().findViewById(R.id.picture).performClick();
        // The picker's result is built here: a LocalMedia whose path and compressed path both
        // point to the photo.
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        // AppDriver.next gives the intent the picture item started; receiveResult answers it with
        // RESULT_OK.
        shadowOf(sure).receiveResult(AppDriver.next(sure), Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        // The photo is uploaded as the second upload.
        AppDriver.until(() -> uploads.size() == 2);
        // One member taken out: the grid's last item opens the list to take people out.
        RecyclerView grid = sure.findViewById(R.id.add_list);
        AppDriver.tap(AppDriver.row(grid, 3));
        Intent toDel = AppDriver.next(sure);
        Activity del = AppDriver.open(toDel);
        // Takes one member out in the delete list.
        AppDriver.tap(AppDriver.row(del.findViewById(R.id.del_list), 1).findViewById(R.id.ll_del));
        AppDriver.tap(del, R.id.app_right);
        AppDriver.deliver(sure, toDel, del);
        AppDriver.until(() -> uploads.size() > 2);

        ((TextView) sure.findViewById(R.id.et_name)).setText("防汛工作群");
        AppDriver.tap(sure, R.id.btn_sure);
        Intent[] opened = new Intent[1];
        AppDriver.await(() -> (opened[0] = shadowOf(sure).getNextStartedActivity()) != null);
        Activity chat = AppDriver.open(resolved(opened[0]));
        String groupId = chat.getIntent().getData().getQueryParameter("targetId");
        // The server holds the creator and the member kept.
        assertEquals(List.of("im13800000031", "im13900000032"), MessageRoutes.groupMembers(groupId));
        assertEquals(List.of("group.png", "photo.jpg"), uploads);
        // The group's portrait is the path the server returned for the photo.
        assertEquals("photo.jpg", io.rong.imkit.userInfoCache.RongUserInfoManager.getInstance()
                .getGroupInfo(groupId).getPortraitUri().toString());
    }

    @Test
    public void aDepartmentWithNoRowsTappedInThePathLeavesNoPeopleListedFromBefore() throws Exception {
        Activity department = dataOfficeDepartment();
        RecyclerView people = department.findViewById(R.id.address_list);
        assertTrue(AppDriver.text(AppDriver.row(people, 1)).contains("陆科员"));
        RecyclerView path = department.findViewById(R.id.rv_tips);
        AppDriver.until(() -> AppDriver.text(path).startsWith("自治区大数据发展局 | 数据资源处"));

        // The bureau's departments come back as no rows.
        boolean[] asked = new boolean[1];
        // The organisation list route answers with no rows and total 0.
        gateway.register("/addressBook/queryOrgListPage", call -> {
            asked[0] = true;
            return GatewayServer.ok(java.util.Map.of("rows", List.of(), "total", 0));
        });
        // Tapping the path's first item, the bureau, asks for its departments.
        AppDriver.tap(AppDriver.row(path, 0).findViewById(R.id.item));
        // Waits until that request came and the loading dialog has closed.
        AppDriver.until(() -> asked[0] && !ShadowDialog.getLatestDialog().isShowing());
        AppDriver.idle();
        // People listed for the office before the tap are gone.
        assertFalse(AppDriver.text(people).contains("覃处长"));
        assertFalse(AppDriver.text(people).contains("陆科员"));
    }
}
