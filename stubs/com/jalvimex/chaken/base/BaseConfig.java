// Stand-in for the jalvimex "chaken" trusted-call identity SDK (closed vendor SDK): SDK-wide display settings.
package com.jalvimex.chaken.base;

import java.util.Locale;

public class BaseConfig {
    public static boolean isEnglish() {
        return "en".equals(Locale.getDefault().getLanguage());
    }
}
