// Stand-in for Tencent VasSonic (not served by the registry here): engine-wide settings; the pass-through engine has none to set.
package com.tencent.sonic.sdk;

public class SonicConfig {

    private SonicConfig() {
    }

    public static class Builder {

        public SonicConfig build() {
            return new SonicConfig();
        }
    }
}
