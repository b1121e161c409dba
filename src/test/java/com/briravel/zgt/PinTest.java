/*
 * Robolectric tests that drive the app's pin notice screens against an in-process gateway, seeding
 * orgs and contacts through MessageRoutes and checking server-side read and receipt state through
 * PinRoutes. Each test usually seeds a sender with contacts, sends a pin through the UI with
 * sendPin or writePin, then logs in as another user and taps the pin entry again on the same home
 * activity and chat fragment without relaunching. openPins and openFirst reach the pin list and
 * its rows. Every wait polls through AppDriver.until. A fresh gateway is started before each test,
 * and it is logged out and stopped after.
 */
package com.briravel.zgt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.gateway.GatewayServer;
import com.briravel.zgt.gateway.MessageRoutes;
import com.briravel.zgt.gateway.PinRoutes;
import com.briravel.zgt.ui.fragment.NotifyChatFragment;
import com.briravel.zgt.ui.pin.PinCheckReceiveActivity;
import com.briravel.zgt.ui.pin.PinDetailReceiveActivity;
import com.briravel.zgt.ui.pin.PinFileAdapter;
import com.briravel.zgt.ui.pin.PinFragment;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Pin notices: sent from the messages tab to chosen people, read and receipted by them, receipts seen by the sender. */
@RunWith(RobolectricTestRunner.class)
public class PinTest {

    /**
     * Created anew in start for each test and stopped in stop, so no test sees another's data.
     */
    private GatewayServer gateway;
    /**
     * Address book routes: orgs, contacts and the phone and IM ids that login and recent use.
     */
    private MessageRoutes book;
    /**
     * Reads the gateway's pin state, such as whether an IM id has read or receipted the pin.
     */
    private PinRoutes pins;

    @Before
    public void start() throws Exception {
        // The gateway must exist before the route helpers, since both are bound to this instance.
        gateway = AppDriver.startGateway();
        book = MessageRoutes.of(gateway);
        pins = PinRoutes.of(gateway);
    }

    @After
    public void stop() {
        // Logout runs before the gateway is stopped.
        AppDriver.logOut();
        AppDriver.stop(gateway);
    }

    @Test
    public void aPinSentToTwoPeopleShowsWhoHasReceipted() throws Exception {
        // Leaves 赵主任 logged in with exactly two recent contacts, which sendPin ticks as receivers.
        senderWithTwoContacts();

        Activity home = AppDriver.launchToHome();
        NotifyChatFragment chat = sendPin(home, "请于周五前报送材料", null);

        // 王建国 opens it from his received list and sends his receipt
        AppDriver.login(gateway, "13900000002", "王建国", "1", "450102199202021234");
        // The login switches user while home and chat stay the same objects, so openPins taps the
        // pin entry again as 王建国.
        Activity hisPins = openPins(home, chat);
        // tab2 shows received pins; its PinFragment carries param1 "sdd", which openFirst matches.
        hisPins.findViewById(R.id.tab2).performClick();
        Activity detail = openFirst(hisPins, "sdd");
        assertTrue(detail instanceof PinDetailReceiveActivity);
        AppDriver.until(() -> shows(detail, "请于周五前报送材料")); // the button is there before the pin has loaded
        assertTrue(shows(detail, "请于周五前报送材料"));
        detail.findViewById(R.id.huizhi).performClick();
        // The receipt click closes the detail screen, so the wait on isFinishing comes before the
        // server check.
        AppDriver.until(detail::isFinishing);
        assertTrue(pins.hasReceipted("im13900000002"));

        // the sender sees one receipt of two: 王建国 receipted, 陈晓 not yet
        AppDriver.login(gateway, "13800000021", "赵主任", "1", "450102197001011234");
        Activity myPins = openPins(home, chat);
        // tab3 lists sent pins, whose page has param1 "fcd".
        myPins.findViewById(R.id.tab3).performClick();
        Activity sent = openFirst(myPins, "fcd");
        // The suffix counts receipted receivers over all receivers: one of the two ticked in
        // sendPin, so "(1/2)".
        AppDriver.until(() -> ((TextView) sent.findViewById(R.id.checkReceive)).getText().toString().endsWith("(1/2)"));
        assertEquals("查看回执详情(1/2)", ((TextView) sent.findViewById(R.id.checkReceive)).getText().toString());
        sent.findViewById(R.id.checkReceive).performClick();
        Activity receipts = AppDriver.openNext(sent);
        // The receipt groups load after the screen opens; groups is empty until then.
        AppDriver.until(() -> !groups(receipts).isEmpty());
        // Each entry is a group title, ": ", then the member names joined by 、, as built in
        // groups.
        assertEquals(List.of("已回执（1）: 王建国", "未回执（1）: 陈晓"), groups(receipts));
    }

    @Test
    public void openingAReceivedPinReportsItRead() throws Exception {
        senderWithTwoContacts();
        Activity home = AppDriver.launchToHome();
        NotifyChatFragment chat = sendPin(home, "请于周五前报送材料", null);

        // 王建国 sees one unread pin, opens it and goes back without a receipt
        AppDriver.login(gateway, "13900000002", "王建国", "1", "450102199202021234");
        Activity hisPins = openPins(home, chat);
        // The red badge carries the unread count and is hidden once nothing is unread.
        TextView unread = hisPins.findViewById(R.id.red);
        AppDriver.until(unread::isShown);
        assertEquals("1", unread.getText().toString());
        hisPins.findViewById(R.id.tab2).performClick();
        Activity detail = openFirst(hisPins, "sdd");
        // Pausing the list by hand and resuming it after back reproduces returning to it from the
        // detail screen; the badge check below depends on that resume.
        instrumentation().callActivityOnPause(hisPins);
        // Both conditions are polled because the content loads and the read report reaches the
        // gateway separately.
        AppDriver.until(() -> shows(detail, "请于周五前报送材料") && pins.hasRead("im13900000002"));
        assertTrue(pins.hasRead("im13900000002"));
        detail.findViewById(R.id.app_back).performClick();
        assertTrue(detail.isFinishing());
        instrumentation().callActivityOnResume(hisPins);
        AppDriver.until(() -> !unread.isShown());
        assertFalse(unread.isShown());
        // Opening and backing out reports the pin read, but a receipt still needs the huizhi
        // button.
        assertFalse(pins.hasReceipted("im13900000002"));
    }

    @Test
    public void aPictureAttachedToAPinShowsInTheReceiversDetail() throws Exception {
        senderWithTwoContacts();
        // A 40×30 solid red PNG written to the app cache stands as the album picture.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "材料清单.png");
        Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity home = AppDriver.launchToHome();
        NotifyChatFragment chat = sendPin(home, "请核对附件中的材料", picture);

        AppDriver.login(gateway, "13900000002", "王建国", "1", "450102199202021234");
        Activity hisPins = openPins(home, chat);
        hisPins.findViewById(R.id.tab2).performClick();
        Activity detail = openFirst(hisPins, "sdd");
        RecyclerView files = detail.findViewById(R.id.recyclerViewFile);
        // The attachment list fills after the pin loads; one row means the one uploaded picture.
        AppDriver.until(() -> files.getAdapter().getItemCount() == 1);
        String url = ((PinFileAdapter) files.getAdapter()).getData().get(0).getAnnexUrl();
        // The file host serves the picture as it was uploaded.
        try (InputStream in = new URL(url).openStream()) {
            // A non-empty file keeps the byte comparison from passing on two empty arrays.
            assertTrue(picture.length() > 0);
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void aPictureRemovedAfterAFailedSendIsNotSent() throws Exception {
        senderWithTwoContacts();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "材料清单.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gateway is busy once, then saves as before.
        java.lang.reflect.Field handlers = GatewayServer.class.getDeclaredField("handlers");
        handlers.setAccessible(true);
        GatewayServer.Handler save = ((Map<String, GatewayServer.Handler>) handlers.get(gateway)).get("/pin-rest/pin/savePinInfo");
        List<String> sent = new ArrayList<>();
        // Every save body is recorded. The first call sees size 1 and gets a "500" failure; the
        // second sees size 2 and goes to the saved handler.
        gateway.register("/pin-rest/pin/savePinInfo", call -> {
            sent.add(call.body);
            return sent.size() == 1 ? GatewayServer.fail("500", "系统繁忙") : save.handle(call);
        });
        Activity home = AppDriver.launchToHome();
        home.findViewById(R.id.tab_bar_notify).performClick();
        Activity create = writePin(home, AppDriver.child(home, NotifyChatFragment.class), "请核对材料", picture);
        create.findViewById(R.id.done).performClick();
        // On the failed save the app shows "请稍后再试" and keeps the create screen open with its
        // attachment.
        AppDriver.until(() -> "请稍后再试".equals(AppDriver.toast()));
        assertFalse(create.isFinishing());

        RecyclerView files = create.findViewById(R.id.recyclerView);
        // The close button on the first attachment row removes the picture before the retry.
        files.getChildAt(0).findViewById(R.id.close).performClick();
        AppDriver.until(() -> files.getAdapter().getItemCount() == 0);
        create.findViewById(R.id.done).performClick();
        AppDriver.until(create::isFinishing);
        assertTrue(create.isFinishing());
        // sent.get(1) is the retried request body; it is also the failure message, and it must
        // have no "annexs" key.
        assertFalse(sent.get(1), sent.get(1).contains("annexs"));
    }

    @Test
    public void aMessageLeftOnASentPinShowsInItsDetail() throws Exception {
        senderWithTwoContacts();
        Activity home = AppDriver.launchToHome();
        NotifyChatFragment chat = sendPin(home, "请于周五前报送材料", null);
        Activity myPins = openPins(home, chat);
        myPins.findViewById(R.id.tab3).performClick();
        Activity sent = openFirst(myPins, "fcd");
        // A sent pin with no messages shows "暂无留言" once its detail has loaded.
        AppDriver.until(() -> shows(sent, "暂无留言"));

        // Sending with an empty box only shows the "请输入留言内容" toast.
        sent.findViewById(R.id.sendLeave).performClick();
        assertTrue(AppDriver.text(ShadowToast.getLatestToast().getView()).contains("请输入留言内容"));
        ((TextView) sent.findViewById(R.id.editLeave)).setText("材料模板见附件");
        sent.findViewById(R.id.sendLeave).performClick();
        // After the message is sent, the count reads "1条留言" and the text appears in the list.
        AppDriver.until(() -> shows(sent, "1条留言"));
        assertTrue(shows(sent, "材料模板见附件"));
    }

    @Test
    public void aPinWithoutReceiversIsRefused() throws Exception {
        // No contacts are seeded here, so no receivers can be picked.
        AppDriver.login(gateway, "13800000021", "赵主任", "1", "450102197001011234");
        Activity home = AppDriver.launchToHome();
        home.findViewById(R.id.tab_bar_notify).performClick();
        Activity pinHome = openPins(home, AppDriver.child(home, NotifyChatFragment.class));
        // Waits over a second before the "+" tap, as writePin does.
        Thread.sleep(1100);
        pinHome.findViewById(R.id.add_program).performClick();
        Activity create = AppDriver.openNext(pinHome);
        ((TextView) create.findViewById(R.id.theme)).setText("请于周五前报送材料");
        create.findViewById(R.id.done).performClick();
        // One idle pass is enough; the screen must still be open, with the toast naming the
        // missing receivers.
        AppDriver.idle();
        assertFalse(create.isFinishing());
        assertTrue(AppDriver.text(ShadowToast.getLatestToast().getView()).contains("接收人不能为空"));
    }

    /** 赵主任 logged in, with 王建国 and 陈晓 among his recent contacts. */
    private void senderWithTwoContacts() throws Exception {
        // addOrg returns the org id that addContact files each contact under.
        String org = book.addOrg("自治区大数据发展局", null);
        book.addContact(org, "王建国", "im13900000002", "13900000002");
        book.addContact(org, "陈晓", "im13900000003", "13900000003");
        AppDriver.login(gateway, "13800000021", "赵主任", "1", "450102197001011234");
        // Marks both as recent so they appear in the picker's near list, which writePin expects to
        // hold two rows.
        recent("im13900000003");
        recent("im13900000002");
    }

    /** Messages tab, pin screen, "+", both recent contacts ticked as receivers, the text, the picture (if any) from the album, "done". */
    private static NotifyChatFragment sendPin(Activity home, String content, File picture) throws Exception {
        // Selecting the messages tab makes NotifyChatFragment a child of home, which
        // AppDriver.child then finds.
        home.findViewById(R.id.tab_bar_notify).performClick();
        NotifyChatFragment chat = AppDriver.child(home, NotifyChatFragment.class);
        Activity create = writePin(home, chat, content, picture);
        create.findViewById(R.id.done).performClick();
        // The create screen finishes only after a save succeeds, so this wait confirms the send.
        AppDriver.until(create::isFinishing);
        assertTrue(create.isFinishing());
        return chat;
    }

    /** As sendPin, up to "done": the pin screen's new pin, written. */
    private static Activity writePin(Activity home, NotifyChatFragment chat, String content, File picture) throws Exception {
        Activity pinHome = openPins(home, chat);
        // Over a second passes between the pin entry tap and the "+" tap.
        Thread.sleep(1100);
        pinHome.findViewById(R.id.add_program).performClick();
        Activity create = AppDriver.openNext(pinHome);

        // receivers: the picker of recent contacts, both ticked
        create.findViewById(R.id.addPeople).performClick();
        // next gives the intent the click started, open launches it, and deliver later returns its
        // result to the starter.
        Intent toPeople = AppDriver.next(create);
        Activity people = AppDriver.open(toPeople);
        people.findViewById(R.id.add).performClick();
        Intent toPicker = AppDriver.next(people);
        Activity picker = AppDriver.open(toPicker);
        RecyclerView near = picker.findViewById(R.id.address_add_near);
        // Both recent contacts must be bound before any is ticked.
        AppDriver.until(() -> near.getChildCount() == 2);
        near.getChildAt(0).findViewById(R.id.item).performClick();
        // After the first tick the list can rebind, so the second child is clicked only once it
        // again sits at adapter position 1.
        AppDriver.until(() -> near.getChildCount() == 2 && near.getChildAdapterPosition(near.getChildAt(1)) == 1);
        near.getChildAt(1).findViewById(R.id.item).performClick();
        picker.findViewById(R.id.btn_add).performClick();
        // Results go back innermost first: picker to people, then people to create.
        AppDriver.deliver(people, toPicker, picker);
        people.findViewById(R.id.done).performClick();
        AppDriver.deliver(create, toPeople, people);

        // Tapping the theme opens a separate text screen whose content returns through deliver.
        create.findViewById(R.id.theme).performClick();
        Intent toText = AppDriver.next(create);
        Activity text = AppDriver.open(toText);
        ((TextView) text.findViewById(R.id.content)).setText(content);
        text.findViewById(R.id.done).performClick();
        AppDriver.deliver(create, toText, text);
        // With no picture, the attachment steps are skipped and the pin goes with text only.
        if (picture != null) {
            Thread.sleep(600);
            create.findViewById(R.id.addFile).performClick();
            AppDriver.idle();
            ((FragmentActivity) create).getSupportFragmentManager().findFragmentByTag("BottomDialog")
                    .requireView().findViewById(R.id.picture).performClick();
            // The album result is faked: a LocalMedia with the file's path is sent back as
            // RESULT_OK for the intent the option started.
            LocalMedia media = new LocalMedia();
            media.setPath(picture.getPath());
            shadowOf(create).receiveResult(AppDriver.next(create), Activity.RESULT_OK,
                    PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
            RecyclerView files = create.findViewById(R.id.recyclerView);
            // One row in the attachment list shows the picture was accepted.
            AppDriver.until(() -> files.getAdapter().getItemCount() == 1);
        }
        return create;
    }

    /** Adds a contact (IM id) to the user's recent contacts, as opening a chat with them does. */
    private static void recent(String imId) throws Exception {
        // The call carries the logged-in user's token; isFlag must be true for the contact to
        // count as recent.
        assertTrue(AppDriver.request("/addressBook/addLinkUser",
                Map.of("id", imId, "token", MyApplication.myApplication.getToken())).isFlag());
    }

    private static boolean shows(Activity screen, String text) {
        // Searches all text under the window's decor view, so it also matches text inside lists.
        return AppDriver.text(screen.getWindow().getDecorView()).contains(text);
    }

    private static android.app.Instrumentation instrumentation() {
        // Robolectric's activity thread supplies the instrumentation used to pause and resume
        // screens by hand.
        return ((android.app.ActivityThread) org.robolectric.RuntimeEnvironment.getActivityThread()).getInstrumentation();
    }

    private static Activity openPins(Activity home, NotifyChatFragment chat) throws Exception {
        Thread.sleep(1100); // a second tap within a second is dropped
        chat.getView().findViewById(R.id.pin).performClick();
        // openNext launches the activity that the chat fragment's tap started from home.
        return AppDriver.openNext(home);
    }

    /** Opens the first row of a pin tab ("qb", "sdd", "fcd"). */
    private static Activity openFirst(Activity pinHome, String tab) throws Exception {
        // A one-element array lets the polling lambda keep the list it found.
        RecyclerView[] list = new RecyclerView[1];
        // rows returns null until the tab's page exists and has a view, so the wait also covers
        // page creation.
        AppDriver.until(() -> (list[0] = rows(pinHome, tab)) != null && list[0].getChildCount() > 0);
        list[0].getChildAt(0).performClick();
        return AppDriver.openNext(pinHome);
    }

    private static RecyclerView rows(Activity pinHome, String tab) {
        for (Fragment page : ((FragmentActivity) pinHome).getSupportFragmentManager().getFragments()) {
            // Pages are matched by their param1 argument, and only once their view is created.
            if (page instanceof PinFragment && tab.equals(page.getArguments().getString("param1")) && page.getView() != null) {
                return page.getView().findViewById(R.id.recyclerView);
            }
        }
        // Null means no matching page yet, which openFirst treats as still waiting.
        return null;
    }

    /** "title: names" of each receipt group. */
    private static List<String> groups(Activity receipts) {
        List<String> groups = new ArrayList<>();
        RecyclerView list = receipts.findViewById(R.id.recyclerViewOption);
        // FirstNode items are the group headers; other node types in the flat data are skipped.
        for (BaseNode node : ((PinCheckReceiveActivity.OptionAdapter) list.getAdapter()).getData()) {
            if (node instanceof PinCheckReceiveActivity.FirstNode) {
                List<String> names = new ArrayList<>();
                for (BaseNode child : node.getChildNode()) {
                    // The children of each header are SecondNode items whose titles are the
                    // people's names.
                    names.add(((PinCheckReceiveActivity.SecondNode) child).getTitle());
                }
                groups.add(((PinCheckReceiveActivity.FirstNode) node).getTitle() + ": " + String.join("、", names));
            }
        }
        return groups;
    }

    @Test
    public void twoReceiversAddedToASentPinAreListedAndEachFindsThePin() throws Exception {
        senderWithTwoContacts();
        Activity home = AppDriver.launchToHome();
        NotifyChatFragment chat = sendPin(home, "请于周五前报送材料", null);
        // The second org and its two contacts are added after the pin was sent, so they are not
        // yet receivers.
        String office = book.addOrg("自治区办公厅", null);
        book.addContact(office, "刘洋", "im13900000004", "13900000004");
        book.addContact(office, "黄丽", "im13900000005", "13900000005");
        recent("im13900000004");
        recent("im13900000005");

        // the sent pin's 接收人 row: the "+" after the two receivers, then the two new people ticked
        Activity myPins = openPins(home, chat);
        myPins.findViewById(R.id.tab3).performClick();
        Activity sent = openFirst(myPins, "fcd");
        // The detail shows the receiver count, "（2人）" for the two ticked in sendPin.
        AppDriver.until(() -> shows(sent, "（2人）"));
        RecyclerView receivers = sent.findViewById(R.id.recyclerViewAccept);
        AppDriver.until(() -> AppDriver.findText(receivers, "+") != null); // no swipe: drawn beside the two
        android.view.View plus = AppDriver.findText(receivers, "+");
        assertTrue("the \"+\" is not drawn in the row", plus != null && AppDriver.findText(receivers, "陈晓") != null);
        int[] list = new int[2];
        int[] at = new int[2];
        receivers.getLocationInWindow(list);
        plus.getLocationInWindow(at);
        // Compares window x positions. With the row at 0 and width 1080, a "+" at 1000 with width
        // 60 ends at 1060, which is within the row.
        assertTrue("the \"+\" is past the row's right edge", at[0] + plus.getWidth() <= list[0] + receivers.getWidth());
        // AppDriver.tap is used on the "+" itself, found by its text.
        AppDriver.tap(plus);
        Intent toPicker = AppDriver.next(sent);
        Activity picker = AppDriver.open(toPicker);
        RecyclerView near = picker.findViewById(R.id.address_add_near);
        // Each name is found by its text wherever it sits in the list, not by row index.
        for (String name : List.of("刘洋", "黄丽")) {
            AppDriver.until(() -> AppDriver.findText(near, name) != null);
            android.view.View row = AppDriver.findText(near, name);
            // Climbs from the matched text view to the list's direct child, which holds the item
            // checkbox.
            while (row.getParent() != near) {
                row = (android.view.View) row.getParent();
            }
            row.findViewById(R.id.item).performClick();
            AppDriver.idle();
        }
        picker.findViewById(R.id.btn_add).performClick();
        AppDriver.deliver(sent, toPicker, picker);
        // Adding the two new people raises the count to "（4人）".
        AppDriver.until(() -> shows(sent, "（4人）"));
        assertTrue(shows(sent, "（4人）"));

        // each new receiver finds the pin among those received
        for (String phone : List.of("13900000004", "13900000005")) {
            // Name and id are built from the phone: "13900000004" gives 接收人04 and
            // 450102199202020004.
            AppDriver.login(gateway, phone, "接收人" + phone.substring(9), "1", "45010219920202" + phone.substring(7));
            Activity hisPins = openPins(home, chat);
            hisPins.findViewById(R.id.tab2).performClick();
            Activity detail = openFirst(hisPins, "sdd");
            AppDriver.until(() -> shows(detail, "请于周五前报送材料"));
            assertTrue(shows(detail, "请于周五前报送材料"));
        }
    }
}
