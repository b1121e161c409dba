package com.briravel.zgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

import com.briravel.zgt.gateway.GatewayServer;
import com.briravel.zgt.hydra.ScWebActivity;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.gateway.MessageRoutes;
import com.briravel.zgt.entity.MessageFormsBean;
import com.briravel.zgt.ui.adapter.NewMessageListAdapter;
import com.briravel.zgt.ui.fragment.NewMsgInfoFragment;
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
 * Messages tab, address book and group chat (issue 10) for a logged-in user, through the home
 * screen's messages tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private GatewayServer gateway;
    private MessageRoutes routes;

    @Before
    public void start() throws Exception {
        gateway = AppDriver.startGateway();
        routes = MessageRoutes.of(gateway);
    }

    @After
    public void stop() {
        AppDriver.logOut();
        SpUtil.getInstance().removeKeys(new String[]{"hotIsUnRead", "systemIsUnRead"});
        // Finished screens are not destroyed here, so a share request they would drop on destroy stays sticky.
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        gateway.stop();
    }

    @Test
    public void messagesTabListsMessagesByTypeAndMarksOneRead() throws Exception {
        routes.pushMessage("147", "暴雨橙色预警", "今夜有大到暴雨", "1", "https://zgt.example/notice/rain.html");
        routes.pushMessage("139", "系统维护通知", "周六凌晨维护", "0", null);
        GatewayServer.User citizen = AppDriver.login(gateway, "13800000001", "李市民", "3", "450102199001011234");

        Activity home = AppDriver.launchToHome();
        home.findViewById(R.id.tab_bar_notify).performClick();
        Fragment list = AppDriver.child(home, NewMsgListFragment.class);
        AppDriver.until(() -> headlines(home, "").size() == 2);
        assertEquals(List.of("系统维护通知", "暴雨橙色预警"), headlines(home, ""));
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.dot_hot).getVisibility());
        assertTrue("the unread dot has a size", list.getView().findViewById(R.id.dot_hot).getWidth() > 0);

        list.getView().findViewById(R.id.rl_hot).performClick();
        AppDriver.until(() -> !headlines(home, "147").isEmpty() && list.getView().findViewById(R.id.dot_hot).getVisibility() == View.GONE);
        assertEquals(List.of("暴雨橙色预警"), headlines(home, "147"));
        assertEquals(View.GONE, list.getView().findViewById(R.id.dot_hot).getVisibility());
        assertFalse(routes.isUnread(citizen.idcardnumber, "147"));
        assertTrue(routes.isUnread(citizen.idcardnumber, "139"));

        // The warning's detail is its web page.
        RecyclerView hot = recycler(home, "147");
        AppDriver.until(() -> hot.getChildCount() == 1);
        Thread.sleep(600);
        hot.getChildAt(0).performClick();
        Intent web = AppDriver.next(home, ScWebActivity.class);
        assertEquals("https://zgt.example/notice/rain.html",
                ((HydraConfig) web.getSerializableExtra(HydraConfig.HYDRA_THIS_CONFIG)).getExtra_url());
    }

    @Test
    public void aGroupCreatedFromThePlusMenuDeliversItsMessageToAMember() throws Exception {
        String org = routes.addOrg("自治区应急管理厅", null);
        routes.addContact(org, "孙组长", "im13800000031", "13800000031");
        routes.addContact(org, "韦队员", "im13900000032", "13900000032");
        routes.addContact(org, "覃队员", "im13900000033", "13900000033");
        AppDriver.login(gateway, "13800000031", "孙组长", "1", "450102197505051234");
        recent("im13900000033");
        recent("im13900000032");

        Activity home = AppDriver.launchToHome();
        home.findViewById(R.id.tab_bar_notify).performClick();
        AppDriver.child(home, NotifyChatFragment.class).getView().findViewById(R.id.add).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu1).performClick();
        Activity pick = AppDriver.openNext(home);
        pick.findViewById(R.id.btn_add).performClick();
        assertEquals("请添加入群成员", AppDriver.toast());
        RecyclerView near = pick.findViewById(R.id.address_add_near);
        AppDriver.until(() -> near.getChildCount() == 2);
        near.getChildAt(0).findViewById(R.id.item).performClick();
        AppDriver.until(() -> near.getChildCount() == 2 && near.getChildAdapterPosition(near.getChildAt(1)) == 1);
        near.getChildAt(1).findViewById(R.id.item).performClick();
        Thread.sleep(1100); // a second tap within a second is dropped
        pick.findViewById(R.id.btn_add).performClick();
        ShadowEnvironment.addExternalDir("sdcard"); // a device has shared storage; the avatar asks for it
        Activity sure = AppDriver.openNext(pick);
        ((TextView) sure.findViewById(R.id.et_name)).setText("防汛工作群");
        sure.findViewById(R.id.btn_sure).performClick();
        Intent[] opened = new Intent[1];
        AppDriver.await(() -> (opened[0] = shadowOf(sure).getNextStartedActivity()) != null);
        Activity chat = AppDriver.open(resolved(opened[0]));
        assertTrue(chat instanceof ConversationActivity);

        RongExtension input = AppDriver.find(chat.getWindow().getDecorView(), RongExtension.class);
        input.getInputEditText().setText("今晚八点防汛会商");
        send(input).performClick();

        // 韦队员 signs in: the group's conversation holds the message.
        AppDriver.logOut();
        AppDriver.login(gateway, "13900000032", "韦队员", "1", "450102199003031234");
        Activity theirs = AppDriver.launchToHome();
        theirs.findViewById(R.id.tab_bar_notify).performClick();
        ListView conversations = AppDriver.find(AppDriver.child(theirs, NotifyChatFragment.class).getView().findViewById(R.id.container), ListView.class);
        AppDriver.until(() -> conversations.getAdapter() != null && conversations.getAdapter().getCount() == 1);
        conversations.performItemClick(conversations.getAdapter().getView(0, null, conversations), 0, 0);
        Activity theirChat = AppDriver.open(resolved(AppDriver.next(theirs)));
        ListView messages = AppDriver.find(theirChat.getWindow().getDecorView(), ListView.class);
        AppDriver.until(() -> messages.getAdapter().getCount() == 1);
        assertTrue(messages.getAdapter().getItem(0).toString().endsWith(": 今晚八点防汛会商"));
    }

    @Test
    public void theMessageCentreOpenedByItsLinkShowsTheNewestConvenienceInformation() throws Exception {
        routes.addInformation("08800455433e403b94a4722f393ecc67", "社保卡申领指南", "https://zgt.example/bmfw/1.html", "", "0");
        routes.addInformation("08800455433e403b94a4722f393ecc67", "医保缴费指南", "https://zgt.example/bmfw/2.html", "", "0");
        AppDriver.login(gateway, "13800000001", "李市民", "3", "450102199001011234");
        SpUtil.getInstance().encode("USER_AUTHORIZATION", "authorization");

        Activity home = AppDriver.open(resolved(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("szgxzgt://openApp?ui=message"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())));
        Activity centre = AppDriver.openNext(home);
        AppDriver.until(() -> centre.findViewById(R.id.bmfw_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, centre.findViewById(R.id.bmfw_layout).getVisibility());
        assertEquals("医保缴费指南", AppDriver.textOf(centre, R.id.bmfw_content_tv));
    }

    @Test
    public void addressBookSearchFindsAContactByNameAndNothingForAMiss() throws Exception {
        String org = routes.addOrg("自治区大数据发展局", null);
        routes.addContact(org, "王建国", "im13900000002", "13900000002");
        routes.addContact(org, "陈晓", "im13900000003", "13900000003");
        AppDriver.login(gateway, "13800000009", "赵公务", "1", "450102198001011234");

        Activity home = AppDriver.launchToHome();
        home.findViewById(R.id.tab_bar_notify).performClick();
        Fragment chat = AppDriver.child(home, NotifyChatFragment.class);
        chat.getView().findViewById(R.id.search_et).performClick();
        Activity search = AppDriver.openNext(home);
        assertTrue(search instanceof AddressSearchActivity);
        SearchAllFragment all = AppDriver.child(search, SearchAllFragment.class);

        search(search, "建国");
        AppDriver.until(() -> !names(all).isEmpty());
        assertEquals(List.of("王建国"), names(all));

        search(search, "李四");
        AppDriver.until(() -> all.getView().findViewById(R.id.no_empty).getVisibility() == View.GONE);
        assertTrue(names(all).isEmpty());
        assertEquals(View.GONE, all.getView().findViewById(R.id.no_empty).getVisibility());
    }

    @Test
    public void aGroupMessageSentShowsInTheConversation() throws Exception {
        String org = routes.addOrg("自治区应急管理厅", null);
        routes.addContact(org, "孙组长", "im13800000031", "13800000031");
        routes.addGroup("防汛工作群", List.of("im13800000031", "im13900000032"));
        AppDriver.login(gateway, "13800000031", "孙组长", "1", "450102197505051234");

        Activity home = AppDriver.launchToHome();
        home.findViewById(R.id.tab_bar_notify).performClick();
        AppDriver.child(home, NotifyChatFragment.class).getView().findViewById(R.id.address).performClick();
        Activity book = AppDriver.openNext(home);
        book.findViewById(R.id.address_wdqz).performClick();
        Activity groups = AppDriver.openNext(book);
        RecyclerView rows = groups.findViewById(R.id.near_address_list);
        AppDriver.until(() -> rows.getChildCount() == 1);
        assertTrue(AppDriver.text(rows).contains("防汛工作群"));
        rows.getChildAt(0).performClick();
        Activity chat = AppDriver.open(resolved(AppDriver.next(groups)));
        assertTrue(chat instanceof ConversationActivity);

        RongExtension input = AppDriver.find(chat.getWindow().getDecorView(), RongExtension.class);
        input.getInputEditText().setText("今晚八点防汛会商");
        send(input).performClick();
        ListView messages = AppDriver.find(chat.getWindow().getDecorView(), ListView.class);
        AppDriver.until(() -> messages.getAdapter().getCount() == 1);
        assertTrue(messages.getAdapter().getItem(0).toString().endsWith(": 今晚八点防汛会商"));
    }

    @Test
    public void aContactFollowedFromTheirDetailShowsInTheFollowListUntilUnfollowed() throws Exception {
        String org = routes.addOrg("自治区数据局", null);
        routes.addContact(org, "韦建华", "im13900000042", "13900000042");
        GatewayServer.User me = AppDriver.login(gateway, "13800000041", "周处长", "1", "450102198203031234");

        Activity home = AppDriver.launchToHome();
        home.findViewById(R.id.tab_bar_notify).performClick();
        AppDriver.child(home, NotifyChatFragment.class).getView().findViewById(R.id.address).performClick();
        Activity book = AppDriver.openNext(home);
        book.findViewById(R.id.address_txl).performClick();
        Activity tree = AppDriver.openNext(book);
        RecyclerView orgs = tree.findViewById(R.id.book_list);
        AppDriver.until(() -> orgs.getChildCount() == 1);
        assertTrue(AppDriver.text(orgs).contains("自治区数据局"));
        orgs.getChildAt(0).findViewById(R.id.item).performClick();
        RecyclerView people = tree.findViewById(R.id.address_list);
        AppDriver.until(() -> people.getChildCount() == 1);
        people.getChildAt(0).findViewById(R.id.item).performClick();
        Activity detail = AppDriver.openNext(tree);
        assertTrue(detail instanceof AddressDetailActivity);
        TextView like = detail.findViewById(R.id.likeTxt);
        AppDriver.until(() -> "+ 关注".contentEquals(like.getText()));
        assertEquals("+ 关注", like.getText().toString());

        detail.findViewById(R.id.likeBg).performClick();
        AppDriver.until(() -> "取消关注".contentEquals(like.getText()));
        assertEquals("取消关注", like.getText().toString());
        assertTrue(routes.follows(me.useridcode, "im13900000042"));

        book.findViewById(R.id.address_tbgz).performClick();
        Activity focus = AppDriver.openNext(book);
        assertTrue(focus instanceof FocusListActivity);
        RecyclerView rows = focus.findViewById(R.id.near_address_list);
        AppDriver.until(() -> rows.getChildCount() == 1);
        assertTrue(AppDriver.text(rows).contains("韦建华"));

        // Unfollow from the followed contact's detail: the follow list no longer holds them.
        rows.getChildAt(0).performClick();
        Activity again = AppDriver.openNext(focus);
        TextView likeAgain = again.findViewById(R.id.likeTxt);
        AppDriver.until(() -> "取消关注".contentEquals(likeAgain.getText()));
        again.findViewById(R.id.likeBg).performClick();
        AppDriver.until(() -> "+ 关注".contentEquals(likeAgain.getText()));
        assertFalse(routes.follows(me.useridcode, "im13900000042"));
        book.findViewById(R.id.address_tbgz).performClick();
        Activity after = AppDriver.openNext(book);
        AppDriver.until(() -> after.findViewById(R.id.no_empty).getVisibility() == View.GONE);
        assertEquals(View.GONE, after.findViewById(R.id.no_empty).getVisibility());
        assertEquals(0, ((RecyclerView) after.findViewById(R.id.near_address_list)).getChildCount());
    }

    @Test
    public void aServiceSharedToAFollowedContactArrivesInTheirConversation() throws Exception {
        String org = routes.addOrg("自治区政务服务中心", null);
        routes.addContact(org, "蒙主任", "im13800000051", "13800000051");
        routes.addContact(org, "黄科长", "im13900000052", "13900000052");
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
        Activity choose = AppDriver.open(new Intent(home, AddressChooseActivity.class)
                .putExtra("AddressShareBean", new Gson().toJson(service)));
        choose.findViewById(R.id.address_tbgz).performClick();
        Activity focus = AppDriver.openNext(choose);
        RecyclerView rows = focus.findViewById(R.id.near_address_list);
        AppDriver.until(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        assertTrue(AppDriver.text(window.getContentView()).contains("[应用]社保查询"));
        ((TextView) window.getContentView().findViewById(R.id.text)).setText("请帮忙看下");
        window.getContentView().findViewById(R.id.ok).performClick();
        AppDriver.idle();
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
        AppDriver.until(() -> messages.getAdapter().getCount() == 2);
        assertTrue(messages.getAdapter().getItem(0).toString().endsWith(": [ZGT:ShareMsg]"));
        assertTrue(messages.getAdapter().getItem(1).toString().endsWith(": 请帮忙看下"));
        List<io.rong.imlib.model.Message> history = new ArrayList<>();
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

        Activity home = AppDriver.launchToHome();
        home.findViewById(R.id.tab_bar_notify).performClick();
        AppDriver.child(home, NotifyChatFragment.class).getView().findViewById(R.id.address).performClick();
        Activity book = AppDriver.openNext(home);
        book.findViewById(R.id.address_txl).performClick();
        Activity tree = AppDriver.openNext(book);
        RecyclerView orgs = tree.findViewById(R.id.book_list);
        AppDriver.until(() -> orgs.getChildCount() == 1);
        orgs.getChildAt(0).findViewById(R.id.item).performClick();
        RecyclerView people = tree.findViewById(R.id.address_list);
        AppDriver.until(() -> people.getChildCount() == 1);
        people.getChildAt(0).findViewById(R.id.item).performClick();
        Activity detail = AppDriver.openNext(tree);
        TextView name = detail.findViewById(R.id.address_name);
        AppDriver.until(() -> "周处长".contentEquals(name.getText()));
        assertEquals("周处长", name.getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.likeBg).getVisibility());
    }

    /** Adds a contact (IM id) to the user's recent contacts, as opening a chat with them does. */
    private static void recent(String imId) throws Exception {
        assertTrue(AppDriver.request("/addressBook/addLinkUser",
                java.util.Map.of("id", imId, "token", com.briravel.zgt.application.MyApplication.myApplication.getToken())).isFlag());
    }

    /** An intent that names no class, given the activity that answers it in the manifest, as Android resolves it. */
    private static Intent resolved(Intent intent) {
        android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("nothing answers " + intent, info);
        return new Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    /** The input bar's send button. */
    private static Button send(RongExtension input) {
        ViewGroup row = (ViewGroup) input.getInputEditText().getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof Button && "发送".contentEquals(((Button) row.getChildAt(i)).getText())) {
                return (Button) row.getChildAt(i);
            }
        }
        throw new AssertionError("no send button");
    }

    private static void search(Activity search, String key) throws InterruptedException {
        Thread.sleep(1100); // the search box ignores a second search within a second
        TextView box = search.findViewById(R.id.txt_search);
        box.setText(key);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.idle();
    }

    private static List<String> names(SearchAllFragment all) {
        List<String> names = new ArrayList<>();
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
        if (recycler != null && recycler.getAdapter() != null) {
            for (Object row : ((NewMessageListAdapter) recycler.getAdapter()).getData()) {
                titles.add(((MessageFormsBean.MessagePushLogVoEntity) row).getMessageHeadline());
            }
        }
        return titles;
    }

    /** The list of one message type ("" = all), or null. */
    private static RecyclerView recycler(Activity home, String formsId) {
        for (Fragment page : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (page instanceof NewMsgInfoFragment && formsId.equals(page.getArguments().getString("msgId")) && page.getView() != null) {
                return page.getView().findViewById(R.id.item_recycler);
            }
        }
        return null;
    }
}
