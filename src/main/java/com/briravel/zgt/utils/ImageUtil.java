package com.briravel.zgt.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.mobilex.utils.StringUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * 图片相关工具类
 */
public class ImageUtil {
    private static final String TAG = "ImageUtil";

    /**
     * Resolved once at class load on external storage and shared by every instance.
     */
    private static String rootPath = Environment.getExternalStorageDirectory() + File.separator + "zgt" + File.separator;
    public static final String HEAD_DIR = "headImg";//自己的头像存在这个目录下
    public static final String DOWN_APK_PATH = "download";//apk下载地址
    public static final int CORNER_RADIUS_PIXELS = 60;
    private static final String ROOT_FILE = "zgt";


    public ImageUtil(){
        // mkdir creates only the last directory level, so the storage root must already exist.
        File dirFile = new File(rootPath);
        if(!dirFile.exists()){
            dirFile.mkdir();
        }
    }

    /**
     * Scales down until both sides fit within 800 pixels, then re-encodes as JPEG under about 500
     * KB.
     */
    public static Bitmap getimage(String srcPath) throws Exception {
        Bitmap bitmap = revitionImageSize(srcPath,800,800);
       return compressPic(bitmap);
    }

    /**
     * method desc：把图片变成Bitmap
     * @param path 图片路径
     * @param requestWidth   目标宽度
     * @param requestHeight  目标高度
     * @return 返回图片转换成的Bitmap
     * @throws IOException
     */
    public static Bitmap revitionImageSize(String path,int requestWidth,
                                              int requestHeight) throws IOException {
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(new File(path)));
            // The first pass reads only the dimensions; no pixels are decoded.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            // The bounds pass consumed the stream, so it is reopened for the real decode.
            in.close();
            in = null;
            int i = 0;
            Bitmap bitmap = null;
            // Finds the smallest power-of-two shift that fits both sides. Example: 3000x2000
            // against 800x800 fails at shift 0 and at shift 1 (1500x1000), fits at shift 2
            // (750x500), so inSampleSize is 4.
            while (true)
            {
                if ((options.outWidth >> i <= requestWidth)
                        && (options.outHeight >> i <= requestHeight))
                {
                    in = new BufferedInputStream(
                            new FileInputStream(new File(path)));
                    options.inSampleSize = (int) Math.pow(2.0D, i);
                    options.inJustDecodeBounds = false;
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                    break;
                }
                i += 1;
            }
            in.close();
            in.close();
            return bitmap;
        } catch (IOException e) {
            throw e;
        }
    }

    /**
     * method desc：压缩图片小于500K
     * @param bitmap
     * @return
     * @throws Exception
     */
    public static Bitmap compressPic(Bitmap bitmap) throws Exception {
        // The result is a fresh decode of the JPEG bytes, so it carries compression artifacts but
        // keeps the input's pixel dimensions.
        try {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 将bitmap放入字节数组流
            int options = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            int length = baos.toByteArray().length;
            // Quality starts at 100 and drops by 10 per pass; the integer division lets anything
            // under 501 KB through.
            while (length / 1024 > 500) {
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                options -= 10;// 每次都减少10
                length = baos.toByteArray().length;
                // Once quality reaches 0 or below, forcing length under the limit ends the loop
                // whatever the real size.
                if (options <= 0) {
                    length = 1014;
                }
            }

            // 将字节数组转为ByteArrayInputStream
            return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * method desc：从指定Uri读取图片并压缩
     *
     * @param activity
     * @param imageUri
     * @throws Exception
     */
    public static Bitmap getBitmapFormUri(Activity activity, Uri imageUri) throws Exception {
        Bitmap bitmap;
        InputStream input = activity.getContentResolver().openInputStream(imageUri);

        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        option.inDither = true;
        option.inPreferredConfig = Bitmap.Config.ARGB_8888;

        bitmap = BitmapFactory.decodeStream(input);
        input.close();
        Bitmap minbitmap = compressImageByUri(bitmap);
        return minbitmap;
    }

    /**
     * method desc：从指定路径读取图片并压缩
     */
    public static Bitmap getBitmapFormPath(String localImagePath, int rate) throws Exception {
        // A blank path returns null without touching the file system.
        if (StringUtils.isBlank(localImagePath)) {
            return null;
        }
        // Size-based compression runs first, then quality compression with the caller's rate.
        Bitmap bitmap = compressImageBySize(localImagePath);
        Bitmap minbitmap = compressImageByQuality(bitmap, rate);
        return minbitmap;
    }

    /**
     * method desc：从指定Uri读取图片并按质量压缩
     */
    public static Bitmap getBitmapFormUri(Activity activity, Uri imageUri, int rate) throws Exception {
        Bitmap bitmap;
        InputStream input = activity.getContentResolver().openInputStream(imageUri);
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        option.inDither = true;
        option.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bitmap = BitmapFactory.decodeStream(input);
        input.close();

        Bitmap minbitmap = compressImageByQuality(bitmap, rate);
        return minbitmap;
    }

    /**
     * method desc：从指定Uri读取图片
     *
     * @param activity
     * @param imageUri
     * @return
     * @throws Exception
     */
    public static Bitmap uriToBitmap(Activity activity, Uri imageUri) throws Exception {
        Bitmap bitmap;
        InputStream input = activity.getContentResolver().openInputStream(imageUri);

        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        option.inDither = true;
        option.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bitmap = BitmapFactory.decodeStream(input);
        input.close();

        return bitmap;
    }

    /**
     * method desc：复制输入流到输出流
     *
     * @param in
     * @param out
     * @throws IOException
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 1 KB chunks until end of stream; neither stream is closed here.
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * 创建分享下载目录
     */
    private static String isExistDir(Context context) throws IOException {
        // Lives under the app's private files directory.
        File fileDir = new File(context.getFilesDir().getPath() + File.separator + "zgt-shareDownload");
        if (!fileDir.mkdirs()) {
            fileDir.createNewFile();
        }
        return fileDir.getPath();
    }

    public static native Bitmap getRotateBitmap(Bitmap bitmap, float t);

    /**
     * Glide transformation that crops to a centred square and draws it as a circle.
     */
    public static class GlideCircleTransform extends BitmapTransformation {

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return circleCrop(pool, toTransform);
        }

        private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
            if (source == null) return null;

            // The square side is the shorter edge, centred on the longer one. Example: 300x200
            // gives size 200 with x = 50 and y = 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            // Reuses a pooled bitmap of the right size when Glide has one, otherwise allocates.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // The radius is half the side, so the circle touches all four edges and the shader
            // never needs to clamp or tile.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        /**
         * All instances are equal and share a hash and disk cache key built from TAG, so Glide
         * treats them as one transformation; changing TAG changes the key and earlier cached
         * results no longer match.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof GlideCircleTransform;
        }

        @Override
        public int hashCode() {
            return TAG.hashCode();
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            messageDigest.update((TAG).getBytes());
        }
    }

    public static native String bitmapToBase64(final Bitmap bitmap, int isCut);

    public static native int getBitmapDegree(String path);

    public static native int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight);

    public static native Bitmap getSmallBitmap(String filePath);

    public static native String imgToBase64(String imgPath);

    private static native Bitmap readBitmap(String filePath);

    public native String bitmapToFile(Bitmap bitmap,String path);

    public native String getRootPath();


    /**
     * method desc：旋转图片角度
     * @param bm  位图
     * @param orientationDegree 旋转角度
     * @return
     */
    public static native Bitmap rotateBitmapByDegree(Bitmap bm, int orientationDegree);


    /**
     * 将bitmap保存到系统相册
     * @param context :上下文
     * @param drawBitmap：绘制的Bitmap
     * @return :返回是否成功加入系统相册
     */
    public static native boolean saveImageToGallery(Context context, Bitmap drawBitmap);



    /**
     * 按质量压缩图片
     *
     * @param bitmap  需压缩的图片
     */
    public static native Bitmap compressImageByQuality(Bitmap bitmap, int biaoji);

    /**
     * 压缩图片，按图片大小规定
     */
    public static native Bitmap compressImageBySize(String image);

    /**
     * 压缩图片
     *
     * @return
     */
    public static native Bitmap compressImageByUri(Bitmap bitmap);

    /**
     * 通过url 获取图片bitmap对象
     *
     * @param path
     * @return
     */
    public static native Bitmap getBitmapFromUrl(String path);

    /**
     * base64型变型为BM
     *
     * @param string
     */
    public native Bitmap getBMFromBase64(String string);

    public static native Bitmap getBitmapFromUri(Context context, Uri uri);

    public static native void loadCornerImage(Context cxt, Object url, int holderImg, int errorImg,int
            corner,ImageView into);

    public static native void loadCornerImage(Context cxt, Object url, int holderImg, int errorImg,
                                              int corner, boolean isTopLeftRadius,
                                              boolean isTopRightRadius, boolean isBottomLeftRadius,
                                              boolean isBottomRightRadius, ImageView into);

    public static native void loadCornerImageByCrop(Context cxt, Object url, int holderImg, int errorImg,
                                              int corner,ImageView into);

    public static native void loadCornerImageByFitXY(Context cxt, Object url, int holderImg, int errorImg,
                                              int corner,ImageView into);

    public static native void loadCrossFadeImage(Context cxt, Object url, int holderImg, int errorImg, ImageView into);

    public static native void loadDefaltImageWithoutCache(Context cxt, Object url, int holderImg, int errorImg,ImageView into);

    public static native void loadDefaltImage(Context cxt, Object url, int holderImg, int errorImg,ImageView into);

    public static native void displayImage(Context context, Object uri, int newSize,ImageView into);

    public static native Bitmap zoom(Bitmap bitmap,float scale);

    public static native String saveToBitmapfile(Context context,Bitmap bitmap1);

    public native String saveNewPictureFromWeb(Bitmap bitmap,String Headimg);
}
