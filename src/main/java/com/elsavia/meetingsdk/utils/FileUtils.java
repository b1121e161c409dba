/*
 * Appends raw audio bytes to a .pcm file under the external storage root, decodes Base64 text into
 * a Bitmap, and adds images to the system MediaStore. saveBitmap does its work on a new thread: it
 * inserts a media row, writes a PNG into it, and on failure removes the row through deleteImage
 * before it reports false to the listener. saveImage registers a file that already exists, using
 * the columns built by getImageContentValues, and then asks the media scanner to index that file's
 * path. Every method is static and no state is shared between calls.
 */
package com.elsavia.meetingsdk.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import com.alibaba.android.arouter.utils.TextUtils;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.meetingsdk.interfaces.SaveFileListener;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * Each call appends to <external root>/<fileName>.pcm, so repeated calls with the same name
     * grow one file. For example, "rec" gives ".../rec.pcm". An IOException is logged and not
     * rethrown, so callers cannot tell that a write failed.
     */
    public static void saveFile(byte[] buffer, String fileName) {
        File file = null;
        RandomAccessFile raf = null;
        try {
            // 根据文件名称在外部存储根目录下创建pcm文件
            file = new File(Environment.getExternalStorageDirectory()
                    + "/" + fileName + ".pcm");
            // A missing file is created, and an existing one is kept as it is and never truncated.
            if (!file.exists()) {
                // 父文件夹不存在时，创建文件夹
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // 打开文件并定位到文件的末尾位置，方便从末尾开始写入数据
            raf = new RandomAccessFile(file, "rw");
            // Seeking to the current length makes the "rw" handle append instead of overwriting
            // from offset 0.
            raf.seek(raf.length());
            // 将数据追加写入到文件中
            raf.write(buffer);
            raf.close();
            DebugLog.i(TAG, "音频保存到本地 成功 ！！ ");
        } catch (IOException e) {
            DebugLog.e(TAG, "音频存本地失败！");
        } finally {
            // This close also runs when the write throws, so the file handle is released on the
            // error path too.
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 将Base64字符串解码为图片
     *
     */
    public static Bitmap base64ToBitmap(String base64String) {
        // Base64.decode throws IllegalArgumentException on malformed input. BitmapFactory returns
        // null when the bytes are not a decodable image.
        byte[] bytes = Base64.decode(base64String, Base64.NO_WRAP);
        //根据转码后的数据来创建图片对象
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

    }


    /**
     * 保存图片到系统相册
     *
     * @param context
     * @param bitmap
     * @param saveFileListener
     */
    public static void saveBitmap(Context context, Bitmap bitmap, SaveFileListener saveFileListener) {

        // The listener is called on this worker thread, not on the caller's thread, so any UI work
        // inside isSuccess must be posted back to the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The row is inserted with no column values. A null or empty uri reports false
                // without writing anything.
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                if (uri == null || TextUtils.isEmpty(uri.toString())) {
                    if (saveFileListener != null) {
                        saveFileListener.isSuccess(false);
                    }
                    return;
                }
                // The stream is closed when the block exits, including when compress throws.
                try (OutputStream outputStream = context.getContentResolver().openOutputStream(uri)) {
                    // PNG is lossless, so Bitmap.compress ignores the quality value of 80.
                    if (bitmap.compress(Bitmap.CompressFormat.PNG, 80, outputStream)) {
                        DebugLog.i("saveBitmap", "saveBitmap成功");
                        if (saveFileListener != null) {
                            saveFileListener.isSuccess(true);
                        }
                    } else {
                        // On a failed write, the inserted media row is deleted before false
                        // is reported.
                        deleteImage(context, uri);
                        DebugLog.i("saveBitmap", "saveBitmap失败");
                        if (saveFileListener != null) {
                            saveFileListener.isSuccess(false);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including one thrown while opening the stream, removes the
                    // inserted row so that no empty image entry is left behind.
                    deleteImage(context, uri);
                    DebugLog.i("saveBitmap", "saveBitmap失败--" + e.getMessage());
                    if (saveFileListener != null) {
                        saveFileListener.isSuccess(false);
                    }
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Treats the uri's path as a filesystem path and deletes that file. The result is only logged,
     * and exceptions are printed.
     */
    private static void deleteFile(Uri uri) {
        try {
            String uriStr = uri.getPath();
            File file = new File(uriStr);
            boolean isDelete = file.delete();
            DebugLog.i("saveBitmap", "删除图片结果--" + isDelete);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the MediaStore row through the resolver. The result is only logged (rows > 0), and
     * exceptions are swallowed so the caller still goes on to report failure.
     */
    private static void deleteImage(Context context, Uri uri) {
        try {
            int rows = context.getContentResolver().delete(uri, null, null);
            DebugLog.i("saveBitmap", "删除图片结果--" + (rows > 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 插入相册
     *
     * @param context
     * @param photo
     */
    public static void saveImage(Context context, File photo) {
        // One timestamp is used for every date column, so the taken, added and modified values
        // agree.
        long currentTime = System.currentTimeMillis();
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = getImageContentValues(context, photo, currentTime);
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(photo);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    /**
     * MIME_TYPE is always "image/jpeg", whatever the file holds. DATE_TAKEN is in milliseconds,
     * while DATE_MODIFIED and DATE_ADDED are in seconds, so a time of 5500 gives 5. SIZE is read
     * from File.length() when this is called, which gives 0 for a file that does not exist.
     */
    public static ContentValues getImageContentValues(Context context, File file, long time) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.TITLE, file.getName());
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, Long.valueOf(time));
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, Long.valueOf(time / 1000));
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, Long.valueOf(time / 1000));
        values.put(MediaStore.Images.ImageColumns.ORIENTATION, Integer.valueOf(0));
        values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.ImageColumns.SIZE, Long.valueOf(file.length()));
        return values;
    }

}
