/*
 * Logs the title of each Rong push notification when it arrives and again when it is clicked, and
 * returns false from both callbacks without doing anything else.
 */
package com.briravel.zgt.Receiver;

import android.content.Context;
import android.util.Log;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class MyPushMessageReceiver extends PushMessageReceiver {

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message) {
        Log.d("push===>1",message.getPushTitle());
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message) {
        Log.d("push===>2",message.getPushTitle());
        return false;
    }


}
