// Stand-in for the jalvimex "chaken" trusted-call identity SDK (closed vendor SDK): phone number helpers.
package com.jalvimex.chaken.utils;

public class PhoneUtils {
    /** Drops spaces and dashes and a leading +86 / 0086 / 86 before an 11-digit mobile number. */
    public static String phoneSplit86(String phone) {
        if (phone == null) {
            return null;
        }
        String s = phone.replace(" ", "").replace("-", "");
        if (s.startsWith("+86")) {
            s = s.substring(3);
        } else if (s.startsWith("0086")) {
            s = s.substring(4);
        } else if (s.startsWith("86") && s.length() == 13) {
            s = s.substring(2);
        }
        return s;
    }
}
