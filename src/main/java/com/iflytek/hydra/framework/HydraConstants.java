package com.iflytek.hydra.framework;

import android.os.Environment;
import android.view.KeyEvent;

/**
 * Shared constants: the framework's directory on external storage and the key names pages use
 * with BasePlugin.bindButton/unbindButton.
 */
public class HydraConstants {

    /**
     * Root directory for files the plugins write (ends with a separator).
     */
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/hydra/";

    private static final String[] KEY_NAMES = {
            "back", "menu", "home", "search", "volumeUp", "volumeDown"
    };

    private static final int[] KEY_CODES = {
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_SEARCH,
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN
    };

    private HydraConstants() {
    }

    /**
     * @return the key code for a page key name (case ignored), or KeyEvent.KEYCODE_UNKNOWN.
     */
    public static int getKeyCode(String keyName) {
        for (int i = 0; i < KEY_NAMES.length; i++) {
            if (KEY_NAMES[i].equalsIgnoreCase(keyName)) {
                return KEY_CODES[i];
            }
        }
        return KeyEvent.KEYCODE_UNKNOWN;
    }

    /**
     * @return the page key name for a key code, or "" for a key pages cannot bind.
     */
    public static String getKeyStr(int keyCode) {
        for (int i = 0; i < KEY_CODES.length; i++) {
            if (KEY_CODES[i] == keyCode) {
                return KEY_NAMES[i];
            }
        }
        return "";
    }
}
