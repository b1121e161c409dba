/*
 * Drives the app's video-meeting flows end to end under Robolectric: every test logs in against a
 * fresh gateway, reaches the cloud-meeting entries through openCloudEntry (home, notify tab,
 * meeting button, entry), and acts on the real screens. Other attendees are plain WebSocket
 * clients built by attendee(), and each frame they receive is appended to a shared "heard" list
 * that the waits and assertions scan. media() places such attendees in the meeting's audio/video
 * room through IXRTCMeeting.enterRoom. The static meetingScreen links the helpers to teardown:
 * startMeeting and the join tests store the in-meeting screen there, and stopGateway waits for its
 * engine connection, finishes and destroys it, then stops the gateway.
 */
package com.briravel.zgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.entity.ChatMessageEntity;
import com.elsavia.meetingsdk.conference.impl.ixrtc.IXRTCMeeting;
import com.elsavia.meetingsdk.manager.ChatManager;
import com.elsavia.meetingsdk.view.activity.IflyChatActivity;
import com.elsavia.meetingsdk.view.dialog.CustomDragDialog;
import com.elsavia.meetingsdk.view.activity.ElsaviaMeetingAttendeeListActivity;
import com.elsavia.meetingsdk.view.activity.IflyMeetingActivity;

import com.briravel.zgt.entity.CloudMeetingBean;
import com.briravel.zgt.gateway.GatewayServer;
import com.briravel.zgt.gateway.MeetingRoutes;
import com.briravel.zgt.gateway.MessageRoutes;
import com.briravel.zgt.ui.activity.CloudMeetingActivity;
import com.briravel.zgt.ui.activity.CloudMeetingHistoryActivity;
import com.briravel.zgt.ui.activity.CreateMeetingActivity;
import com.briravel.zgt.ui.activity.JoinXyMeetingActivity;
import com.briravel.zgt.ui.activity.XyMeetingHistoryActivity;
import com.briravel.zgt.ui.fragment.NotifyChatFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.xrtcsdk.conference.IXRTCCloudDef;
import com.xylink.uisdk.XyCallActivity;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Video meetings (ui job 18): reached from the notify tab's meeting button. */
@RunWith(RobolectricTestRunner.class)
public class MeetingTest {

    /**
     * Created in startGateway and stopped in stopGateway, so each test gets its own gateway;
     * MessageRoutes.of wraps it when a test needs contacts.
     */
    private GatewayServer gateway;
    /**
     * Static because the static helper startMeeting assigns it. stopGateway closes whatever it
     * holds and resets it to null, so one test's screen is never torn down during the next.
     * Screens that tests keep only in locals must be run through destroy by the test itself.
     */
    private static Activity meetingScreen;

    @Before
    public void startGateway() throws Exception {
        // Login runs before any navigation, so every screen opens for the signed-in user 张三; the
        // tests treat MeetingOperationStatus.ACCOUNT_ID as that user's meeting account.
        gateway = AppDriver.startGateway();
        AppDriver.login(gateway, "13800000021", "张三", "1", "450102199001011234");
    }

    @After
    public void stopGateway() throws Exception {
        // A screen that a test already passed through destroy reports isDestroyed and is skipped;
        // only a live screen is closed here.
        if (meetingScreen != null && !meetingScreen.isDestroyed()) {
            // The signalling socket opens on its own thread: its open reaches the screen before the screen closes.
            java.lang.reflect.Field connected = IflyMeetingActivity.class.getDeclaredField("isEngineConnected");
            connected.setAccessible(true);
            // The condition captures a fixed reference, so it keeps reading the same screen even
            // though the static field is cleared a few lines below.
            Activity screen = meetingScreen;
            AppDriver.await(() -> {
                try {
                    return connected.getBoolean(screen);
                } catch (IllegalAccessException e) {
                    // getBoolean declares the checked IllegalAccessException, which the wait's
                    // condition cannot throw, so it is rethrown unchecked; after setAccessible it
                    // is not expected.
                    throw new IllegalStateException(e);
                }
            });
            // finish only marks the screen as finishing; destroy then drives pause, stop and
            // destroy, which no real system does here.
            meetingScreen.finish();
            destroy(meetingScreen);
        }
        meetingScreen = null;
        // The gateway is stopped last, after the screen's pause, stop and destroy have run.
        AppDriver.stop(gateway);
    }

    @Test
    public void joiningAWrongMeetingNumberIsRefused() throws Exception {
        // Entry 0 opens CreateMeetingActivity on its join form, which has joinIdContent,
        // joinPwdContent and btn.
        Activity join = openCreateMeeting(0);
        // The form is used only after idContent has text; joinMeeting waits on pwdContent instead,
        // which its comment ties to the same setup step.
        AppDriver.await(() -> AppDriver.textOf(join, R.id.idContent).length() > 0);

        // "12a45" contains a letter, so the refusal is expected as soon as the tap has been idled,
        // with no wait for a server answer.
        enterAndJoin(join, "12a45", "123456");
        assertEquals("请输入正确的会议ID", AppDriver.toast());

        // 600 ms is more than the 500 ms window in which the app ignores a repeated tap (see
        // openCloudEntry), so the second press of btn counts.
        Thread.sleep(600);
        // A well-formed number with no matching meeting: the refusal arrives asynchronously, so
        // the toast is awaited before it is asserted.
        enterAndJoin(join, "987654321", "123456");
        AppDriver.await(() -> "会议不存在或已结束".equals(AppDriver.toast()));
        assertEquals("会议不存在或已结束", AppDriver.toast());
    }

    @Test
    public void aCreatedMeetingOpensTheMeetingScreenWithItsAttendees() throws Exception {
        // startMeeting goes through the quick-meeting entry (1), types the theme, presses start
        // and records the screen in meetingScreen.
        Activity meeting = startMeeting("周会");
        // The host's bottom bar reads 成员管理·N for N attendees; most tests wait for ·1 (the host
        // alone) before acting on the meeting screen.
        AppDriver.await(() -> AppDriver.textOf(meeting, R.id.vmbb_tv_attendees).equals("成员管理·1"));
        assertEquals("成员管理·1", AppDriver.textOf(meeting, R.id.vmbb_tv_attendees));
    }

    @Test
    public void endingAMeetingClosesItsScreenAndListsItInTheHistory() throws Exception {
        Activity meeting = startMeeting("季度复盘");
        AppDriver.await(() -> AppDriver.textOf(meeting, R.id.vmbb_tv_attendees).equals("成员管理·1"));

        // The exit dialog's dem_btn_finish ends the meeting for everyone; dem_tv_l, used in
        // another test, only leaves it.
        meeting.findViewById(R.id.vmhb_tv_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dem_btn_finish).performClick();
        // The meeting screen is left in meetingScreen, but after destroy it reports isDestroyed,
        // so stopGateway does not close it a second time.
        AppDriver.await(meeting::isFinishing);
        destroy(meeting);
        // Lets background work settle and runs the main thread's queued tasks before the history
        // screen asks for its list.
        Thread.sleep(500);
        AppDriver.idle();

        // Entry 3 of the cloud-meeting grid opens CloudMeetingHistoryActivity.
        Activity history = openCloudEntry(3, CloudMeetingHistoryActivity.class);
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        // The history list loads asynchronously, so the test waits for any row before checking for
        // exactly one.
        AppDriver.await(() -> list.getData().size() > 0);
        assertEquals(1, list.getData().size());
        assertEquals("季度复盘", ((CloudMeetingBean) list.getData().get(0)).getTheme());
        // Its row reads the meeting's start and end.
        AppDriver.until(() -> rows.getChildCount() == 1);
        String row = AppDriver.text(rows.getChildAt(0));
        // AppDriver.text joins a row's texts with " | ": the theme, the start as yyyy-MM-dd HH:mm,
        // then "- HH:mm" for the end, each followed by the separator.
        assertTrue(row, row.matches("季度复盘 \\| \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d \\| - \\d\\d:\\d\\d \\| "));
    }

    @Test
    public void theHostMutesEveryoneElse() throws Exception {
        Activity meeting = startMeeting("周会");
        AppDriver.await(() -> AppDriver.textOf(meeting, R.id.vmbb_tv_attendees).equals("成员管理·1"));
        // The host's own account id, compared later with the operatorAid inside the mute notice.
        String host = MeetingOperationStatus.ACCOUNT_ID;
        // A second attendee on another device: a plain client of the meeting's signalling node.
        List<String> heard = new CopyOnWriteArrayList<>();
        // The guest joins the meeting's signalling node as guest-1, so every frame the room sends
        // it ends up in heard.
        WebSocketClient guest = attendee(MeetingOperationStatus.NODE_URL, MeetingOperationStatus.MEETING_ID, "guest-1", "李四", heard);

        meeting.findViewById(R.id.ll_attendee).performClick();
        Activity attendees = AppDriver.follow(meeting, ElsaviaMeetingAttendeeListActivity.class);
        // cmcv_tv_allmute opens a confirmation dialog; dmaa_tv_mute is its confirm button, the
        // same id that confirms remove-all, call-all and removal elsewhere.
        attendees.findViewById(R.id.cmcv_tv_allmute).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dmaa_tv_mute).performClick();
        AppDriver.await(() -> heard.stream().anyMatch(m -> m.contains("NOTIFY_ALL_SOUND_MUTE")));
        // 成员入会时静音 in 成员管理's settings is told to the room.
        AppDriver.tap(memberSettings(attendees).getContentView().findViewById(R.id.switch_mute_join));
        AppDriver.await(() -> heard.stream().anyMatch(m -> m.contains("NOTIFY_SET_MUTE_WHEN_JOIN")));
        // The guest is closed before the assertions, so the socket is shut even if one of them
        // fails.
        guest.closeBlocking();
        // Inside a frame, the data is a JSON string embedded in the outer JSON, so its quotes
        // arrive backslash-escaped; the Java literal switchStatus\\\":true matches the received
        // text switchStatus\":true.
        assertTrue(heard.stream().anyMatch(m -> m.contains("NOTIFY_SET_MUTE_WHEN_JOIN") && m.contains("switchStatus\\\":true")));

        // Parsing happens in two stages: first the outer frame, then its "data" string as JSON of
        // its own, which holds operatorAid, the account that muted everyone.
        JsonObject mute = JsonParser.parseString(heard.stream().filter(m -> m.contains("NOTIFY_ALL_SOUND_MUTE"))
                .findFirst().get()).getAsJsonObject();
        assertEquals(host, JsonParser.parseString(mute.get("data").getAsString()).getAsJsonObject()
                .get("operatorAid").getAsString());
    }

    @Test
    public void aChatMessageReachesTheOtherAttendeeAndTheirReplyShowsInTheChat() throws Exception {
        // Host side of a two-party chat: 张三 sends from the app, and guest-1 (李四) replies from a
        // raw socket.
        Activity meeting = startMeeting("周会");
        AppDriver.await(() -> AppDriver.textOf(meeting, R.id.vmbb_tv_attendees).equals("成员管理·1"));
        List<String> heard = new CopyOnWriteArrayList<>();
        WebSocketClient guest = attendee(MeetingOperationStatus.NODE_URL, MeetingOperationStatus.MEETING_ID, "guest-1", "李四", heard);
        // The guest's media joins once the meeting has heard of the guest by name, as its own join is answered.
        AppDriver.await(() -> heard.stream().anyMatch(m -> m.contains("JOIN_MEETING") && m.contains("guest-1")));
        Thread.sleep(200);
        AppDriver.idle();
        // Only after both guest-1's signalling and its media are in does the host's label move to
        // 成员管理·2.
        IXRTCMeeting guestMedia = media(MeetingOperationStatus.ROOM_ID, "guest-1", "李四");
        AppDriver.await(() -> AppDriver.textOf(meeting, R.id.vmbb_tv_attendees).equals("成员管理·2"));

        meeting.findViewById(R.id.ll_more).performClick();
        AppDriver.idle();
        // The more menu is a CustomDragDialog fragment tagged "dialog"; findFragmentByTag finds it
        // only once the idle above has committed it.
        CustomDragDialog more = (CustomDragDialog) ((FragmentActivity) meeting).getSupportFragmentManager().findFragmentByTag("dialog");
        more.getContentView().findViewById(R.id.rl_chat).performClick();
        // follow returns the activity that the meeting screen started, here the chat screen.
        Activity chat = AppDriver.follow(meeting, IflyChatActivity.class);
        ((EditText) chat.findViewById(R.id.edtMessage)).setText("大家好");
        chat.findViewById(R.id.btnSend).performClick();
        AppDriver.await(() -> heard.stream().anyMatch(m -> m.contains("大家好")));
        // The same two-stage parse as for the mute notice: the outer frame, then its "data" string
        // holding message and sourceAccountId.
        JsonObject sent = JsonParser.parseString(JsonParser.parseString(heard.stream().filter(m -> m.contains("大家好"))
                .findFirst().get()).getAsJsonObject().get("data").getAsString()).getAsJsonObject();
        assertEquals("大家好", sent.get("message").getAsString());
        assertEquals(MeetingOperationStatus.ACCOUNT_ID, sent.get("sourceAccountId").getAsString());

        // The guest's reply travels as a BROADCAST_MESSAGE_FX frame with msgType "0" and its text
        // in msg.
        guest.send("{\"command\":\"BROADCAST_MESSAGE_FX\",\"data\":{\"msgType\":\"0\",\"msg\":\"收到\"}}");
        // The wait polls this one list object, so it only sees the reply if ChatManager adds to
        // that list rather than replacing it.
        List<ChatMessageEntity> shown = ChatManager.getInstance().getChatMessageEntityArrayList();
        // Two entries: 张三's own 大家好 and the guest's 收到, so the reply is at index 1.
        AppDriver.await(() -> shown.size() == 2);
        guest.closeBlocking();
        // The guest's media leaves the room too, so nothing of this guest is left behind for
        // teardown.
        guestMedia.exitRoom();
        // The chat screen's adapter must show the same two messages that ChatManager holds.
        assertEquals(2, ((RecyclerView) chat.findViewById(R.id.recyclerView_chat)).getAdapter().getItemCount());
        assertEquals("李四", shown.get(1).getName());
        assertEquals("收到", shown.get(1).getMessage());
    }

    @Test
    public void theMoreMenuChatEntryHasASizeAndOpensTheChat() throws Exception {
        Activity meeting = startMeeting("周会");
        AppDriver.await(() -> AppDriver.textOf(meeting, R.id.vmbb_tv_attendees).equals("成员管理·1"));
        meeting.findViewById(R.id.ll_more).performClick();
        AppDriver.idle();
        CustomDragDialog more = (CustomDragDialog) ((FragmentActivity) meeting).getSupportFragmentManager().findFragmentByTag("dialog");
        View chatEntry = more.getContentView().findViewById(R.id.rl_chat);
        // A height above zero shows the chat entry was laid out inside the more menu rather than
        // collapsed.
        assertTrue(chatEntry.getHeight() > 0);
        chatEntry.performClick();
        Activity chat = AppDriver.follow(meeting, IflyChatActivity.class);
        // Everyone is still in the meeting: no one-left tip.
        assertFalse(chat.findViewById(R.id.tv_leave_tips).isShown());
    }

    @Test
    public void joiningAStartedMeetingByItsNumberOpensItsMeetingScreen() throws Exception {
        // Another user started this meeting on their own device and is in it.
        MeetingRoutes.Meeting started = MeetingRoutes.startElsewhere("9100000001", "246810", "项目评审");
        List<String> heard = new CopyOnWriteArrayList<>();
        // Attendees of a meeting started on the gateway connect to MeetingRoutes.signalNode()
        // under started.meetingId, rather than to the app's own NODE_URL and MEETING_ID.
        WebSocketClient host = attendee(MeetingRoutes.signalNode(), started.meetingId, "host-1", "王五", heard);

        // Stored in meetingScreen so that stopGateway finishes and destroys it after the test.
        meetingScreen = joinMeeting("9100000001", "246810");
        Activity meeting = meetingScreen;
        // The JOIN_MEETING frame carries the newcomer's name, 张三 from the login.
        AppDriver.await(() -> heard.stream().anyMatch(m -> m.contains("JOIN_MEETING") && m.contains("张三")));
        host.closeBlocking();
        // The host hears the newcomer join their meeting, and the newcomer is an attendee there.
        assertTrue(heard.stream().anyMatch(m -> m.contains("JOIN_MEETING") && m.contains("张三")));
        // A member who is not the host sees the label 参会成员·N instead of the host's 成员管理·N.
        assertEquals("参会成员·1", AppDriver.textOf(meeting, R.id.vmbb_tv_attendees));
        assertTrue(AppDriver.visibleText(meeting).contains("9100000001"));
    }

    @Test
    public void theHostMutesAndRemovesAnAttendeeWhoseScreenSaysSo() throws Exception {
        MeetingRoutes.Meeting started = MeetingRoutes.startElsewhere("9100000002", "246810", "项目评审");
        List<String> heard = new CopyOnWriteArrayList<>();
        WebSocketClient host = attendee(MeetingRoutes.signalNode(), started.meetingId, "host-1", "王五", heard);
        meetingScreen = joinMeeting("9100000002", "246810");
        AppDriver.await(() -> heard.stream().anyMatch(m -> m.contains("JOIN_MEETING") && m.contains("张三")));
        String me = MeetingOperationStatus.ACCOUNT_ID;

        // ASK_SOUND_SWITCH aimed at this user's account with switchStatus "off" turns their
        // microphone off and shows the toast.
        host.send("{\"command\":\"ASK_SOUND_SWITCH\",\"data\":{\"targetAccountId\":\"" + me + "\",\"switchStatus\":\"off\"}}");
        AppDriver.await(() -> "您的麦克风已被主持人关闭".equals(AppDriver.toast()));
        assertEquals("您的麦克风已被主持人关闭", AppDriver.toast());

        // KICK with notAllowJoin true removes this user; the screen stays in meetingScreen, and
        // teardown closes it if it is still alive.
        host.send("{\"command\":\"KICK\",\"data\":{\"accountId\":\"" + me + "\",\"notAllowJoin\":true}}");
        AppDriver.await(() -> "您已被主持\u2f08移出当前会议".equals(AppDriver.toast()));
        host.closeBlocking();
        assertEquals("您已被主持\u2f08移出当前会议", AppDriver.toast());
    }

    @Test
    public void anAttendeeTheHostRemovesLeavesTheMeetingAndMayJoinAgain() throws Exception {
        MeetingRoutes.Meeting started = MeetingRoutes.startElsewhere("9100000003", "246810", "项目评审");
        List<String> heard = new CopyOnWriteArrayList<>();
        WebSocketClient host = attendee(MeetingRoutes.signalNode(), started.meetingId, "host-1", "王五", heard);
        Activity meeting = joinMeeting("9100000003", "246810");
        AppDriver.await(() -> heard.stream().anyMatch(m -> m.contains("JOIN_MEETING") && m.contains("张三")));

        // KICK without notAllowJoin removes the user but still lets them join again, as the second
        // join below shows.
        host.send("{\"command\":\"KICK\",\"data\":{\"accountId\":\"" + MeetingOperationStatus.ACCOUNT_ID + "\"}}");
        AppDriver.await(meeting::isFinishing);
        destroy(meeting);
        // The screen has been finished and destroyed before the toast is read.
        assertEquals("您已被主持人移出当前会议", AppDriver.toast());

        meetingScreen = joinMeeting("9100000003", "246810");
        // Two JOIN_MEETING frames naming 张三 reach the host: the first join and the join after the
        // removal.
        AppDriver.await(() -> heard.stream().filter(m -> m.contains("JOIN_MEETING") && m.contains("张三")).count() == 2);
        host.closeBlocking();
        assertEquals(2, heard.stream().filter(m -> m.contains("JOIN_MEETING") && m.contains("张三")).count());
    }

    @Test
    public void anAttendeeTheHostBarsIsRefusedWhenJoiningAgain() throws Exception {
        MeetingRoutes.Meeting started = MeetingRoutes.startElsewhere("9100000004", "246810", "项目评审");
        List<String> heard = new CopyOnWriteArrayList<>();
        WebSocketClient host = attendee(MeetingRoutes.signalNode(), started.meetingId, "host-1", "王五", heard);
        Activity meeting = joinMeeting("9100000004", "246810");
        AppDriver.await(() -> heard.stream().anyMatch(m -> m.contains("JOIN_MEETING") && m.contains("张三")));
        // With notAllowJoin true, a later join of the same meeting is refused.
        host.send("{\"command\":\"KICK\",\"data\":{\"accountId\":\"" + MeetingOperationStatus.ACCOUNT_ID + "\",\"notAllowJoin\":true}}");
        AppDriver.await(meeting::isFinishing);
        destroy(meeting);

        Activity join = openCreateMeeting(0);
        AppDriver.await(() -> AppDriver.textOf(join, R.id.pwdContent).length() > 0);
        enterAndJoin(join, "9100000004", "246810");
        AppDriver.await(() -> "您已被主持人移出该会议，不能再加入".equals(AppDriver.toast()));
        host.closeBlocking();
        assertEquals("您已被主持人移出该会议，不能再加入", AppDriver.toast());
        // No activity start was recorded, so the refused join never opened a meeting screen.
        assertEquals(null, shadowOf(join).peekNextStartedActivity());
    }

    @Test
    public void whenTheHostEndsTheMeetingAMembersScreenClosesWhileOneWhoLeftLeftTheHostIn() throws Exception {
        MeetingRoutes.Meeting started = MeetingRoutes.startElsewhere("9100000005", "246810", "项目评审");
        List<String> heard = new CopyOnWriteArrayList<>();
        // The host's app: in the meeting's media room, and connected with its meeting number (pmi).
        media("9100000005", "host-1", "王五");
        // attendee puts meetingId into the query unencoded, so appending "&pmi=9100000005" adds a
        // separate pmi parameter to the connection URI.
        WebSocketClient host = attendee(MeetingRoutes.signalNode(), started.meetingId + "&pmi=9100000005", "host-1", "王五", heard);
        // A member who only leaves (离开) leaves the host in the meeting: joining again, the engine reports the host.
        Activity left = joinMeeting("9100000005", "246810");
        AppDriver.await(() -> heard.stream().anyMatch(m -> m.contains("JOIN_MEETING") && m.contains("张三")));
        left.findViewById(R.id.vmhb_tv_exit).performClick();
        // dem_tv_l is the exit dialog's leave choice, which leaves the meeting running with the
        // host still in it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dem_tv_l).performClick();
        AppDriver.await(left::isFinishing);
        destroy(left);
        Activity meeting = joinMeeting("9100000005", "246810");
        // tv_name_center shows the host's name, taken from the userName sent in the engine's
        // extra, on the second join.
        AppDriver.until(() -> AppDriver.textOf(meeting, R.id.tv_name_center).equals("王五"));
        assertEquals("王五", AppDriver.textOf(meeting, R.id.tv_name_center));

        // OVER ends the meeting: the member's screen finishes and shows 主持人已结束当前会议！.
        host.send("{\"command\":\"OVER\"}");
        AppDriver.await(meeting::isFinishing);
        host.closeBlocking();
        destroy(meeting);
        assertEquals("主持人已结束当前会议！", AppDriver.toast());
        // The member joined it by number only, and finds it among their ended meetings.
        Activity history = openCloudEntry(3, CloudMeetingHistoryActivity.class);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) history.findViewById(R.id.recyclerView)).getAdapter();
        AppDriver.await(() -> list.getData().size() > 0);
        assertEquals("项目评审", ((CloudMeetingBean) list.getData().get(0)).getTheme());
    }

    @Test
    public void joiningAMeetingWhoseHostIsInTheRoomShowsTheHostByName() throws Exception {
        // The gateway only needs the meeting; the host's signalling client is never connected in
        // this test.
        MeetingRoutes.startElsewhere("9100000003", "246810", "项目评审");
        // The host's media has been in the meeting's room (its number) for a while. The newcomer hears of the host from
        // the engine before any signalling does (the host's signalling client stays away, so the order holds every run).
        IXRTCMeeting hostMedia = media("9100000003", "host-1", "王五");
        meetingScreen = joinMeeting("9100000003", "246810");
        Activity meeting = meetingScreen;
        AppDriver.until(() -> AppDriver.textOf(meeting, R.id.tv_name_center).equals("王五"));
        // The host's media leaves the room before the assertion, so the room is empty even if the
        // assertion fails.
        hostMedia.exitRoom();
        assertEquals("王五", AppDriver.textOf(meeting, R.id.tv_name_center));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aTapOnTheVideoBringsBackTheToolbarsThatHid() throws Exception {
        // 360dp by 640dp at xhdpi gives a 720 by 1280 pixel screen, against which the toolbars'
        // bounds are checked.
        Activity meeting = startMeeting("周会");
        AppDriver.await(() -> AppDriver.textOf(meeting, R.id.vmbb_tv_attendees).equals("成员管理·1"));
        View head = meeting.findViewById(R.id.ac_mbb_headbar);
        View bottom = meeting.findViewById(R.id.ac_mbb_bottombar);
        // The toolbars hide five seconds after the last touch.
        Thread.sleep(5500);
        // isShown is false once a toolbar or one of its parents is no longer visible.
        AppDriver.until(() -> !head.isShown() && !bottom.isShown());
        assertFalse(bottom.isShown());
        View video = meeting.findViewById(R.id.ai_vp_root);
        int[] at = new int[2];
        video.getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        // The tap aims at the video's center in window coordinates: a view at (0, 100) that is 720
        // by 400 pixels gives (360, 300).
        float x = at[0] + video.getWidth() / 2f;
        float y = at[1] + video.getHeight() / 2f;
        // A down and an up 50 ms apart at the same point form a tap; sending them to the activity
        // routes them through its window like a real finger.
        meeting.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        meeting.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A translationY of zero on both bars means their slide back into place has finished, not
        // just that they are visible.
        AppDriver.until(() -> head.isShown() && bottom.isShown() && head.getTranslationY() == 0 && bottom.getTranslationY() == 0);
        // The exit (离开, for the host 结束) at the top, 静音 and 更多 at the bottom, within the screen again.
        int height = meeting.getWindow().getDecorView().getHeight();
        for (int id : new int[]{R.id.vmhb_tv_exit, R.id.ll_audio, R.id.ll_more}) {
            View control = meeting.findViewById(id);
            control.getLocationInWindow(at);
            // Each control must lie fully inside the decor view's height: its top at or below 0
            // and its bottom at or above the window height.
            assertTrue(control.isShown() && control.getHeight() > 0 && at[1] >= 0 && at[1] + control.getHeight() <= height);
        }
    }

    @Test
    public void anInviteeOfAQuickMeetingSeesItInTheirCloudMeetings() throws Exception {
        // addOrg returns the organisation key that addContact needs; the contact's ids are
        // im13900000002 and 13900000002.
        MessageRoutes book = MessageRoutes.of(gateway);
        book.addContact(book.addOrg("自治区大数据发展局", null), "王建国", "im13900000002", "13900000002");
        Activity create = openCreateMeeting(1);
        // Invites through the quick-meeting form's invite control; the label then counts the one
        // contact added above.
        AppDriver.invite(create, R.id.invite, true);
        assertEquals("已邀请1人", AppDriver.textOf(create, R.id.inviteNum));
        Activity meeting = startMeeting(create, "项目评审");
        // The host's 成员管理 lists the invitee, not yet in, on its invited tab (未入会); 呼叫 calls them.
        meeting.findViewById(R.id.ll_attendee).performClick();
        Activity attendees = AppDriver.follow(meeting, ElsaviaMeetingAttendeeListActivity.class);
        AppDriver.until(() -> attendees.findViewById(R.id.tab_invited).isShown()); // the tabs show once the invited list comes
        AppDriver.tap(attendees, R.id.tab_invited);
        RecyclerView invited = attendees.findViewById(R.id.recycler_view);
        // AppDriver.row returns the view of the invited list's first row, the only invitee.
        View invitee = AppDriver.row(invited, 0);
        assertTrue(AppDriver.text(invitee), AppDriver.text(invitee).contains("王建国"));
        // 呼叫邀请中，请稍后 shows until the server answers (the app gives up after 5 s: the clock stands still here).
        press(invitee.findViewById(R.id.rl_call));
        android.app.Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.text(waiting.getWindow().getDecorView()).contains("呼叫邀请中，请稍后"));
        AppDriver.await(() -> !waiting.isShowing());
        assertFalse(waiting.isShowing());
        assertEquals("呼叫成功", AppDriver.toast());
        // After a successful call, the row's status reads 呼叫中.
        AppDriver.until(() -> AppDriver.text(invited.getChildAt(0)).contains("呼叫中"));
        assertTrue(AppDriver.text(invited.getChildAt(0)).contains("呼叫中"));
        // 全部移出, confirmed, empties the tab.
        AppDriver.tap(attendees, R.id.tv_remove_all);
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dmaa_tv_mute));
        // Both conditions must hold together: the tab empties and the toast reads 已全部移除.
        AppDriver.until(() -> invited.getAdapter().getItemCount() == 0 && "已全部移除".equals(AppDriver.toast()));
        assertEquals(0, invited.getAdapter().getItemCount());
        assertEquals("已全部移除", AppDriver.toast());

        // Logging in as the invitee shows their cloud meetings; cloudMeetings returns the list's
        // text, starting with the theme and " | ".
        AppDriver.logOut();
        AppDriver.login(gateway, "13900000002", "王建国", "1", "450102199202021234");
        String meetings = AppDriver.cloudMeetings();
        assertTrue(meetings, meetings.startsWith("项目评审 | "));
    }

    @Test
    public void xyMeetingsCalledFromACodeAndByNumberConnectAndAreListedInTheHistory() throws Exception {
        // Both permissions are granted ahead of time, so the call screens get camera and
        // microphone without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        // 扫一扫 a meeting code that calls at once: the call screen shows its number until 挂断.
        Activity scanner = AppDriver.openScanner();
        // A code whose method is makeCall goes straight to XyCallActivity with the given meeting
        // number and password.
        AppDriver.scan(scanner, "szgxzgt://grh?method=makeCall&MeetingNumber=9200000001&MeetingPassword=1357");
        Activity call = AppDriver.open(AppDriver.awaitNext(scanner, XyCallActivity.class));
        assertTrue(AppDriver.visibleText(call).contains("9200000001"));
        AppDriver.findText(call, "挂断").performClick();
        // isFinishing is true right after the click, so hanging up finishes the call screen
        // without waiting.
        assertTrue(call.isFinishing());

        // A code without the call opens 加入会议: a blank number is refused, a typed one connects.
        Activity again = AppDriver.openScanner();
        // The title parameter is percent-encoded UTF-8, and the join screen shows it decoded in
        // tv_title.
        AppDriver.scan(again, "szgxzgt://grh?title=%E5%91%A8%E4%BE%8B%E4%BC%9A");
        Activity join = AppDriver.open(AppDriver.next(again, JoinXyMeetingActivity.class));
        assertEquals("周例会", AppDriver.textOf(join, R.id.tv_title));
        EditText number = join.findViewById(R.id.number);
        // A blank number is refused with a toast, and no call screen starts.
        number.setText("");
        AppDriver.click(join, R.id.make_call);
        assertEquals("请输入会议号", AppDriver.toast());
        number.setText("9200000002");
        AppDriver.click(join, R.id.make_call);
        Activity second = AppDriver.open(AppDriver.awaitNext(join, XyCallActivity.class));
        assertTrue(AppDriver.visibleText(second).contains("9200000002"));
        AppDriver.findText(second, "挂断").performClick();

        // The history opens from the same join screen, after both calls have been hung up.
        AppDriver.click(join, R.id.history);
        Activity history = AppDriver.open(AppDriver.next(join, XyMeetingHistoryActivity.class));
        RecyclerView list = history.findViewById(R.id.recyclerView);
        AppDriver.until(() -> list.getChildCount() == 2);
        // The newest call comes first: 9200000002 in row 0, then the scanned 9200000001.
        assertEquals("9200000002", AppDriver.textOf(list.getChildAt(0).findViewById(R.id.title)));
        assertEquals("9200000001", AppDriver.textOf(list.getChildAt(1).findViewById(R.id.title)));
    }

    @Test
    public void sharingTheWhiteboardOpensTheMeetingServersBoardAndTellsTheOthers() throws Exception {
        // Granted ahead of time, so sharing the whiteboard gets the storage permission without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity meeting = startMeeting("周会");
        AppDriver.await(() -> AppDriver.textOf(meeting, R.id.vmbb_tv_attendees).equals("成员管理·1"));
        List<String> heard = new CopyOnWriteArrayList<>();
        WebSocketClient guest = attendee(MeetingOperationStatus.NODE_URL, MeetingOperationStatus.MEETING_ID, "guest-1", "李四", heard);

        meeting.findViewById(R.id.ll_more).performClick();
        AppDriver.idle();
        CustomDragDialog more = (CustomDragDialog) ((FragmentActivity) meeting).getSupportFragmentManager().findFragmentByTag("dialog");
        more.getContentView().findViewById(R.id.vmo_tv_share_shite_board).performClick();
        WebView board = meeting.findViewById(R.id.webView);
        // The WebView's last loaded URL is non-null once the board page has been requested; it is
        // the gateway page fetched below.
        AppDriver.await(() -> shadowOf(board).getLastLoadedUrl() != null);
        AppDriver.await(() -> heard.stream().anyMatch(m -> m.contains("NOTIFY_SWITCH_WHITEBOARD_SHARING")));
        guest.closeBlocking();
        assertEquals(View.VISIBLE, board.getVisibility());
        // The status arrives escaped inside the data string, as whiteBoardShareStatus\":\"on in
        // the received text.
        assertTrue(heard.stream().anyMatch(m -> m.contains("NOTIFY_SWITCH_WHITEBOARD_SHARING") && m.contains("whiteBoardShareStatus\\\":\\\"on")));

        // The board page the meeting server serves there names the board's meeting and the sharer's role.
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(board).getLastLoadedUrl()).openConnection();
        assertEquals(200, page.getResponseCode());
        String html = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The page names the board's meeting as MEETING_ID directly followed by ACCOUNT_ID, then
        // the role sharer.
        assertTrue(html, html.contains("会议 " + MeetingOperationStatus.MEETING_ID + MeetingOperationStatus.ACCOUNT_ID + "，角色 sharer"));
    }

    /** Joins a started meeting by its number and password from the join screen; the meeting screen it opens. */
    private static Activity joinMeeting(String number, String password) throws Exception {
        // Opens the join form through cloud entry 0, the same path as a finger from home.
        Activity join = openCreateMeeting(0);
        // The meeting library is set up once the personal number comes back, which also fills the password field.
        AppDriver.await(() -> AppDriver.textOf(join, R.id.pwdContent).length() > 0);
        enterAndJoin(join, number, password);
        // Idling inside the condition runs the main thread's queued tasks between checks; the wait
        // ends once the join screen has recorded an activity start.
        AppDriver.await(() -> {
            AppDriver.idle();
            return shadowOf(join).peekNextStartedActivity() != null;
        });
        // If the join was refused, no IflyMeetingActivity was started, and follow cannot return a
        // meeting screen.
        return AppDriver.follow(join, IflyMeetingActivity.class);
    }

    /** That attendee's audio/video engine in the meeting's media room (the engine stand-in keeps rooms in-process),
     * entered as the attendee's app enters it: under the name they joined the meeting with. */
    private static IXRTCMeeting media(String roomId, String accountId, String name) {
        // A new IXRTCMeeting for each call, so each attendee's media is separate and leaves only
        // through its own exitRoom.
        IXRTCMeeting engine = new IXRTCMeeting();
        IXRTCCloudDef.IXRTCParams params = new IXRTCCloudDef.IXRTCParams();
        params.userId = accountId;
        // The name travels as JSON in extra under userName, which the meeting screen shows, as in
        // tv_name_center.
        params.extra = "{\"userName\":\"" + name + "\"}";
        // The room id is the meeting's number (or ROOM_ID for the app's own quick meetings);
        // callers keep the engine to call exitRoom at the end.
        engine.enterRoom(params, roomId, 0, null);
        return engine;
    }

    /** Another attendee on another device: a plain client of the meeting's signalling node. */
    private static WebSocketClient attendee(String node, String meetingId, String accountId, String name,
                                            List<String> heard) throws Exception {
        // meetingId and accountId go into the URI unencoded while the name is URL-encoded, so
        // callers can append "&pmi=..." or "&userId=..." to meetingId as extra query parameters.
        WebSocketClient client = new WebSocketClient(URI.create(node + "?meetingId=" + meetingId
                + "&accountId=" + accountId + "&name=" + URLEncoder.encode(name, "UTF-8"))) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
                // Runs on the client's own thread; heard is a CopyOnWriteArrayList, so the test
                // thread can stream over it while frames are added.
                heard.add(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        // Connected, or being closed at once by a node that turns it away.
        assertTrue(client.connectBlocking(5, TimeUnit.SECONDS) || client.isClosing() || client.isClosed());
        return client;
    }

    /** Starts a quick meeting with the given theme and returns the in-meeting screen. */
    static Activity startMeeting(String theme) throws Exception {
        // Entry 1 of the grid opens CreateMeetingActivity as the quick-meeting form.
        return startMeeting(openCreateMeeting(1), theme);
    }

    /** Starts the meeting of the quick-meeting screen with the given theme and returns the in-meeting screen. */
    static Activity startMeeting(Activity create, String theme) throws Exception {
        // Typing waits until pwdContent has text, which joinMeeting's comment ties to the meeting
        // library being ready.
        AppDriver.await(() -> AppDriver.textOf(create, R.id.pwdContent).length() > 0);
        ((EditText) create.findViewById(R.id.theme)).setText(theme);
        // btn starts the meeting; the wait then idles until the form has recorded the start of the
        // meeting screen.
        create.findViewById(R.id.btn).performClick();
        AppDriver.await(() -> {
            AppDriver.idle();
            return shadowOf(create).peekNextStartedActivity() != null;
        });
        // Recorded in meetingScreen, so stopGateway waits for the engine, then finishes and
        // destroys this screen.
        meetingScreen = AppDriver.follow(create, IflyMeetingActivity.class);
        return meetingScreen;
    }

    /** What Android does with a finishing screen: it is paused, stopped and destroyed. */
    static void destroy(Activity activity) {
        // Goes through Robolectric's ActivityThread instrumentation so the activity's own
        // lifecycle callbacks run in Android's order.
        android.app.Instrumentation instrumentation =
                ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnDestroy(activity);
        // Idle runs whatever the destroy callbacks posted to the main thread before the caller
        // continues.
        AppDriver.idle();
    }

    /** Home, notify tab, meeting button, then the cloud-meeting entry at the given position (0 join, 1 quick meeting). */
    static Activity openCreateMeeting(int entry) throws Exception {
        // Positions used in this file: 0 join, 1 quick meeting, 3 meeting history.
        return openCloudEntry(entry, CreateMeetingActivity.class);
    }

    /** Home, notify tab, meeting button, then the cloud-meeting entry at the given position and the screen it opens. */
    static <T extends Activity> T openCloudEntry(int entry, Class<T> screen) throws Exception {
        // Every call starts again from home, so each entry opens a fresh screen; tests open the
        // history after ending or leaving a meeting.
        FragmentActivity home = (FragmentActivity) AppDriver.launchToHome();
        NotifyChatFragment chat = AppDriver.child(home, NotifyChatFragment.class);
        // The app ignores a tap within 500 ms of the last one (ScClickCountUtil), which may be the previous test's.
        Thread.sleep(600);
        chat.requireView().findViewById(R.id.meeting).performClick();
        Activity cloud = AppDriver.follow(home, CloudMeetingActivity.class);
        // The entry grid lays out no rows under Robolectric: a tap on an entry is its item click.
        BaseQuickAdapter<?, ?> entries = (BaseQuickAdapter<?, ?>) ((RecyclerView) cloud.findViewById(R.id.topRecyclerView)).getAdapter();
        // The view argument is null, so the entry's click handler gets only the adapter and the
        // position.
        entries.getOnItemClickListener().onItemClick(entries, null, entry);
        // Returns the screen of the requested class that the cloud-meeting screen started.
        return AppDriver.follow(cloud, screen);
    }

    /**
     * Fills number and password and presses join, without waiting for the result; callers await a
     * toast or an activity start.
     */
    private static void enterAndJoin(Activity join, String number, String password) {
        ((EditText) join.findViewById(R.id.joinIdContent)).setText(number);
        ((EditText) join.findViewById(R.id.joinPwdContent)).setText(password);
        join.findViewById(R.id.btn).performClick();
        // Idling runs the tap's local checks, so a format refusal's toast can be read at once.
        AppDriver.idle();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the members list shows the second row whole, where a finger taps it
    public void theHostRemovesAnotherMemberThroughTheirRowsSheetAndTheyLeaveTheList() throws Exception {
        Activity meeting = startMeeting("周会");
        AppDriver.await(() -> AppDriver.textOf(meeting, R.id.vmbb_tv_attendees).equals("成员管理·1"));
        List<String> heard = new CopyOnWriteArrayList<>();
        // 李四's app, connected with the meeting's number (pmi), so the server takes its media out when it is removed.
        WebSocketClient guest = attendee(MeetingOperationStatus.NODE_URL, MeetingOperationStatus.MEETING_ID
                + "&pmi=" + MeetingOperationStatus.ROOM_ID, "guest-1", "李四", heard);
        // Waits for the guest's JOIN_MEETING, then idles 200 ms before its media enters, as in the
        // chat test.
        AppDriver.await(() -> heard.stream().anyMatch(m -> m.contains("JOIN_MEETING") && m.contains("guest-1")));
        Thread.sleep(200);
        AppDriver.idle();
        IXRTCMeeting guestMedia = media(MeetingOperationStatus.ROOM_ID, "guest-1", "李四");
        AppDriver.await(() -> AppDriver.textOf(meeting, R.id.vmbb_tv_attendees).equals("成员管理·2"));

        // 成员管理, then a tap on 李四's row opens the sheet of that member's actions.
        meeting.findViewById(R.id.ll_attendee).performClick();
        FragmentActivity attendees = AppDriver.follow(meeting, ElsaviaMeetingAttendeeListActivity.class);
        RecyclerView rows = attendees.findViewById(R.id.cmcv_recycleview_member);
        AppDriver.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        View row = AppDriver.row(rows, 0);
        // The order of the two member rows is not fixed, so the row holding 李四 is picked by its
        // text.
        if (!AppDriver.text(row).contains("李四")) {
            row = AppDriver.row(rows, 1);
        }
        AppDriver.tap(row);
        // The member's action sheet is a CustomDragDialog fragment tagged inviteDialog in the
        // attendee-list activity.
        CustomDragDialog sheet = (CustomDragDialog) attendees.getSupportFragmentManager().findFragmentByTag("inviteDialog");
        assertTrue(sheet.isShow());
        View sheetView = sheet.getContentView();
        assertTrue(AppDriver.text(sheetView).contains("李四"));
        // Each action must be present and laid out with a height above zero.
        for (String action : new String[]{"修改名称", "设为主持人", "设为联席主持人"}) {
            View shown = AppDriver.findText(sheetView, action);
            assertTrue(action, shown != null && shown.getHeight() > 0);
        }
        // 开启/关闭摄像头 asks 李四 about the camera and closes the sheet; a second tap on the row opens it again.
        AppDriver.tap(AppDriver.findText(sheetView, "开启/关闭摄像头"));
        // The camera request reaches the guest as NOTIFY_ASK_CAMERA_SWITCH; the sheet is hidden
        // right after the tap.
        AppDriver.await(() -> heard.stream().anyMatch(m -> m.contains("NOTIFY_ASK_CAMERA_SWITCH")));
        assertFalse(sheet.isShow());
        AppDriver.tap(row);
        assertTrue(sheet.isShow());
        // The content view is read again after reopening, since the actions below are looked up in
        // the sheet as it is now shown.
        sheetView = sheet.getContentView();

        // 移出会议, then 确定 in the dialog that asks.
        AppDriver.tap(AppDriver.findText(sheetView, "移出会议"));
        // Choosing 移出会议 hides the sheet before the confirmation dialog comes up.
        assertFalse(sheet.isShow());
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        // The dialog's title quotes the member's name between ASCII double quotes.
        assertEquals("确定将 \"李四\" 移出会议？", AppDriver.textOf(ask.findViewById(R.id.dmaa_tv_title)));
        AppDriver.tap(ask.findViewById(R.id.dmaa_tv_mute));

        // The member hears they are removed; the host's list and count drop them.
        AppDriver.await(() -> heard.stream().anyMatch(m -> m.contains("RESPONSE_KICK")));
        AppDriver.until(() -> rows.getAdapter().getItemCount() == 1);
        guest.closeBlocking();
        guestMedia.exitRoom();
        assertTrue(heard.stream().anyMatch(m -> m.contains("RESPONSE_KICK") && m.contains("guest-1")));
        assertEquals(1, rows.getAdapter().getItemCount());
        // The list's title uses full-width parentheses, 成员管理（1）, unlike the bottom bar's 成员管理·N.
        assertEquals("成员管理（1）", AppDriver.textOf(attendees, R.id.cmcv_iv_title));
        assertEquals("移除参会人成功", AppDriver.toast());
    }

    @Test
    public void aMeetingItsHostLocksRefusesANewcomerUntilItIsUnlocked() throws Exception {
        MeetingRoutes.Meeting started = MeetingRoutes.startElsewhere("9100000006", "246810", "项目评审");
        List<String> heard = new CopyOnWriteArrayList<>();
        WebSocketClient host = attendee(MeetingRoutes.signalNode(), started.meetingId, "host-1", "王五", heard);
        // The host's 锁定会议 (成员管理 → settings) sends LOCK as SendCommandHelper does; the room hears it locked.
        host.send("{\"command\":\"LOCK\",\"data\":{\"switchStatus\":\"on\"}}");
        AppDriver.await(() -> heard.stream().anyMatch(m -> m.contains("NOTIFY_LOCK")));

        Activity join = openCreateMeeting(0);
        AppDriver.await(() -> AppDriver.textOf(join, R.id.pwdContent).length() > 0);
        enterAndJoin(join, "9100000006", "246810");
        // The refusal comes as a toast, and no meeting screen is started.
        AppDriver.await(() -> "会议已被主持人锁定，无法加入".equals(AppDriver.toast()));
        assertEquals("会议已被主持人锁定，无法加入", AppDriver.toast());
        assertEquals(null, shadowOf(join).peekNextStartedActivity());

        // switchStatus "off" unlocks; a second NOTIFY_LOCK shows the room has heard it.
        host.send("{\"command\":\"LOCK\",\"data\":{\"switchStatus\":\"off\"}}");
        AppDriver.await(() -> heard.stream().filter(m -> m.contains("NOTIFY_LOCK")).count() == 2);
        // With the lock off, the same join now opens the meeting screen, stored for teardown.
        meetingScreen = joinMeeting("9100000006", "246810");
        AppDriver.await(() -> heard.stream().anyMatch(m -> m.contains("JOIN_MEETING") && m.contains("张三")));
        host.closeBlocking();
        assertTrue(heard.stream().anyMatch(m -> m.contains("JOIN_MEETING") && m.contains("张三")));
    }

    @Test
    public void theHostsCountdownRunsFromTheMeetingsStartAndWarnsBeforeItsEnd() throws Exception {
        Activity meeting = startMeeting("周会");
        // cdTimer is read by reflection; it is non-null once the host's countdown has been
        // created.
        java.lang.reflect.Field timer = IflyMeetingActivity.class.getDeclaredField("cdTimer");
        timer.setAccessible(true);
        AppDriver.await(() -> {
            try {
                return timer.get(meeting) != null;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        // The clock runs on to 4 minutes, then 30 s, before the meeting's end (its limit of 2 hours and 50 s of grace after its start).
        long end = Long.parseLong(com.elsavia.common.constant.MeetingConstants.MEETING_START_TIME)
                + com.elsavia.common.constant.MeetingConstants.MAX_TIME + com.elsavia.common.constant.MeetingConstants.REST_TIME;
        // Advances the main looper's clock to 240 000 ms (4 minutes) before the end, so the first
        // reminder fires.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(end - 240_000 - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        String reminder = AppDriver.textOf(ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips));
        // The shown minutes are accepted as 4 or 5, since the clock may stand a little before or
        // after the four-minute mark.
        assertTrue(reminder, reminder.matches("会议时长上限2小时，将在[45]分钟后结束"));
        // 210 000 ms more leaves 240 − 210 = 30 s, so the last warning fires; 29 to 31 s are
        // accepted.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(210_000, TimeUnit.MILLISECONDS);
        android.app.Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        String tips = AppDriver.textOf(warning.findViewById(R.id.tv_tips));
        assertTrue(tips, tips.matches("会议已进行2小时，将在(29|30|31)秒后结束"));
    }

    @Test
    public void theHostsExitDialogAsksOnceWithLeaveFinishAndCancel() throws Exception {
        Activity meeting = startMeeting("周会");
        AppDriver.await(() -> AppDriver.textOf(meeting, R.id.vmbb_tv_attendees).equals("成员管理·1"));
        AppDriver.tap(meeting, R.id.vmhb_tv_exit);
        android.app.Dialog exit = ShadowDialog.getLatestDialog();
        // The others' row (取消, 离开会议) is hidden for the host with its container: each word shows once.
        String shown = AppDriver.text(exit.getWindow().getDecorView());
        // Exactly one explanation and three buttons, in this order; a word repeated from the
        // others' row would break the equality.
        assertEquals(shown, "如果您不想结束会议，请在离开会议前指定新的主持人。 | 离开会议 | 结束会议 | 取消 | ", shown);
        AppDriver.tap(AppDriver.findText(exit.getWindow().getDecorView(), "取消"));
        // 取消 dismisses the dialog without leaving or ending the meeting.
        assertFalse(exit.isShowing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theHostReachesTheMeetingLockThroughTheMemberListsSettings() throws Exception {
        Activity meeting = startMeeting("周会");
        AppDriver.await(() -> AppDriver.textOf(meeting, R.id.vmbb_tv_attendees).equals("成员管理·1"));
        AppDriver.tap(meeting, R.id.ll_attendee);
        FragmentActivity attendees = AppDriver.follow(meeting, ElsaviaMeetingAttendeeListActivity.class);
        // The members stand on the screen's light panel, with the host's buttons under them.
        View root = attendees.findViewById(R.id.ll_root);
        // A positive height and a non-null background show the list panel was laid out and drawn
        // on its background.
        assertTrue(root.getHeight() > 0 && root.getBackground() != null);
        assertTrue(AppDriver.findText(attendees, "全体静音").getHeight() > 0);
        CustomDragDialog settings = memberSettings(attendees);
        assertTrue(settings.isShow());
        // The lock option must be present in the settings sheet and laid out with a height above
        // zero.
        View lock = AppDriver.findText(settings.getContentView(), "锁定会议");
        assertTrue(lock != null && lock.getHeight() > 0);
        // Locked (after its confirmation), the meeting turns a newcomer away; unlocked, the newcomer gets in.
        View lockSwitch = settings.getContentView().findViewById(R.id.switch_lock_meeting);
        AppDriver.tap(lockSwitch);
        // Locking asks first; dc_tv_rightbutton confirms it, and 已开启会议锁定 follows.
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dc_tv_rightbutton));
        AppDriver.await(() -> "已开启会议锁定".equals(AppDriver.toast()));
        List<String> heard = new CopyOnWriteArrayList<>();
        WebSocketClient refused = attendee(MeetingOperationStatus.NODE_URL, MeetingOperationStatus.MEETING_ID, "guest-1", "李四", heard);
        // While locked, the node closes the new connection; heard stays empty, since it received
        // no frame.
        AppDriver.await(refused::isClosed);
        assertTrue(refused.isClosed() && heard.isEmpty());
        // Unlocking needs no confirmation: the tap alone gives 已解除会议锁定.
        AppDriver.tap(lockSwitch);
        AppDriver.await(() -> "已解除会议锁定".equals(AppDriver.toast()));
        // The same heard list is reused; it was empty after the refusal, so every frame in it now
        // comes from this guest.
        WebSocketClient guest = attendee(MeetingOperationStatus.NODE_URL, MeetingOperationStatus.MEETING_ID, "guest-1", "李四", heard);
        AppDriver.await(() -> heard.stream().anyMatch(m -> m.contains("JOIN_MEETING") && m.contains("guest-1")));
        guest.closeBlocking();
        assertTrue(heard.stream().anyMatch(m -> m.contains("JOIN_MEETING") && m.contains("guest-1")));
    }

    @Test
    public void renamingMyselfInTheMemberListGreysConfirmWhileTheNameIsEmpty() throws Exception {
        Activity meeting = startMeeting("周会");
        AppDriver.await(() -> AppDriver.textOf(meeting, R.id.vmbb_tv_attendees).equals("成员管理·1"));
        AppDriver.tap(meeting, R.id.ll_attendee);
        FragmentActivity attendees = AppDriver.follow(meeting, ElsaviaMeetingAttendeeListActivity.class);
        // The host is the only member, so row 0 is their own, and tapping it opens the rename
        // dialog.
        AppDriver.tap(AppDriver.row(attendees.findViewById(R.id.cmcv_recycleview_member), 0));
        android.app.Dialog rename = ShadowDialog.getLatestDialog();
        android.widget.TextView sure = rename.findViewById(R.id.dmmn_tv_sure);
        // The enabled colour is captured before the name is emptied, for comparison once the
        // button is disabled.
        int enabled = sure.getCurrentTextColor();
        ((EditText) rename.findViewById(R.id.dmmn_et_name)).setText("");
        assertFalse(sure.isEnabled());
        assertTrue("确定 looks the same disabled", sure.getCurrentTextColor() != enabled);
    }

    /** 成员管理's settings sheet, opened by a finger on its 设置. */
    private static CustomDragDialog memberSettings(Activity attendees) throws InterruptedException {
        // The settings entry is found by its text 设置 and tapped like a finger.
        AppDriver.tap(AppDriver.findText(attendees, "设置"));
        return (CustomDragDialog) ((FragmentActivity) attendees).getSupportFragmentManager()
                .findFragmentByTag("allMemberAudioSettingView");
    }

    /** A finger's tap that lets no time pass on the clock, for what the app gives up on after a few seconds. */
    private static void press(View view) throws InterruptedException {
        // 600 ms passes the app's 500 ms tap guard before the tap; AppDriver.press then taps
        // without advancing the clock.
        Thread.sleep(600);
        AppDriver.idle();
        AppDriver.press(view, 0);
    }

    @Test
    public void aMemberUnmutesThemselvesButNotUnderAnAllMuteWithoutSelfUnmute() throws Exception {
        // The microphone permission is granted ahead of time, so unmuting is not held up by a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MeetingRoutes.Meeting started = MeetingRoutes.startElsewhere("9100000058", "246810", "项目评审");
        List<String> heard = new CopyOnWriteArrayList<>();
        WebSocketClient host = attendee(MeetingRoutes.signalNode(), started.meetingId, "host-1", "王五", heard);
        // The host's 成员入会时静音 is on: the member comes in muted, and may unmute with a finger on 静音.
        host.send("{\"command\":\"SET_MUTE_WHEN_JOIN\",\"data\":{\"switchStatus\":\"on\"}}");
        AppDriver.await(() -> heard.stream().anyMatch(m -> m.contains("NOTIFY_SET_MUTE_WHEN_JOIN")));
        meetingScreen = joinMeeting("9100000058", "246810");
        Activity meeting = meetingScreen;
        AppDriver.await(() -> heard.stream().anyMatch(m -> m.contains("JOIN_MEETING") && m.contains("张三")));
        View mic = meeting.findViewById(R.id.vmbb_acib_audio);
        // Not selected means the microphone is off; a tap on ll_audio selects it, which unmutes.
        assertFalse(mic.isSelected());
        AppDriver.tap(meeting, R.id.ll_audio);
        assertTrue(mic.isSelected());

        // 全体静音 without 允许成员自我解除静音 mutes the member, whose tap on 静音 is then refused.
        host.send("{\"command\":\"ALL_SOUND_MUTE\",\"data\":{\"allowSelfRelieve\":false}}");
        AppDriver.await(() -> "主持人已开启全员静音".equals(AppDriver.toast()));
        assertFalse(mic.isSelected());
        // This tap is refused with a toast, and the microphone stays unselected.
        AppDriver.tap(meeting, R.id.ll_audio);
        host.closeBlocking();
        assertEquals("主持人已开启全员静音，您无法自行解除静音", AppDriver.toast());
        assertFalse(mic.isSelected());
    }

    @Test
    public void aPrivateMessageReachesItsTargetAndNoOneElse() throws Exception {
        MeetingRoutes.Meeting started = MeetingRoutes.startElsewhere("9100000059", "246810", "项目评审");
        // The host's media enters the meeting's room, so the member's screen knows 王五 by name.
        IXRTCMeeting hostMedia = media("9100000059", "host-1", "王五");
        List<String> heard = new CopyOnWriteArrayList<>();
        List<String> third = new CopyOnWriteArrayList<>();
        WebSocketClient host = attendee(MeetingRoutes.signalNode(), started.meetingId, "host-1", "王五", heard);
        // guest-2 listens in its own list, so what only a third attendee hears is kept apart from
        // what the host hears.
        WebSocketClient guest = attendee(MeetingRoutes.signalNode(), started.meetingId, "guest-2", "李四", third);
        meetingScreen = joinMeeting("9100000059", "246810");
        AppDriver.await(() -> heard.stream().anyMatch(m -> m.contains("JOIN_MEETING") && m.contains("张三")));
        // 王五 writes to 张三 alone, then to everyone; 李四 hears only the second.
        host.send("{\"command\":\"BROADCAST_MESSAGE_FX\",\"data\":{\"msgType\":\"0\",\"msg\":\"悄悄话\",\"targetAccountId\":\""
                + MeetingOperationStatus.ACCOUNT_ID + "\"}}");
        host.send("{\"command\":\"BROADCAST_MESSAGE_FX\",\"data\":{\"msgType\":\"0\",\"msg\":\"大家好\"}}");
        List<ChatMessageEntity> shown = ChatManager.getInstance().getChatMessageEntityArrayList();
        // The wait needs both: the app showing two messages and the third attendee hearing the
        // broadcast.
        AppDriver.await(() -> shown.size() == 2 && third.stream().anyMatch(m -> m.contains("大家好")));
        host.closeBlocking();
        guest.closeBlocking();
        hostMedia.exitRoom();
        // The private message, sent first, is shown first under the sender's name 王五.
        assertEquals("悄悄话", shown.get(0).getMessage());
        assertEquals("王五", shown.get(0).getName());
        assertFalse(third.stream().anyMatch(m -> m.contains("悄悄话")));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void callAllCallsAnInviteeWhoDidNotAnswerAndOneWhoJoinsLeavesTheInvitedTab() throws Exception {
        MessageRoutes book = MessageRoutes.of(gateway);
        // The invitee's ids, im13900000002 and 13900000002, are the ones the connection below
        // presents as userId.
        book.addContact(book.addOrg("自治区大数据发展局", null), "王建国", "im13900000002", "13900000002");
        Activity create = openCreateMeeting(1);
        AppDriver.invite(create, R.id.invite, true);
        Activity meeting = startMeeting(create, "项目评审");
        AppDriver.tap(meeting, R.id.ll_attendee);
        Activity attendees = AppDriver.follow(meeting, ElsaviaMeetingAttendeeListActivity.class);
        AppDriver.until(() -> attendees.findViewById(R.id.tab_invited).isShown()); // the tabs show once the invited list comes
        AppDriver.tap(attendees, R.id.tab_invited);
        RecyclerView invited = attendees.findViewById(R.id.recycler_view);
        // 呼叫 on 王建国's row rings; nobody answers, and the call ends as 未接听.
        press(AppDriver.row(invited, 0).findViewById(R.id.rl_call));
        AppDriver.await(() -> "呼叫成功".equals(AppDriver.toast()));
        AppDriver.until(() -> AppDriver.text(invited.getChildAt(0)).contains("未接听"));
        assertTrue(AppDriver.text(invited.getChildAt(0)), AppDriver.text(invited.getChildAt(0)).contains("未接听"));
        // 全部呼叫, confirmed, calls them again.
        AppDriver.tap(attendees, R.id.tv_call_all);
        // The confirmation is also pressed with the clock still, so the call-all request is not
        // given up on before its answer.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.dmaa_tv_mute));
        AppDriver.await(() -> "已呼叫全部人员".equals(AppDriver.toast()));
        assertEquals("已呼叫全部人员", AppDriver.toast());
        AppDriver.until(() -> AppDriver.text(invited.getChildAt(0)).contains("呼叫中"));
        assertTrue(AppDriver.text(invited.getChildAt(0)).contains("呼叫中"));

        // 王建国 joins from his phone: he leaves 未入会; when he leaves the meeting, he is back there as 已离开.
        WebSocketClient wang = attendee(MeetingOperationStatus.NODE_URL, MeetingOperationStatus.MEETING_ID
                + "&userId=im13900000002", "guest-2", "王建国", new CopyOnWriteArrayList<>());
        // Once the invitee has joined, they leave the invited tab.
        AppDriver.until(() -> invited.getAdapter().getItemCount() == 0);
        assertEquals(0, invited.getAdapter().getItemCount());
        wang.closeBlocking();
        // After leaving, they are back in the tab, which counts one: 未入会（1）.
        AppDriver.until(() -> AppDriver.textOf(attendees, R.id.tab_invited).equals("未入会（1）"));
        AppDriver.tap(attendees, R.id.tab_invited);
        String row = AppDriver.text(AppDriver.row(invited, 0));
        assertTrue(row, row.contains("王建国") && row.contains("已离开"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aMemberWhoJoinsAfterTheHostTurnedTranslationOnHasItsLineInTheSubtitles() throws Exception {
        MeetingRoutes.Meeting started = MeetingRoutes.startElsewhere("9100000007", "246810", "项目评审");
        List<String> heard = new CopyOnWriteArrayList<>();
        WebSocketClient host = attendee(MeetingRoutes.signalNode(), started.meetingId, "host-1", "王五", heard);
        // The host's AI服务: 实时转写 and 实时翻译 on, before the member joins.
        host.send("{\"command\":\"SWITCH_TRANSCRIBE\",\"data\":{\"switchScribe\":\"on\"}}");
        host.send("{\"command\":\"SWITCH_TRANSLATE\",\"data\":{\"switchScribe\":\"on\",\"switchType\":\"2\"}}");
        AppDriver.await(() -> heard.stream().anyMatch(m -> m.contains("NTY_TRANSLATE_CHANGED")));
        meetingScreen = joinMeeting("9100000007", "246810");
        Activity meeting = meetingScreen;
        AppDriver.await(() -> heard.stream().anyMatch(m -> m.contains("JOIN_MEETING") && m.contains("张三")));
        // The member's AI服务 → 字幕: the subtitles hold the translation's line under the original, for the next
        // caption (the stand-in transcribes nothing, so no caption shows).
        AppDriver.tap(meeting, R.id.ll_ai);
        CustomDragDialog ai = (CustomDragDialog) ((FragmentActivity) meeting).getSupportFragmentManager().findFragmentByTag("dialog");
        AppDriver.tap(ai.getContentView().findViewById(R.id.vas_sb_subtitle));
        View translation = meeting.findViewById(R.id.ac_csv_subtitle).findViewById(R.id.icsl_scv_translation);
        AppDriver.await(() -> translation.getVisibility() == View.VISIBLE);
        host.closeBlocking();
        assertEquals(View.VISIBLE, translation.getVisibility());
    }

    @Test
    public void aCopyMadeBeforeTheIdAndPasswordFillLeavesTheJoinScreenWorking() throws Exception {
        // What the copy button writes while the meeting ID and password are still empty.
        RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class).setPrimaryClip(
                ClipData.newPlainText("Label", "会议ID:\n会议密码:"));
        Activity join = openCreateMeeting(0);
        AppDriver.click(join, R.id.paste);
        // Pasting that clip leaves the ID field empty, and the join screen keeps working.
        assertEquals("", AppDriver.textOf(join, R.id.joinIdContent));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void anInviteeLeftAfterTheHostRemovedOneWhoMissedTheCallShowsNoCallStatus() throws Exception {
        MessageRoutes book = MessageRoutes.of(gateway);
        String org = book.addOrg("自治区大数据发展局", null);
        book.addContact(org, "王建国", "im13900000002", "13900000002");
        book.addContact(org, "李红", "im13900000003", "13900000003");
        Activity create = openCreateMeeting(1);
        AppDriver.invite(create, R.id.invite, true);
        Activity meeting = startMeeting(create, "项目评审");
        AppDriver.tap(meeting, R.id.ll_attendee);
        Activity attendees = AppDriver.follow(meeting, ElsaviaMeetingAttendeeListActivity.class);
        AppDriver.until(() -> attendees.findViewById(R.id.tab_invited).isShown()); // the tabs show once the invited list comes
        AppDriver.tap(attendees, R.id.tab_invited);
        RecyclerView invited = attendees.findViewById(R.id.recycler_view);
        // Both contacts added above are invited, so the tab must hold two rows before the first is
        // called.
        AppDriver.until(() -> invited.getAdapter() != null && invited.getAdapter().getItemCount() == 2);
        // The first invitee is called and does not answer; the host then removes them.
        String called = AppDriver.text(AppDriver.row(invited, 0).findViewById(R.id.tv_name));
        press(AppDriver.row(invited, 0).findViewById(R.id.rl_call));
        AppDriver.until(() -> AppDriver.text(invited.getChildAt(0)).contains("未接听"));
        // tv_remove removes this one invitee; dmaa_tv_mute confirms, as in the other confirmation
        // dialogs.
        press(AppDriver.row(invited, 0).findViewById(R.id.tv_remove));
        press(ShadowDialog.getLatestDialog().findViewById(R.id.dmaa_tv_mute));
        AppDriver.until(() -> invited.getAdapter().getItemCount() == 1);
        // The one left was never called: their row shows no call status.
        String row = AppDriver.text(AppDriver.row(invited, 0));
        // The remaining row belongs to the contact who was never called: it neither names the
        // removed invitee nor shows 未接听.
        assertFalse(row, row.contains(called));
        assertFalse(row, row.contains("未接听"));
    }
}
