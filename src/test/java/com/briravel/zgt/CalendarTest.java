package com.briravel.zgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.entity.HandleDayBean;
import com.briravel.zgt.gateway.CalendarRoutes;
import com.briravel.zgt.gateway.GatewayServer;
import com.briravel.zgt.ui.fragment.NotifyChatFragment;
import com.briravel.zgt.ui.handle.HandleActivity;
import com.briravel.zgt.ui.handle.HandleAdapter;
import com.briravel.zgt.ui.handle.ProgramCreateActivity;
import com.iflytek.scmpframebase.utils.ScCode;
import com.iflytek.scmpframebase.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Schedules (issue 11): created from the messages tab's "+" menu and shown on their day in the calendar. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    private GatewayServer gateway;
    private CalendarRoutes routes;

    @Before
    public void start() throws Exception {
        gateway = AppDriver.startGateway();
        routes = CalendarRoutes.of(gateway);
    }

    @After
    public void stop() {
        MyApplication.myApplication.clearUserData();
        SpUtil.getInstance().removeKey(ScCode.LOGIN_TOKEN);
        SpUtil.getInstance().removeKey(ScCode.IM_TOKEN);
        gateway.stop();
    }

    @Test
    public void aScheduleCreatedFromThePlusMenuShowsOnItsDayInTheCalendar() throws Exception {
        login();
        Activity home = AppDriver.launchToHome();
        home.findViewById(R.id.tab_bar_notify).performClick();
        NotifyChatFragment chat = MessagesTest.child(home, NotifyChatFragment.class);

        Activity create = newSchedule(home, chat);
        ((TextView) create.findViewById(R.id.theme)).setText("季度工作会商");
        create.findViewById(R.id.done).performClick();
        MessagesTest.until(create::isFinishing);
        assertTrue(create.isFinishing());

        Thread.sleep(1100); // a second tap within a second is dropped
        chat.getView().findViewById(R.id.handle).performClick();
        Activity calendar = AppDriver.open(MessagesTest.next(home));
        assertTrue(calendar instanceof HandleActivity);
        MessagesTest.until(() -> !themes(calendar).isEmpty());
        assertEquals(List.of("季度工作会商"), themes(calendar));
    }

    @Test
    public void aScheduleWithoutAThemeIsRefused() throws Exception {
        login();
        Activity home = AppDriver.launchToHome();
        home.findViewById(R.id.tab_bar_notify).performClick();
        NotifyChatFragment chat = MessagesTest.child(home, NotifyChatFragment.class);

        Activity create = newSchedule(home, chat);
        create.findViewById(R.id.done).performClick();
        AppDriver.idle();
        assertFalse(create.isFinishing());
        assertTrue(MessagesTest.text(ShadowToast.getLatestToast().getView()).contains("请输入日程主题"));
        assertTrue(routes.themes().isEmpty());
    }

    private void login() throws Exception {
        MessagesTest.login(gateway, "13800000011", "周干部", "1", "450102198502021234");
    }

    /** "+" menu, then "new schedule". */
    private static Activity newSchedule(Activity home, NotifyChatFragment chat) throws Exception {
        chat.getView().findViewById(R.id.add).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.menu3).performClick();
        Activity create = AppDriver.open(MessagesTest.next(home));
        assertTrue(create instanceof ProgramCreateActivity);
        return create;
    }

    /** Themes of the day's items, as the calendar's list holds them. */
    private static List<String> themes(Activity calendar) {
        List<String> themes = new ArrayList<>();
        RecyclerView list = calendar.findViewById(R.id.recyclerView);
        for (HandleDayBean item : ((HandleAdapter) list.getAdapter()).getData()) {
            themes.add(item.getTheme());
        }
        return themes;
    }
}
