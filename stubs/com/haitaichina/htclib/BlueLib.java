// Stand-in for Haitai Bluetooth UKey library (device): Bluetooth set-up for the key; no key device is present here.
package com.haitaichina.htclib;

import android.app.Activity;

public class BlueLib {
    public static void initBle(Activity activity) {
    }
}
