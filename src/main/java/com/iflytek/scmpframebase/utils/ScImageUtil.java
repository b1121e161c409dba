/*
 * Shrinks bitmaps by pixel size or by JPEG quality, decodes images from a path, Uri, URL or Base64
 * string, and saves them to the system gallery through MediaStore. Both size-based decoders share
 * sampleSize, which picks a power-of-two step so the long side ends at or under 1280 pixels. The
 * URL and Base64 paths end in saveImageToGallery and report the outcome with a centered toast.
 */
package com.iflytek.scmpframebase.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 图片压缩与保存
 */
public class ScImageUtil {

    /**
     * 按尺寸压缩时长边的上限（像素）
     */
    private static final int MAX_SIDE = 1280;

    /**
     * 按尺寸压缩：以2的幂采样，使长边不超过MAX_SIDE；无法解码时为null
     */
    public static Bitmap compressImageBySize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only width and height and allocates no pixels. An undecodable
        // file leaves them at -1, which gives sample 1, and the second decode then returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static int sampleSize(int width, int height) {
        int sample = 1;
        int side = Math.max(width, height);
        // For a 3000x2000 image: 3000 > 1280 gives 2, 1500 > 1280 gives 4, and 750 stops the loop,
        // so the result is about 750x500.
        while (side / sample > MAX_SIDE) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * 按质量压缩：逐步降低JPEG质量，直到不超过maxSizeKb（KB）或质量降到10
     */
    public static Bitmap compressImageByQuality(Bitmap image, int maxSizeKb) {
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Size is compared in whole KB by integer division, and quality steps from 100 down to 10
        // at most, so the result can still be larger than maxSizeKb.
        while (baos.toByteArray().length / 1024 > maxSizeKb && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // Returns a new bitmap decoded from the last JPEG bytes; the input bitmap is left as it
        // is.
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /**
     * 保存到系统相册，成功返回true
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        try {
            // insertImage returns the new item's URI string, or null when the insert fails; the
            // title is IMG_ followed by the current milliseconds.
            String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                    "IMG_" + System.currentTimeMillis(), null);
            return url != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 读取Uri对应的图片（按尺寸采样）
     */
    public static Bitmap getBitmapFormUri(Context context, Uri uri) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream input = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(input, null, options);
        if (input != null) {
            input.close();
        }
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        // The Uri is opened a second time because the bounds pass consumed the first stream.
        input = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
        if (input != null) {
            input.close();
        }
        return bitmap;
    }

    /**
     * 下载网络图片并保存到相册，结果以Toast提示
     */
    public static void saveImgByUrl(final Activity activity, String url) {
        // Glide delivers these callbacks on the main thread, where the toast can be shown; a
        // failed load also ends in the failure toast.
        Glide.with(activity)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        showResult(activity, saveImageToGallery(activity, resource));
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        showResult(activity, false);
                    }

                    // Nothing to release, since the bitmap is saved as soon as it arrives and is
                    // not kept.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * 把Base64图片（可带data:image/...;base64,前缀）保存到相册
     */
    public static void saveImgByBase64(Activity activity, String base64) {
        String data = base64;
        // Everything up to and including "base64," is dropped, so a data URI prefix is removed and
        // a bare Base64 string is used unchanged.
        int comma = data.indexOf("base64,");
        if (comma >= 0) {
            data = data.substring(comma + "base64,".length());
        }
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        // Bytes that do not form an image decode to null, which saveImageToGallery reports as a
        // failure.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        showResult(activity, saveImageToGallery(activity, bitmap));
    }

    private static void showResult(Activity activity, boolean success) {
        ScToastUtil.showCenterToast(activity, success ? "保存成功" : "保存失败");
    }
}
