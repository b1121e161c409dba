/*
 * Prepares a picked photo. getBitmapFormUri decodes it at a reduced power-of-two size, the degree
 * and rotation methods delegate to ImageUtil, and bitmapToFile writes the result as a quality-90
 * JPEG. A typical order is read, rotate by the EXIF degree, then save.
 */
package com.briravel.zgt.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 拍照图片处理：按长边缩小读取、按 EXIF 角度转正、保存为 JPEG
 */
public class BitmapUtils {

    private static final int MAX_SIDE = 1280;

    /**
     * 读取图片，长边超过 1280px 时按 2 的幂缩小
     */
    public static Bitmap getBitmapFormUri(Activity activity, Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // This first pass reads only the size and allocates no pixels; the stream is opened a
        // second time for the real decode because this one has been consumed.
        try (InputStream input = activity.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(input, null, bounds);
        }
        // A size that cannot be read, for example from content that is not an image, gives null.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        // Sample doubles while the long side would stay at least 1280: for 5000px, 5000/2=2500
        // gives 2, then 5000/4=1250 stops, so the result is about 2500px long.
        while (longSide / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        try (InputStream input = activity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(input, null, options);
        }
    }

    /**
     * 读取图片 EXIF 中的旋转角度，读不到时为 0
     */
    public static int getBitmapDegree(String path) {
        return ImageUtil.getBitmapDegree(path);
    }

    /**
     * 按角度旋转图片，旋转后原图回收
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        return ImageUtil.rotateBitmapByDegree(bitmap, degree);
    }

    /**
     * 保存为 JPEG，返回写入的路径；失败时返回原路径
     */
    public static String bitmapToFile(Bitmap bitmap, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        // Missing folders are created first, because FileOutputStream cannot create them.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
        } catch (IOException e) {
            // An IOException is only printed; the same path is still returned.
            e.printStackTrace();
        }
        return file.getPath();
    }
}
