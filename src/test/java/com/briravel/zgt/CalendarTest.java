/*
 * Robolectric tests that drive the app's schedule, calendar and meeting-room screens against a
 * local gateway server, which is started fresh before each test and stopped after it. The schedule
 * screen is reached from the "+" popup on the messages tab, and the calendar from the same tab's
 * handle button. Outcomes are checked in the UI (lists, toasts, dialogs) or in the gateway's
 * recorded data through CalendarRoutes. Room booking runs subscribe screen, room list, then time
 * screen, and results are handed back by hand using the fields rooms, toRooms and toTime, so
 * pickRoomAndDay must run before those deliveries.
 */
package com.briravel.zgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.customview.MeetingView.MeetingView;
import com.briravel.zgt.customview.MeetingView.ScreenUtil;
import com.briravel.zgt.entity.HandleDayBean;
import com.briravel.zgt.gateway.CalendarRoutes;
import com.briravel.zgt.gateway.GatewayServer;
import com.briravel.zgt.gateway.MessageRoutes;
import com.briravel.zgt.ui.activity.SelectMeetingActivity;
import com.briravel.zgt.ui.fragment.NotifyChatFragment;
import com.briravel.zgt.ui.handle.HandleActivity;
import com.briravel.zgt.ui.handle.HandleAdapter;
import com.briravel.zgt.ui.handle.HandleInviteFragment;
import com.briravel.zgt.ui.handle.HandleItemDclFragment;
import com.briravel.zgt.ui.handle.MeetingSubscribeActivity;
import com.briravel.zgt.ui.handle.MeetingTimeSelectActivity;
import com.briravel.zgt.ui.handle.ProgramCreateActivity;
import com.haibin.calendarview.CalendarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Schedules: created from the messages tab's "+" menu and shown on their day in the calendar;
 * meeting rooms booked from the calendar for a free hour, a taken hour refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    /**
     * Replaced for every test by start(), so no bookings, contacts or schedules carry over between
     * tests.
     */
    private GatewayServer gateway;
    private CalendarRoutes routes;

    @Before
    public void start() throws Exception {
        gateway = AppDriver.startGateway();
        // Calendar-side view of the same gateway: it seeds rooms and bookings and reads back what
        // the app stored.
        routes = CalendarRoutes.of(gateway);
    }

    @After
    public void stop() {
        // Runs after each test, failed ones included, so the next test begins logged out and no
        // gateway is left running.
        AppDriver.logOut();
        AppDriver.stop(gateway);
    }

    @Test
    public void aScheduleCreatedFromThePlusMenuShowsOnItsDayInTheCalendar() throws Exception {
        login();
        Activity home = AppDriver.launchToHome();
        home.findViewById(R.id.tab_bar_notify).performClick();
        NotifyChatFragment chat = AppDriver.child(home, NotifyChatFragment.class);

        // The creation screen starts with its own default start time, which is read below rather
        // than computed by the test.
        Activity create = newSchedule(home, chat);
        ((TextView) create.findViewById(R.id.theme)).setText("季度工作会商");
        // the day the screen starts it on: today, or tomorrow once the next half hour is past midnight
        LocalDate day = LocalDate.parse(((TextView) create.findViewById(R.id.startTime)).getText().subSequence(0, 11),
                DateTimeFormatter.ofPattern("yyyy年MM月dd日"));
        // Only the theme is filled in; every other field keeps the screen's default.
        create.findViewById(R.id.done).performClick();
        AppDriver.until(create::isFinishing);
        // Fails the test if the screen is still open once the wait is over.
        assertTrue(create.isFinishing());

        Activity calendar = openCalendar(home, chat);
        // The day read from the start field is tapped, so the check follows the screen's default
        // even when that default rolls over to tomorrow.
        tapDay(calendar.findViewById(R.id.calendarView), day);
        // The day's items load after the tap, so the wait holds until the calendar's list data is
        // non-empty.
        AppDriver.until(() -> !themes(calendar).isEmpty());
        assertEquals(List.of("季度工作会商"), themes(calendar));
    }

    @Test
    public void anInviteeAcceptsAScheduleAndTheOrganiserSeesIt() throws Exception {
        // The invitee must exist in the gateway's address book, and be linked to the organiser
        // after login, before the invite picker can offer him.
        MessageRoutes book = MessageRoutes.of(gateway);
        book.addContact(book.addOrg("自治区大数据发展局", null), "王建国", "im13900000002", "13900000002");
        login();
        assertTrue(AppDriver.request("/addressBook/addLinkUser",
                Map.of("id", "im13900000002", "token", MyApplication.myApplication.getToken())).isFlag());
        Activity home = AppDriver.launchToHome();
        home.findViewById(R.id.tab_bar_notify).performClick();
        Activity create = newSchedule(home, AppDriver.child(home, NotifyChatFragment.class));
        ((TextView) create.findViewById(R.id.theme)).setText("季度工作会商");
        AppDriver.invite(create, R.id.addPeople, false);
        create.findViewById(R.id.done).performClick();
        AppDriver.until(create::isFinishing);

        // 王建国 finds the invitation among his items to handle and accepts it.
        AppDriver.logOut();
        // The invitee logs in with his own phone number so he sees the invitation from his side.
        AppDriver.login(gateway, "13900000002", "王建国", "1", "450102199202021234");
        // "dcl" is the tab of items still to handle, where a new invitation is expected as the
        // only row.
        Activity invited = openItem("dcl");
        RadioGroup answer = invited.findViewById(R.id.acceptMeetingBg);
        AppDriver.until(() -> answer.getVisibility() == View.VISIBLE);
        // -1 means no radio button is checked, so the invitation has not been answered yet.
        assertEquals(-1, answer.getCheckedRadioButtonId());
        Thread.sleep(600);
        invited.findViewById(R.id.rbSure).performClick();
        AppDriver.until(invited::isFinishing);
        assertTrue(invited.isFinishing());

        // The organiser sees him among those who accepted.
        AppDriver.logOut();
        login();
        // "wfq" is the tab of items the logged-in user created; the organiser opens the same
        // schedule from there.
        Activity mine = openItem("wfq");
        // The invite count field shows the accepted invitee's name once the detail has loaded.
        AppDriver.until(() -> "王建国".contentEquals(((TextView) mine.findViewById(R.id.inviteNum)).getText()));
        mine.findViewById(R.id.invite).performClick();
        Activity people = AppDriver.openNext(mine);
        // A one-element array lets the wait's lambda store the list it finds, since a lambda can
        // only capture effectively final locals.
        RecyclerView[] accepted = new RecyclerView[1];
        // The search is repeated on every poll because the "yjs" tab's fragment and adapter may
        // not exist until the people screen has built its pages.
        AppDriver.until(() -> (accepted[0] = tabRows(people, HandleInviteFragment.class, "yjs")) != null
                && accepted[0].getAdapter() != null && accepted[0].getAdapter().getItemCount() == 1);
        assertTrue(AppDriver.text(accepted[0]).contains("王建国"));
    }

    @Test
    public void aScheduleWithoutAThemeIsRefused() throws Exception {
        login();
        Activity home = AppDriver.launchToHome();
        home.findViewById(R.id.tab_bar_notify).performClick();
        NotifyChatFragment chat = AppDriver.child(home, NotifyChatFragment.class);

        Activity create = newSchedule(home, chat);
        // No theme was entered, so the click must be refused with the screen left open.
        create.findViewById(R.id.done).performClick();
        AppDriver.idle();
        assertFalse(create.isFinishing());
        assertTrue(AppDriver.text(ShadowToast.getLatestToast().getView()).contains("请输入日程主题"));
        // Confirms on the gateway side that nothing was stored, not only that the screen stayed
        // open.
        assertTrue(routes.themes().isEmpty());
    }

    @Test
    public void aRoomIsBookedFromTheCalendarForAFreeHour() throws Exception {
        // addRoom returns the room's id, which bookings(room) later uses to read back that room's
        // bookings.
        String room = routes.addRoom("行政中心", "3楼", "第一会议室", 20);
        MessageRoutes book = MessageRoutes.of(gateway);
        book.addContact(book.addOrg("自治区大数据发展局", null), "王建国", "im13900000002", "13900000002");
        login();
        assertTrue(AppDriver.request("/addressBook/addLinkUser",
                Map.of("id", "im13900000002", "token", MyApplication.myApplication.getToken())).isFlag());
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        Activity subscribe = newMeeting();
        ((TextView) subscribe.findViewById(R.id.theme)).setText("项目评审会");
        AppDriver.invite(subscribe, R.id.addPeople, false);

        subscribe.findViewById(R.id.selectRoomMeeting).performClick();
        Activity time = pickRoomAndDay(subscribe, tomorrow);
        tap(time, 10, 0);
        time.findViewById(R.id.done).performClick();
        // Results are handed back innermost first: the time screen's result goes to the room list,
        // then the room list's result goes to the subscribe screen, using the intents
        // pickRoomAndDay saved.
        AppDriver.deliver(rooms, toTime, time);
        AppDriver.deliver(subscribe, toRooms, rooms);
        assertEquals("第一会议室", ((TextView) subscribe.findViewById(R.id.room)).getText().toString());

        // Waits out the one-second guard that drops a second tap, since the screen has just been
        // clicked.
        Thread.sleep(1100);
        subscribe.findViewById(R.id.done).performClick();
        AppDriver.until(subscribe::isFinishing);
        assertTrue(subscribe.isFinishing());
        // BASIC_ISO_DATE is yyyyMMdd, so each booking time reads as the day followed by HHmm. The
        // 10:00 tap yields a booking from the day plus 1000 to the day plus 1100, which is one
        // hour.
        String d = tomorrow.format(DateTimeFormatter.BASIC_ISO_DATE);
        assertEquals(List.of("项目评审会 " + d + "1000-" + d + "1100"), routes.bookings(room));
    }

    @Test
    public void anHourAlreadyBookedIsRefused() throws Exception {
        String room = routes.addRoom("行政中心", "3楼", "第一会议室", 20);
        String d = LocalDate.now().plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE);
        // Books 10:00 to 11:00 tomorrow in advance, so the 10:30 tap below lands inside an hour
        // that is already taken.
        routes.book(room, "部门例会", d + "1000", d + "1100", "李明", "13900000009");
        login();
        Activity subscribe = newMeeting();
        subscribe.findViewById(R.id.selectRoomMeeting).performClick();
        Activity time = pickRoomAndDay(subscribe, LocalDate.now().plusDays(1));

        tap(time, 10, 30);
        time.findViewById(R.id.done).performClick();
        // The time screen stays open, shows the "choose a time" toast, and the room's bookings are
        // unchanged, so the refused tap booked nothing.
        assertFalse(time.isFinishing());
        assertTrue(AppDriver.text(ShadowToast.getLatestToast().getView()).contains("请选择时间"));
        assertEquals(List.of("部门例会 " + d + "1000-" + d + "1100"), routes.bookings(room));
    }

    @Test
    public void aBookedMeetingListsItsDayAndTimesToItsOrganiserAndInviteesOnly() throws Exception {
        MessageRoutes book = MessageRoutes.of(gateway);
        String org = book.addOrg("自治区大数据发展局", null);
        book.addContact(org, "王建国", "im13900000002", "13900000002");
        book.addContact(org, "李红", "im13900000003", "13900000003");
        login();
        // Tomorrow is tapped in the calendar first, so the subscribe screen opens on that day.
        Activity subscribe = newMeeting(LocalDate.now().plusDays(1));
        ((TextView) subscribe.findViewById(R.id.theme)).setText("项目评审会");
        AppDriver.invite(subscribe, R.id.addPeople, true);
        // The times the screen books: tomorrow (or the day after, past 23:30) at the next half hour, for an hour.
        String start = AppDriver.textOf(subscribe, R.id.startTime);
        // The date prefix "yyyy年MM月dd日" is 4+1+2+1+2+1 = 11 characters, hence substring(0, 11).
        LocalDate day = LocalDate.parse(start.substring(0, 11), DateTimeFormatter.ofPattern("yyyy年MM月dd日"));
        String end = AppDriver.textOf(subscribe, R.id.endTime);
        Thread.sleep(1100);
        subscribe.findViewById(R.id.done).performClick();
        AppDriver.until(subscribe::isFinishing);
        assertEquals("创建成功", AppDriver.toast());

        // The expected list row, with each field followed by " | ": theme; the ISO day
        // (yyyy-MM-dd) and the start's last five characters (HH:mm); "- " and the end's HH:mm; the
        // day as MM月dd日; and the full Chinese weekday name.
        String row = "项目评审会 | " + day + " " + start.substring(start.length() - 5) + " | - " + end.substring(end.length() - 5)
                + " | " + day.format(DateTimeFormatter.ofPattern("MM月dd日")) + " | "
                + day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA) + " | ";
        RecyclerView list = AppDriver.cloudMeetingList();
        assertEquals(row, AppDriver.text(list));
        // Start, end and date (with its day) stand in that order on the row, apart.
        View shown = list.getChildAt(0);
        // Comparing right and left edges checks that the three fields do not overlap, a property
        // the text comparison alone would miss.
        assertTrue(shown.findViewById(R.id.startTime).getRight() < shown.findViewById(R.id.endTime).getLeft()
                && shown.findViewById(R.id.endTime).getRight() < shown.findViewById(R.id.timeBg).getLeft());
        // Each invitee logs in separately and must see exactly the same row as the organiser.
        for (String phone : new String[]{"13900000002", "13900000003"}) {
            AppDriver.logOut();
            AppDriver.login(gateway, phone, "参会人", "1", "450102199202021234");
            assertEquals(row, AppDriver.cloudMeetings());
        }
        AppDriver.logOut();
        // A user who was not invited gets only the list's empty text.
        AppDriver.login(gateway, "13900000004", "陈东", "1", "450102199303031234");
        assertEquals("暂无数据 | ", AppDriver.cloudMeetings());
    }

    @Test
    public void aPictureTheFileServerRefusesLeavesTheMeetingFormFree() throws Exception {
        // Every upload to the file server now fails with a 500, whatever file is sent.
        gateway.register(com.briravel.zgt.gateway.WebFileRoutes.UPLOAD_PATH, call -> GatewayServer.fail("500", "系统繁忙"));
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "会议材料.png");
        // A real 40×30 PNG in the cache dir gives the picker result a file that exists and
        // decodes.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        login();
        Activity subscribe = newMeeting();
        // Waits for the subscribe screen's loading dialog to close, so the later dialog check
        // concerns only the upload.
        loaded();
        addFileFrom(subscribe, R.id.picture);
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(picture.getPath());
        // The picker's result is delivered to the very intent the screen started, as
        // PictureSelector would return it.
        shadowOf(subscribe).receiveResult(AppDriver.next(subscribe), Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        AppDriver.until(() -> "上传失败".equals(AppDriver.toast()));
        assertEquals("上传失败", AppDriver.toast());
        loaded();
        // After the failure toast the loading dialog must be closed, so the form can be used
        // again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // an empty photo does not decode
    public void aPhotoTheCameraLeftEmptyLeavesTheMeetingFormFree() throws Exception {
        // Permissions are granted up front; the test then expects the camera entry to start an
        // image-capture intent directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        login();
        Activity subscribe = newMeeting();
        loaded();
        addFileFrom(subscribe, R.id.camera);
        Intent camera = AppDriver.next(subscribe);
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // RESULT_OK with null data and no photo written exercises the empty-photo path that the
        // native graphics mode makes real.
        shadowOf(subscribe).receiveResult(camera, Activity.RESULT_OK, null); // the camera wrote nothing
        loaded();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPictureTakenBeforeTheFileServerRefusesTheNextShowsOnTheSchedule() throws Exception {
        // Counts upload calls across invocations of the handler lambda. With two pictures, call 1
        // succeeds with the stored file's url and call 2 fails.
        java.util.concurrent.atomic.AtomicInteger uploads = new java.util.concurrent.atomic.AtomicInteger();
        // Stores a file on the file server and returns the url that the successful upload reports
        // back.
        String url = com.briravel.zgt.gateway.WebFileRoutes.of(gateway).putFile("议程.png", "png");
        gateway.register(com.briravel.zgt.gateway.WebFileRoutes.UPLOAD_PATH, call -> uploads.incrementAndGet() == 1
                ? GatewayServer.ok(Map.of("fileName", "议程.png", "filePath", url)) : GatewayServer.fail("500", "系统繁忙"));
        List<com.luck.picture.lib.entity.LocalMedia> picked = new ArrayList<>();
        for (String name : new String[]{"议程.png", "名单.png"}) {
            java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
            media.setPath(picture.getPath());
            picked.add(media);
        }
        login();
        Activity home = AppDriver.launchToHome();
        home.findViewById(R.id.tab_bar_notify).performClick();
        Activity create = newSchedule(home, AppDriver.child(home, NotifyChatFragment.class));
        addFileFrom(create, R.id.picture);
        shadowOf(create).receiveResult(AppDriver.next(create), Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(new ArrayList<>(picked)));
        AppDriver.until(() -> "上传失败".equals(AppDriver.toast()));
        loaded();
        // Only the first picture, uploaded before the failure, stays in the schedule's file list.
        assertEquals("议程.png | ", AppDriver.text(create.findViewById(R.id.recyclerView)));
    }

    /** Adds a file to the meeting from the bottom sheet's picture or camera entry. */
    private static void addFileFrom(Activity subscribe, int entry) {
        // The idle step lets the bottom sheet's fragment be added before it is looked up by its
        // "BottomDialog" tag.
        subscribe.findViewById(R.id.addFile).performClick();
        AppDriver.idle();
        ((FragmentActivity) subscribe).getSupportFragmentManager().findFragmentByTag("BottomDialog")
                .requireView().findViewById(entry).performClick();
    }

    /** The room list and the intents that opened it and the time screen, for the results handed back. */
    private Activity rooms;
    /**
     * Set by pickRoomAndDay and read later by the test that delivers results back through them.
     */
    private Intent toRooms;
    private Intent toTime;

    /** Calendar, its "+" sheet, then "book a meeting". */
    private Activity newMeeting() throws Exception {
        return newMeeting(null);
    }

    /** As newMeeting, with the day (if any) tapped in the calendar first. */
    private Activity newMeeting(LocalDate day) throws Exception {
        Activity home = AppDriver.launchToHome();
        home.findViewById(R.id.tab_bar_notify).performClick();
        Activity calendar = openCalendar(home, AppDriver.child(home, NotifyChatFragment.class));
        // Without a day the calendar stays on the day it opened with.
        if (day != null) {
            tapDay(calendar.findViewById(R.id.calendarView), day);
        }
        // A second tap within a second is dropped, and openCalendar has just tapped.
        Thread.sleep(1100);
        calendar.findViewById(R.id.add_program).performClick();
        AppDriver.idle();
        androidx.fragment.app.Fragment sheet = ((FragmentActivity) calendar).getSupportFragmentManager().findFragmentByTag("BottomDialog");
        sheet.requireView().findViewById(R.id.add_meeting).performClick();
        // The sheet's "book a meeting" entry must open the subscribe screen and nothing else.
        Activity subscribe = AppDriver.openNext(calendar);
        assertTrue(subscribe instanceof MeetingSubscribeActivity);
        return subscribe;
    }

    /** "Choose a room": the room list, the building opened, its first room, then the day picked in the time screen. */
    private Activity pickRoomAndDay(Activity subscribe, LocalDate day) throws Exception {
        subscribe.findViewById(R.id.selectRoom).performClick();
        // The intent is kept so the room list's result can later be delivered back to the
        // subscribe screen.
        toRooms = AppDriver.next(subscribe);
        rooms = AppDriver.open(toRooms);
        assertTrue(rooms instanceof SelectMeetingActivity);
        RecyclerView buildings = rooms.findViewById(R.id.select_list);
        AppDriver.until(() -> buildings.getChildCount() > 0);
        // Opening the first building shows its rooms in a nested list inside that row.
        buildings.getChildAt(0).performClick();
        RecyclerView[] inner = new RecyclerView[1];
        // The nested list is looked up again on every check and kept in inner[0] for the click
        // that follows.
        AppDriver.until(() -> buildings.getChildCount() > 0
                && (inner[0] = buildings.getChildAt(0).findViewById(R.id.rv)).getChildCount() > 0);
        inner[0].getChildAt(0).performClick();
        // Saved so the time screen's result can be delivered back to the room list.
        toTime = AppDriver.next(rooms);
        Activity time = AppDriver.open(toTime);
        assertTrue(time instanceof MeetingTimeSelectActivity);
        loaded();

        // The date field opens a popup holding a month calendar; the day is tapped inside it.
        time.findViewById(R.id.timeBg).performClick();
        PopupWindow days = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapDay(days.getContentView().findViewById(R.id.calendarView), day);
        // Waits until the loading dialog is no longer showing before the time line is used.
        loaded();
        return time;
    }

    /** Waits until the screen's loading dialog is gone (its request answered). */
    private static void loaded() throws InterruptedException {
        // Polls the most recent dialog only, so an older dialog still showing would not be seen
        // here.
        AppDriver.until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * A tap on the time line at the given time. The view is drawn before the tap and again after it
     * (the frame its invalidate asks for, due before its 200 ms delayed report), as on a screen.
     */
    private static void tap(Activity time, int hour, int minute) {
        MeetingView line = time.findViewById(R.id.timeChooseView);
        Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        line.draw(frame);
        // The line starts 6 dp down and each hour takes 60 dp. For example, 10:30 gives 6 + 60 ×
        // 10.5 = 636 dp, converted to pixels by dip2pxf.
        float y = ScreenUtil.dip2pxf(time, 6) + ScreenUtil.dip2pxf(time, 60) * (hour + minute / 60f);
        // Half the screen width puts the tap in the middle of the line, not on the start handle
        // that the later test presses at a quarter width.
        float x = ScreenUtil.getScreenWidth(time) / 2f;
        long now = SystemClock.uptimeMillis();
        line.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down event at the same point, so the view sees a tap
        // and not a drag.
        line.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        line.draw(frame);
        AppDriver.idle();
    }

    /** Calendar, its items, the first row of a tab ("dcl" to handle, "wfq" created by me): the detail it opens. */
    private static Activity openItem(String tab) throws Exception {
        Activity home = AppDriver.launchToHome();
        home.findViewById(R.id.tab_bar_notify).performClick();
        Activity calendar = openCalendar(home, AppDriver.child(home, NotifyChatFragment.class));
        // Waits out the one-second tap guard after the handle button was just clicked.
        Thread.sleep(1100);
        calendar.findViewById(R.id.item).performClick();
        Activity items = AppDriver.openNext(calendar);
        RecyclerView[] rows = new RecyclerView[1];
        // Exactly one row is expected, because each test creates a single schedule or invitation.
        AppDriver.until(() -> (rows[0] = tabRows(items, HandleItemDclFragment.class, tab)) != null && rows[0].getChildCount() == 1);
        rows[0].getChildAt(0).performClick();
        return AppDriver.openNext(items);
    }

    /** The list of the tab page of the type whose argument param1 is tab, or null. */
    private static RecyclerView tabRows(Activity screen, Class<?> type, String tab) {
        // Pages are told apart by their "param1" argument. Pages whose view does not yet exist are
        // skipped, so callers poll until one is ready.
        for (androidx.fragment.app.Fragment page : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page) && tab.equals(page.getArguments().getString("param1")) && page.getView() != null) {
                return page.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    private static Activity openCalendar(Activity home, NotifyChatFragment chat) throws Exception {
        Thread.sleep(1100); // a second tap within a second is dropped
        // The messages tab's handle button is the way into the calendar screen.
        chat.getView().findViewById(R.id.handle).performClick();
        Activity calendar = AppDriver.openNext(home);
        assertTrue(calendar instanceof HandleActivity);
        return calendar;
    }

    /**
     * Taps a day of the month grid, which shows the current month as 42 days from the Sunday on or
     * before its first (so today and tomorrow are always on it).
     */
    private static void tapDay(CalendarView calendar, LocalDate day) {
        // getValue() % 7 turns Sunday (7) into 0, so subtracting it gives the Sunday on or before
        // the 1st. In a month whose 1st is a Wednesday (3), the grid starts 3 days earlier, and
        // the 10th is at index 12, which is row 1, column 5.
        LocalDate first = LocalDate.of(calendar.getCurYear(), calendar.getCurMonth(), 1);
        int index = (int) ChronoUnit.DAYS.between(first.minusDays(first.getDayOfWeek().getValue() % 7), day);
        // The month grid is the calendar's second child, and each of its children is one week row
        // of seven cells.
        ViewGroup grid = (ViewGroup) calendar.getChildAt(1);
        View cell = ((ViewGroup) grid.getChildAt(index / 7)).getChildAt(index % 7);
        // Checks that the cell found really shows the day's number before tapping it.
        assertEquals(String.valueOf(day.getDayOfMonth()), ((TextView) cell).getText().toString());
        cell.performClick();
        AppDriver.idle();
    }

    private void login() throws Exception {
        // The same organiser account is used in every test, so items created in one part of a test
        // appear under "wfq" in another.
        AppDriver.login(gateway, "13800000011", "周干部", "1", "450102198502021234");
    }

    /** "+" menu, then "new schedule". */
    private static Activity newSchedule(Activity home, NotifyChatFragment chat) throws Exception {
        chat.getView().findViewById(R.id.add).performClick();
        // The "+" button shows a popup window rather than a dialog, so it is found through the
        // application's latest popup.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.menu3).performClick();
        Activity create = AppDriver.openNext(home);
        assertTrue(create instanceof ProgramCreateActivity);
        return create;
    }

    /** Themes of the day's items, as the calendar's list holds them. */
    private static List<String> themes(Activity calendar) {
        List<String> themes = new ArrayList<>();
        RecyclerView list = calendar.findViewById(R.id.recyclerView);
        // Reads the adapter's data rather than the row views, so items not yet laid out still
        // count.
        for (HandleDayBean item : ((HandleAdapter) list.getAdapter()).getData()) {
            themes.add(item.getTheme());
        }
        return themes;
    }

    @Test
    public void aTapOnTheStartHandleWithoutMovingLeavesTheStartWhereItWas() throws Exception {
        // A room must exist for the room list to offer a building to open.
        routes.addRoom("行政中心", "3楼", "第一会议室", 20);
        login();
        Activity subscribe = newMeeting();
        subscribe.findViewById(R.id.selectRoomMeeting).performClick();
        Activity time = pickRoomAndDay(subscribe, LocalDate.now().plusDays(1));
        tap(time, 10, 0);
        // The start handle's left edge, on the 10:00 line: pressed and lifted in place.
        float x = ScreenUtil.getScreenWidth(time) / 4f;
        float y = ScreenUtil.dip2pxf(time, 6) + ScreenUtil.dip2pxf(time, 60) * 10;
        long now = SystemClock.uptimeMillis();
        MeetingView line = time.findViewById(R.id.timeChooseView);
        line.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        line.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.idle();
        time.findViewById(R.id.done).performClick();
        String start = shadowOf(time).getResultIntent().getStringExtra("startTime");
        // The start value ends in HHmm: characters 8 to 10 are the hour and the rest are the
        // minutes. A start ending in 1003 gives 603 minutes, which is 3 away from 600, so the
        // assert passes; up to 5 either way is allowed.
        int minutes = Integer.parseInt(start.substring(8, 10)) * 60 + Integer.parseInt(start.substring(10));
        assertTrue(start, Math.abs(minutes - 10 * 60) <= 5);
    }

    @Test
    public void aTapOnTheReminderOfAScheduleShowsTheReminder() throws Exception {
        login();
        Activity home = AppDriver.launchToHome();
        home.findViewById(R.id.tab_bar_notify).performClick();
        Activity create = newSchedule(home, AppDriver.child(home, NotifyChatFragment.class));
        ((TextView) create.findViewById(R.id.theme)).setText("季度工作会商");
        create.findViewById(R.id.done).performClick();
        AppDriver.until(create::isFinishing);

        Activity detail = openItem("wfq");
        // The reminder is expected as a dialog whose confirm button carries the "知道了" text.
        AppDriver.click(detail, R.id.alarm);
        AppDriver.until(() -> AppDriver.findText(detail, "知道了") != null);
        assertTrue("no reminder shown", AppDriver.findText(detail, "知道了") != null);
    }
}
