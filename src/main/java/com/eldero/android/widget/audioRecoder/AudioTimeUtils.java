package com.eldero.android.widget.audioRecoder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AudioTimeUtils {

    private AudioTimeUtils() {
    }

    /**
     * Current time as yyyyMMddHHmmss, for file names.
     */
    public static String getTimestamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /**
     * Milliseconds as whole seconds, rounded up, e.g. 2300 → "3".
     */
    public static String convertMilliSecondToSecond(int milliSecond) {
        return String.valueOf((milliSecond + 999) / 1000);
    }
}
