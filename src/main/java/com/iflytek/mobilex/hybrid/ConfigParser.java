package com.iflytek.mobilex.hybrid;

/**
 * Start-page handling of the hybrid container.
 */
public class ConfigParser {

    private static final String LOCAL_WWW = "file:///android_asset/www/";

    /**
     * A URL with a scheme (http:, https:, file:, ...) is loaded as given. A bare path names a page
     * bundled under assets/www, e.g. "index.html" or "/index.html" gives
     * file:///android_asset/www/index.html.
     */
    public static String parseUrl(String src) {
        if (src.contains(":")) {
            return src;
        }
        if (src.charAt(0) == '/') {
            src = src.substring(1);
        }
        return LOCAL_WWW + src;
    }
}
