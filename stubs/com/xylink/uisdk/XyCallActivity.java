// Stand-in for XYLink (ainemo) video meeting SDK (closed vendor SDK): the SDK's in-call screen; with no meeting engine here it closes at once.
package com.xylink.uisdk;

import android.app.Activity;
import android.os.Bundle;

public class XyCallActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
