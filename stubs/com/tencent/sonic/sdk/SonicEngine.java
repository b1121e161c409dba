// Stand-in for Tencent VasSonic (not served by the registry here): a process-wide engine that hands out pass-through sessions and never caches.
package com.tencent.sonic.sdk;

public class SonicEngine {

    private static SonicEngine sInstance;

    private final SonicRuntime runtime;

    private SonicEngine(SonicRuntime runtime) {
        this.runtime = runtime;
    }

    public static synchronized SonicEngine createInstance(SonicRuntime runtime, SonicConfig config) {
        if (sInstance == null) {
            sInstance = new SonicEngine(runtime);
        }
        return sInstance;
    }

    /** True once {@link #createInstance} has run. */
    public static synchronized boolean isGetInstanceAllowed() {
        return sInstance != null;
    }

    public static synchronized SonicEngine getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("SonicEngine::createInstance() needs to be called before SonicEngine::getInstance()!");
        }
        return sInstance;
    }

    public SonicSession createSession(String url, SonicSessionConfig sessionConfig) {
        return new SonicSession(url);
    }
}
