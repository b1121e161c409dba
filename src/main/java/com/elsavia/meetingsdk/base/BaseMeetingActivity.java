/*
 * Sets up the common meeting screen. onCreate styles the window, keeps the screen on and loads the
 * meeting layout, then registers the activity and starts MonitorService. onDestroy clears the
 * stored meeting info, stops the service and unregisters the activity. The static start method
 * stores the meeting parameters in MeetingOperationStatus, empties the attendee and chat managers
 * and drops the shared IXRTCMeetingImpl instance. It then launches IflyMeetingActivity.
 */
package com.elsavia.meetingsdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.utils.ElsaviaActivityManagers;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.conference.impl.IXRTCMeetingImpl;
import com.elsavia.meetingsdk.manager.AttendeeManager;
import com.elsavia.meetingsdk.manager.ChatManager;
import com.elsavia.meetingsdk.service.MonitorService;
import com.elsavia.meetingsdk.view.activity.IflyMeetingActivity;

import java.lang.ref.WeakReference;

/**
 * Base for meeting screens. It registers with ElsaviaActivityManagers through a weak reference and
 * keeps MonitorService in the foreground while the activity is alive.
 */
public class BaseMeetingActivity extends FragmentActivity {
    /**
     * Kept so that onDestroy hands removeActivity the same WeakReference instance that onCreate
     * registered.
     */
    protected WeakReference<Activity> weakReference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds
        // itself, so this flag has to be set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.ifly_meeting_page_status_bar));
        // Stops the display from timing out for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ifly_activity_iflymeeting);
        window.setFormat(PixelFormat.TRANSLUCENT);
        weakReference = new WeakReference<>(this);
        ElsaviaActivityManagers.addActivity(weakReference);
        startMonitorService();
    }

    public static void start(Context context, String url, String meetingId, String localPmi, String password,
                             String userName, String id, String token, String sessionId, boolean micOpened,
                             boolean cameraOpened, int role, String title, int sdkAppId, String roomId, String accessIp, String accessPort) {
        MeetingOperationStatus.updateMeetingInfo(url, meetingId, localPmi, password, userName, id, token,
                sessionId, micOpened, cameraOpened, role, title, roomId, accessIp, accessPort);
        AttendeeManager.getInstance().clear();
        ChatManager.getInstance().clear();
        // These resets run before the Intent is fired, so the new screen starts from the freshly
        // stored meeting info with empty attendee and chat lists.
        IXRTCMeetingImpl.destroySharedInstance();
        Intent intent = new Intent(context, IflyMeetingActivity.class);
        // Starting an activity from the application context, which is not an Activity, requires
        // FLAG_ACTIVITY_NEW_TASK or Android throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        MeetingOperationStatus.cleanMeetingInfo();
        stopMonitorService();
        ElsaviaActivityManagers.removeActivity(weakReference);
    }

    /**
     * Stays null until startMonitorService runs, which is why stopMonitorService checks it before
     * stopping.
     */
    private Intent mMonitorService;

    private void startMonitorService() {
        mMonitorService = new Intent(this, MonitorService.class);
        startForegroundService(mMonitorService);
    }

    private void stopMonitorService() {
        if (mMonitorService != null) {
            stopService(mMonitorService);
        }
    }

}
