package com.elsavia.meetingsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.elsavia.common.utils.DebugLog;

public final class CoolVideoSetting {

    private static final String PACKAGE_NAME = "com.iflytek.coolvideo";

    public static final String IX_USER_INFO = PACKAGE_NAME + "IX_USER_INFO";
    public static final String IX_CONFERENCE_INFO = PACKAGE_NAME + "IX_CONFERENCE_INFO";
    public static final String IFV_MEETING_SERVER_URL = PACKAGE_NAME + "IFV_MEETING_SERVER_URL";
    public static final String IFV_MEETING_SERVER_IP = PACKAGE_NAME + "IFV_MEETING_SERVER_IP";
    public static final String IFV_MEETING_SERVER_PORT = PACKAGE_NAME + "IFV_MEETING_SERVER_PORT";
    public static final String IFV_VER_UPDATE_CONFIG = PACKAGE_NAME + "IFV_VER_UPDATE_CONFIG";

    private static final String TAG = "IFVPlayerSetting";
    private static final String FLYSETTING = PACKAGE_NAME + "FLYSETTING";
    private static CoolVideoSetting mInstance;
    private SharedPreferences mSharedPref;
    private SharedPreferences.Editor mEditor;

    private CoolVideoSetting(Context context) {
        mSharedPref = context.getSharedPreferences(FLYSETTING, Context.MODE_PRIVATE);
        mEditor = mSharedPref.edit();
    }

    public static synchronized void createInstance(Context context) {
        mInstance = new CoolVideoSetting(context.getApplicationContext());
    }

    public static CoolVideoSetting getInstance() {
        return mInstance;
    }

    public int getSetting(String name) {
        int result = 0;
        try {
            result = mSharedPref.getInt(name, 0);
        } catch (Exception e) {
            DebugLog.e(TAG, "getSetting(" + name + ")" + e.toString());
        }

        return result;
    }

    public int getSetting(String name, int defValue) {
        if (mSharedPref.contains(name)) {
            try {
                return mSharedPref.getInt(name, defValue);
            } catch (Exception e) {
                Log.e(TAG, "getSetting()", e);
            }
        }

        return defValue;
    }

    public boolean getBoolean(String name) {
        return mSharedPref.contains(name) ? getBoolean(name, true) : false;
    }

    public long getLong(String name, long defValue) {
        long result = defValue;

        try {
            result = mSharedPref.getLong(name, defValue);
        } catch (Exception e) {
            Log.e(TAG, "getLongSetting()", e);
        }

        return result;
    }

    public int getInt(String name, int defValue) {
        int result = defValue;

        try {
            result = mSharedPref.getInt(name, defValue);
        } catch (Exception e) {
            Log.e(TAG, "getIntSetting()", e);
        }

        return result;
    }

    public String getString(String name) {
        String result = null;

        try {
            result = mSharedPref.getString(name, null);
        } catch (Exception e) {
            Log.e(TAG, "getString()", e);
        }

        return result;
    }

    public String getString(String name, String defValue) {
        String result = null;

        try {
            result = mSharedPref.getString(name, defValue);
        } catch (Exception e) {
            Log.e(TAG, "getString()", e);
        }

        return result;
    }

    public boolean getBoolean(String name, boolean defValue) {
        try {
            defValue = mSharedPref.getBoolean(name, defValue);
        } catch (Exception e) {
            Log.e(TAG, "getBoolean()", e);
        }

        return defValue;
    }

    public void removeSetting(String name) {
        try {
            if (!TextUtils.isEmpty(name)) {
                mEditor.remove(name);
                mEditor.commit();
            }
        } catch (Exception e) {
            Log.e(TAG, "removeSetting(" + name + ")", e);
        }

    }

    public void setSetting(String name, String value) {
        if (value != null) {
            value = value.replace("\u0000", "");
        }

        try {
            mEditor.putString(name, value);
            mEditor.commit();
        } catch (Exception e) {
            Log.e(TAG, "setSetting(" + name + ", " + value + ")", e);
        }

    }

    public void setSetting(String name, boolean value) {
        try {
            mEditor.putBoolean(name, value);
            mEditor.commit();
        } catch (Exception e) {
            Log.e(TAG, "setSetting(" + name + ", " + value + ")", e);
        }

    }

    public void setSetting(String name, int value) {
        try {
            mEditor.putInt(name, value);
            mEditor.commit();
        } catch (Exception e) {
            Log.e(TAG, "setSetting(" + name + ", " + value + ")", e);
        }

    }

    public void setSetting(String name, long value) {
        try {
            mEditor.putLong(name, value);
            mEditor.commit();
        } catch (Exception e) {
            Log.e(TAG, "setSetting(" + name + ", " + value + ")", e);
        }

    }
}
