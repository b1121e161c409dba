// Stand-in for the jalvimex "chaken" trusted-call identity SDK (closed vendor SDK): number-to-city lookup; the SDK's number location data is not bundled here, so every number is of unknown location.
package com.jalvimex.chaken.utils;

public class CityCodeUtils {
    public static String getLocation(String phoneNumber) {
        return "";
    }
}
