package com.iflytek.hydra.framework;

/**
 * Bridge protocol versions. Pages of the Hydra JS SDK send a version beginning with "hydra";
 * any other version comes from the older Croods SDK, whose callbacks are destroyed through
 * croods.callbackDestroy instead of hydra.callbackDestroy.
 */
public class HydraVersion {

    public static final String PREFIX = "hydra";

    private HydraVersion() {
    }

    public static boolean isHydra(String version) {
        return version != null && version.toLowerCase(java.util.Locale.US).startsWith(PREFIX);
    }
}
