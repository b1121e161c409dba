// Stand-in for Umeng/Agoo vendor push channel (closed vendor SDK): receiver of Meizu push broadcasts; no Meizu push service sends any here, so it ignores what it gets.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
