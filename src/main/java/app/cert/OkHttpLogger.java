/*
 * Routes each line produced by OkHttp's HttpLoggingInterceptor to app.util.AppLogger under the
 * fixed tag "OkHttp".
 */
package app.cert;

import app.util.AppLogger;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * OkHttp日志输出到AppLogger
 */
public class OkHttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        AppLogger.log("OkHttp", message);
    }
}
