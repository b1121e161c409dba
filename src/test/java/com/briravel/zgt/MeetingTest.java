package com.briravel.zgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.briravel.zgt.gateway.GatewayServer;
import com.briravel.zgt.ui.activity.CloudMeetingActivity;
import com.briravel.zgt.ui.activity.CreateMeetingActivity;
import com.briravel.zgt.ui.fragment.NotifyChatFragment;
import com.briravel.zgt.utils.SysCode;
import com.iflytek.scmpframebase.utils.ScCode;
import com.iflytek.scmpframebase.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Video meetings (ui job 18): reached from the notify tab's meeting button. */
@RunWith(RobolectricTestRunner.class)
public class MeetingTest {

    private GatewayServer gateway;

    @Before
    public void startGateway() throws Exception {
        gateway = AppDriver.startGateway();
    }

    @After
    public void stopGateway() {
        gateway.stop();
    }

    @Test
    public void joiningAWrongMeetingNumberIsRefused() throws Exception {
        Activity join = openCreateMeeting(0);
        AppDriver.await(() -> text(join, R.id.idContent).length() > 0);

        enterAndJoin(join, "12a45", "123456");
        assertEquals("请输入正确的会议ID", lastToast());

        Thread.sleep(600);
        enterAndJoin(join, "987654321", "123456");
        AppDriver.await(() -> "会议不存在或已结束".equals(lastToast()));
        assertEquals("会议不存在或已结束", lastToast());
    }

    /** Home, notify tab, meeting button, then the cloud-meeting entry at the given position (0 join, 1 quick meeting). */
    static Activity openCreateMeeting(int entry) throws Exception {
        SpUtil.getInstance().encode(SysCode.USER_role, "1");
        SpUtil.getInstance().encode(SysCode.USER_name, "张三");
        SpUtil.getInstance().encode(ScCode.LOGIN_TOKEN, "meeting-user-token");
        FragmentActivity home = (FragmentActivity) AppDriver.launchToHome();
        NotifyChatFragment chat = find(home.getSupportFragmentManager(), NotifyChatFragment.class);
        assertNotNull("notify tab shows no chat page", chat);
        chat.requireView().findViewById(R.id.meeting).performClick();
        Activity cloud = AppDriver.follow(home, CloudMeetingActivity.class);
        // The entry grid lays out no rows under Robolectric: a tap on an entry is its item click.
        BaseQuickAdapter<?, ?> entries = (BaseQuickAdapter<?, ?>) ((RecyclerView) cloud.findViewById(R.id.topRecyclerView)).getAdapter();
        entries.getOnItemClickListener().onItemClick(entries, null, entry);
        return AppDriver.follow(cloud, CreateMeetingActivity.class);
    }

    private static void enterAndJoin(Activity join, String number, String password) {
        ((EditText) join.findViewById(R.id.joinIdContent)).setText(number);
        ((EditText) join.findViewById(R.id.joinPwdContent)).setText(password);
        join.findViewById(R.id.btn).performClick();
        AppDriver.idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast() : firstText(toast.getView());
    }

    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
