// Stand-in for the CJ (LY) ad SDK cj.mobile (closed vendor SDK, not in the registry): device and app helpers of its cj.mobile.wm internals, as far as InsightProxy uses them.
package cj.mobile.wm;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks on a shared cached pool; the tag is not used.
 */
public class DefaultThreadPoolProxy implements IThreadPoolProxy {

    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    @Override
    public void execute(String tag, Runnable runnable) {
        POOL.execute(runnable);
    }
}
