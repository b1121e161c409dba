// Stand-in for Haitai SKF API of the Bluetooth UKey (device, native library): no key device is present here, so calls answer the SKF "device removed" code.
package com.haitaichina.mctk.api;

import java.nio.ByteBuffer;

public class SKFAPI {
    /** SKF error code SAR_DEVICE_REMOVED. */
    private static final int SAR_DEVICE_REMOVED = 0x0A000023;

    public static final SKFAPI INSTANCE = new SKFAPI();

    private SKFAPI() {
    }

    public int SKF_SetBluetoothMac(ByteBuffer mac, int length) {
        return SAR_DEVICE_REMOVED;
    }
}
