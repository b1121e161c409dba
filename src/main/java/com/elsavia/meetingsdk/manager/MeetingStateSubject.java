/*
 * Broadcasts meeting status changes to MeetingStateListener objects through one shared instance.
 * Callers attach listeners, notifyObservers passes each status and code to every attached
 * listener, and detach removes them.
 */
package com.elsavia.meetingsdk.manager;

import com.elsavia.common.interfaces.MeetingStatus;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.meetingsdk.interfaces.MeetingStateListener;

import java.util.ArrayList;
import java.util.List;

public class MeetingStateSubject {
    private static final String TAG = MeetingStateSubject.class.getSimpleName();
    private static MeetingStateSubject instance;
    /**
     * Plain ArrayList with no locking of its own; duplicates are allowed.
     */
    private List<MeetingStateListener> list = new ArrayList<>();

    private MeetingStateSubject() {
    }

    public static synchronized MeetingStateSubject getInstance() {
        if (instance == null) {
            synchronized (MeetingStateSubject.class) {
                if (instance == null) {
                    instance = new MeetingStateSubject();
                }
            }
        }
        return instance;
    }

    /**
     * No duplicate check: attaching the same listener twice makes it receive each notification
     * twice.
     */
    public void attach(MeetingStateListener observer) {
        list.add(observer);
        DebugLog.e(TAG, "attach: " + list.size());
    }

    /**
     * List.remove drops only the first matching entry and does nothing when the listener is
     * absent, so a listener attached twice needs two detach calls.
     */
    public void detach(MeetingStateListener observer) {
        list.remove(observer);
        DebugLog.e(TAG, "attach: " + list.size());
    }


    /**
     * Listeners run in attach order on the caller's thread; one may detach itself inside
     * meetingStatus, since the loop runs over a copy of the list.
     */
    public void notifyObservers(MeetingStatus status,int code) {
        for (MeetingStateListener observer : new ArrayList<>(list)) {
            observer.meetingStatus(status,code);
        }
    }
}
