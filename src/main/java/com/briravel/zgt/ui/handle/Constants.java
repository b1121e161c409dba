/*
 * Holds static, non-final strings shared by the package: a key name, an auth value and
 * per-environment base URLs.
 */
package com.briravel.zgt.ui.handle;

public class Constants {

    public static String TRUSTED_AGREE = "trusted_agree";
    public static String auth = "";
    public static String dev_url = "https://meeting-dev.example";
    public static String normal_url1 = "https://meeting-test.example";
    public static String release_url = "https://meeting-test.example";
}
