/*
 * Closes a stream quietly, so it can be called in finally blocks without checking for null first.
 */
package com.iflytek.mobilex.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * 流工具
 */
public class StreamUtils {

    /**
     * 关闭流，null与关闭时的异常都忽略
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
