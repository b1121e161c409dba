/*
 * Evaluated once at class initialization, so a Context assigned after this class loads leaves path
 * null.
 */
package app.config;

import app.core.AppContext;

/**
 * 证书文件根目录：应用files目录（AppContext.context须先设置）
 */
public class AppDirs {

    public static String path = AppContext.context == null ? null
            : AppContext.context.getFilesDir().getAbsolutePath();
}
