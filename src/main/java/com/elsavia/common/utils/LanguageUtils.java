package com.elsavia.common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the language names shown in the UI (R.string.lang_cn / lang_en) to the codes that the
 * signalling server takes as lang.
 */
public class LanguageUtils {
    public static final Map<String, String> languages = new HashMap<>();

    static {
        languages.put("中文", "cn");
        languages.put("Chinese", "cn");
        languages.put("英文", "en");
        languages.put("English", "en");
    }
}
