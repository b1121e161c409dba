// Stand-in for Tencent VasSonic (not served by the registry here): per-session settings; the pass-through engine caches nothing, so they change nothing.
package com.tencent.sonic.sdk;

public class SonicSessionConfig {

    private SonicSessionConfig() {
    }

    public static class Builder {

        public Builder setSupportLocalServer(boolean supportLocalServer) {
            return this;
        }

        public Builder setSupportCacheControl(boolean supportCacheControl) {
            return this;
        }

        public SonicSessionConfig build() {
            return new SonicSessionConfig();
        }
    }
}
