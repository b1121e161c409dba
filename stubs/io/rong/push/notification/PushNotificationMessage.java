// Stand-in for the IM SDK io.rong (closed vendor SDK): a push notification's data.
package io.rong.push.notification;

public class PushNotificationMessage {
    private String pushTitle;

    public String getPushTitle() {
        return pushTitle;
    }
}
