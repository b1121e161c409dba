/*
 * Snapshot of app.config.AppDirs.path taken at class initialization; later reassignments of that
 * field aren't reflected.
 */
package app.cert.core.storage;

/**
 * 证书文件根目录，同app.config.AppDirs.path
 */
public class AppDirs {

    public static String rootDir = app.config.AppDirs.path;
}
