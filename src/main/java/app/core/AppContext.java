/*
 * Static holder read by app.config.AppDirs, which sees null until it is assigned.
 */
package app.core;

import android.content.Context;

/**
 * 进程内共享的应用上下文（由应用启动时设置）
 */
public class AppContext {

    public static Context context;
}
