/*
 * Collects static helpers that decode, downsample, recompress, rotate, Base64-encode and save
 * Android Bitmaps, plus Glide loaders that apply placeholders, rounded or circular transforms and
 * cache settings to an ImageView. Shrinking comes in two kinds: power-of-two sampling on decode
 * (revitionImageSize, calculateInSampleSize with getSmallBitmap and compressImageByUri) and
 * stepping JPEG quality down (compressPic, compressImageByQuality), and the getimage and
 * getBitmapForm* entry points chain one of each. Saving uses either the external-storage root in
 * rootPath (instance methods) or a folder in the app's private files dir (saveToBitmapfile).
 * Several readers print the stack trace and return null on failure, while getimage, getBitmapForm*
 * and uriToBitmap let exceptions propagate.
 */
package com.briravel.zgt.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.iflytek.mobilex.utils.StringUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * 图片相关工具类
 */
public class ImageUtil {
    private static final String TAG = "ImageUtil";

    /**
     * Built once at class load from the external storage directory; saveNewPictureFromWeb nests
     * HEAD_DIR inside it.
     */
    private static String rootPath = Environment.getExternalStorageDirectory() + File.separator + "zgt" + File.separator;
    public static final String HEAD_DIR = "headImg";//自己的头像存在这个目录下
    public static final String DOWN_APK_PATH = "download";//apk下载地址
    public static final int CORNER_RADIUS_PIXELS = 60;
    private static final String ROOT_FILE = "zgt";


    /**
     * Creating an instance makes sure the root folder exists; mkdir creates only this last level
     * and its boolean result is not checked.
     */
    public ImageUtil(){
        File dirFile = new File(rootPath);
        if(!dirFile.exists()){
            dirFile.mkdir();
        }
    }

    /**
     * Samples the file down until both sides fit 800x800, then steps JPEG quality down until the
     * encoding is at most 500 KB.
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
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the header, filling outWidth and outHeight without
            // allocating pixels; that stream is consumed, so it is closed and a fresh one is
            // opened for the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            in = null;
            // i is a shift count: each step halves both sides, and the first i that fits gives
            // inSampleSize 2^i. Example: 3000x2000 against 800x800 fails at i=0 (3000) and i=1
            // (1500), fits at i=2 (750x500), so the file is decoded with inSampleSize 4.
            int i = 0;
            Bitmap bitmap = null;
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
        try {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 将bitmap放入字节数组流
            int options = 100;
            // Quality starts at 100 and the first loop pass encodes at 100 again before lowering
            // it, so the encodings go 100, 100, 90, ... down to 10.
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            int length = baos.toByteArray().length;
            while (length / 1024 > 500) {
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                options -= 10;// 每次都减少10
                length = baos.toByteArray().length;
                // Once quality has dropped to 0, length is forced to 1014, so length/1024 is 0 and
                // the loop ends; the stream then holds the quality-10 encoding, which is decoded
                // and returned even if it is still over 500 KB.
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
        // Decodes the whole image at full size through the content resolver, then
        // compressImageByUri re-encodes it and samples it to fit about 480x800; an undecodable
        // stream gives null.
        Bitmap bitmap;
        InputStream input = activity.getContentResolver().openInputStream(imageUri);

        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        option.inDither = true;
        option.inPreferredConfig = Bitmap.Config.ARGB_8888;

        bitmap = BitmapFactory.decodeStream(input);
        input.close();
        return compressImageByUri(bitmap);
    }

    /**
     * method desc：从指定路径读取图片并压缩
     */
    public static Bitmap getBitmapFormPath(String localImagePath, int rate) throws Exception {
        // A blank path returns null before any file is touched; otherwise rate is the target size
        // in KB that compressImageByQuality aims for after the 480x800 sampling.
        if (StringUtils.isBlank(localImagePath)) {
            return null;
        }
        Bitmap bitmap = compressImageBySize(localImagePath);
        return compressImageByQuality(bitmap, rate);
    }

    /**
     * method desc：从指定Uri读取图片并按质量压缩
     */
    public static Bitmap getBitmapFormUri(Activity activity, Uri imageUri, int rate) throws Exception {
        // Unlike the two-argument overload, no sampling happens here: the image is decoded at full
        // resolution and only its JPEG quality is lowered toward rate KB.
        Bitmap bitmap;
        InputStream input = activity.getContentResolver().openInputStream(imageUri);
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        option.inDither = true;
        option.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bitmap = BitmapFactory.decodeStream(input);
        input.close();

        return compressImageByQuality(bitmap, rate);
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
        // Returns the full-resolution decode, or null when the stream is not an image; the stream
        // is closed before returning.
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
        // Copies in 1 KB chunks until read returns -1; neither stream is closed here, which is
        // left to the caller.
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
        // The folder is in the app-private files dir; its path becomes the parent folder for
        // saveToBitmapfile's PNG files.
        File fileDir = new File(context.getFilesDir().getPath() + File.separator + "zgt-shareDownload");
        if (!fileDir.mkdirs()) {
            fileDir.createNewFile();
        }
        return fileDir.getPath();
    }

    /**
     * 按角度degrees旋转图片，返回新图（原图不回收）
     */
    public static Bitmap getRotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // filter=true smooths the resampled pixels; for 90 or 270 degrees the width and height of
        // the result are swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Glide transform that takes the centered square of the shorter side and paints it as a circle
     * into an ARGB_8888 bitmap, so the area outside the circle can stay transparent.
     */
    public static class GlideCircleTransform extends BitmapTransformation {

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return circleCrop(pool, toTransform);
        }

        private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
            if (source == null) return null;

            // Example: a 300x200 source gives size 200, x 50 and y 0, so the middle 200x200 square
            // is used and the circle radius is 100.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            // Reuses a pooled bitmap of the exact size and config when one is available, and
            // otherwise allocates a new one.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        /**
         * Every instance is equal and shares one hash and one disk cache key, all derived from
         * TAG, because the transform has no parameters; changing TAG changes the key, so circle
         * crops cached under the old key are no longer found.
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

    /**
     * bitmap转Base64（JPEG，不换行）；isCut为1时按50的质量压缩，否则按100；失败时为null
     */
    public static String bitmapToBase64(final Bitmap bitmap, int isCut) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, isCut == 1 ? 50 : 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 读取图片 EXIF 中的旋转角度，读不到时为 0
     */
    public static int getBitmapDegree(String path) {
        // Only the three plain rotations map to angles; any other orientation, including mirrored
        // ones, and any read error give 0, so the caller leaves the image unrotated.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 最大的2的幂采样率，使采样后的宽高仍不小于reqWidth、reqHeight
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Example: 4000 wide by 3000 high against 480x800: the halves are 2000 and 1500; at 1 both
        // stay at or above the targets so the rate becomes 2, then 1500/2 = 750 < 800 stops it,
        // giving 2 and a 2000x1500 decode that still covers both targets.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * 按480x800采样读取图片
     */
    public static Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Two-pass decode: the bounds pass returns null but fills outWidth and outHeight for
        // calculateInSampleSize; inJustDecodeBounds must be cleared before the second call, or
        // that call would return null too.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 图片文件转Base64（重新编码为JPEG，不换行）；读不到图片时为null
     */
    public static String imgToBase64(String imgPath) {
        // The file is decoded at RGB_565, so any transparency is lost before the JPEG re-encode;
        // the Base64 text encodes this new JPEG, not the file's original bytes.
        Bitmap bitmap = readBitmap(imgPath);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private static Bitmap readBitmap(String filePath) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 uses 2 bytes per pixel instead of 4, halving memory for the full-size
            // decode; a missing or non-image file gives null from decodeFile.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            return BitmapFactory.decodeFile(filePath, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 保存为 JPEG（质量90），返回写入的路径；目录不存在时先创建
     */
    public String bitmapToFile(Bitmap bitmap,String path) {
        return BitmapUtils.bitmapToFile(bitmap, path);
    }

    public String getRootPath() {
        return rootPath;
    }


    /**
     * method desc：旋转图片角度
     * @param bm  位图
     * @param orientationDegree 旋转角度
     * @return
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bm, int orientationDegree) {
        // A null bitmap or a zero angle returns the input; otherwise the original is recycled.
        if (bm == null || orientationDegree == 0) {
            return bm;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(orientationDegree);
        Bitmap returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        if (returnBm != bm) {
            bm.recycle();
        }
        return returnBm;
    }


    /**
     * 将bitmap保存到系统相册
     * @param context :上下文
     * @param drawBitmap：绘制的Bitmap
     * @return :返回是否成功加入系统相册
     */
    public static boolean saveImageToGallery(Context context, Bitmap drawBitmap) {
        if (drawBitmap == null) {
            return false;
        }
        try {
            // insertImage writes the bitmap into the shared image store and returns its content
            // URI string, or null when the insert fails; the title is IMG_ followed by the current
            // time in milliseconds.
            String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), drawBitmap,
                    "IMG_" + System.currentTimeMillis(), null);
            return url != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }



    /**
     * 按质量压缩图片
     *
     * @param bitmap  需压缩的图片
     */
    public static Bitmap compressImageByQuality(Bitmap bitmap, int biaoji) {
        // biaoji is the size limit in KB; quality drops by 10 per pass and stops at 10.
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Example: with biaoji 200 and a 900 KB first encoding, quality goes 90, 80, ... until the
        // output is within 200 KB or quality reaches 10, whichever comes first. Integer division
        // means up to 1023 bytes over biaoji KB still passes.
        while (baos.toByteArray().length / 1024 > biaoji && options > 10) {
            baos.reset();
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        // The returned bitmap is a new decode of the final JPEG bytes, compression artefacts
        // included; the input bitmap is not recycled.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
    }

    /**
     * 压缩图片，按图片大小规定
     */
    public static Bitmap compressImageBySize(String image) {
        // Sampled down so that the picture fits about 480x800.
        return getSmallBitmap(image);
    }

    /**
     * 压缩图片
     *
     * @return
     */
    public static Bitmap compressImageByUri(Bitmap bitmap) {
        // Re-encoded as JPEG, then decoded again sampled down to fit about 480x800.
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] data = baos.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * 通过url 获取图片bitmap对象
     *
     * @param path
     * @return
     */
    public static Bitmap getBitmapFromUrl(String path) {
        // Runs on the caller's thread; a failed download returns null.
        HttpURLConnection conn = null;
        try {
            // The whole body is buffered in memory before decoding; try-with-resources closes the
            // stream, and the finally block disconnects on every path, an IOException included.
            conn = (HttpURLConnection) new URL(path).openConnection();
            conn.setRequestMethod("GET");
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                copy(in, out);
                byte[] data = out.toByteArray();
                return BitmapFactory.decodeByteArray(data, 0, data.length);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * base64型变型为BM
     *
     * @param string
     */
    public Bitmap getBMFromBase64(String string) {
        // A data:image/...;base64, prefix is dropped; invalid Base64 returns null.
        if (string == null) {
            return null;
        }
        String data = string;
        int comma = data.indexOf("base64,");
        if (comma >= 0) {
            data = data.substring(comma + "base64,".length());
        }
        try {
            // Base64.DEFAULT accepts line breaks in the input; bytes that decode but are not an
            // image give null from decodeByteArray.
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读取Uri对应的图片；读不到时为null
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(input);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 圆角图片，corner为圆角半径（像素）
     */
    public static void loadCornerImage(Context cxt, Object url, int holderImg, int errorImg,int
            corner,ImageView into) {
        // The placeholder shows while loading and the error image when the load fails;
        // RoundedCorners rounds all four corners by corner pixels.
        RequestOptions options = new RequestOptions()
                .placeholder(holderImg)
                .error(errorImg)
                .transform(new RoundedCorners(corner));
        Glide.with(cxt).load(url).apply(options).into(into);
    }

    /**
     * 只给选中的角加圆角，未选中的角为直角
     */
    public static void loadCornerImage(Context cxt, Object url, int holderImg, int errorImg,
                                              int corner, boolean isTopLeftRadius,
                                              boolean isTopRightRadius, boolean isBottomLeftRadius,
                                              boolean isBottomRightRadius, ImageView into) {
        // GranularRoundedCorners takes its radii in the order top-left, top-right, bottom-right,
        // bottom-left, which is why the bottom-right flag comes before the bottom-left one; a
        // corner that is not chosen gets radius 0.
        RequestOptions options = new RequestOptions()
                .placeholder(holderImg)
                .error(errorImg)
                .transform(new GranularRoundedCorners(
                        isTopLeftRadius ? corner : 0,
                        isTopRightRadius ? corner : 0,
                        isBottomRightRadius ? corner : 0,
                        isBottomLeftRadius ? corner : 0));
        Glide.with(cxt).load(url).apply(options).into(into);
    }

    /**
     * 先居中裁剪再加圆角
     */
    public static void loadCornerImageByCrop(Context cxt, Object url, int holderImg, int errorImg,
                                              int corner,ImageView into) {
        // CenterCrop runs first, so the corners are rounded on the cropped image; in the other
        // order the rounded corners of the full image would be cropped away.
        RequestOptions options = new RequestOptions()
                .placeholder(holderImg)
                .error(errorImg)
                .transform(new CenterCrop(), new RoundedCorners(corner));
        Glide.with(cxt).load(url).apply(options).into(into);
    }

    /**
     * 圆角图片拉伸铺满控件（控件设为FIT_XY）
     */
    public static void loadCornerImageByFitXY(Context cxt, Object url, int holderImg, int errorImg,
                                              int corner,ImageView into) {
        // The scale type is set on the view before loading; FIT_XY stretches the rounded result to
        // the view bounds, which can distort its aspect ratio and the shape of its corners.
        into.setScaleType(ImageView.ScaleType.FIT_XY);
        RequestOptions options = new RequestOptions()
                .placeholder(holderImg)
                .error(errorImg)
                .transform(new RoundedCorners(corner));
        Glide.with(cxt).load(url).apply(options).into(into);
    }

    /**
     * 淡入显示
     */
    public static void loadCrossFadeImage(Context cxt, Object url, int holderImg, int errorImg, ImageView into) {
        Glide.with(cxt).load(url)
                .apply(new RequestOptions().placeholder(holderImg).error(errorImg))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(into);
    }

    /**
     * 不使用内存和磁盘缓存
     */
    public static void loadDefaltImageWithoutCache(Context cxt, Object url, int holderImg, int errorImg,ImageView into) {
        // Both settings are needed for a fresh fetch: skipMemoryCache alone would still read the
        // disk cache, and NONE alone would still read the memory cache.
        RequestOptions options = new RequestOptions()
                .placeholder(holderImg)
                .error(errorImg)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(cxt).load(url).apply(options).into(into);
    }

    public static void loadDefaltImage(Context cxt, Object url, int holderImg, int errorImg,ImageView into) {
        Glide.with(cxt).load(url)
                .apply(new RequestOptions().placeholder(holderImg).error(errorImg))
                .into(into);
    }

    /**
     * 按newSize x newSize加载
     */
    public static void displayImage(Context context, Object uri, int newSize,ImageView into) {
        // override fixes the decoded size at newSize by newSize pixels whatever the view size is;
        // no placeholder or error image is set.
        Glide.with(context).load(uri)
                .apply(new RequestOptions().override(newSize, newSize))
                .into(into);
    }

    /**
     * 按比例缩放，返回新图
     */
    public static Bitmap zoom(Bitmap bitmap,float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Example: scale 0.5 on a 400x300 bitmap gives about 200x150; the source bitmap is not
        // recycled.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 存到分享下载目录（PNG），返回文件路径；bitmap为null或写入失败时为null
     */
    public static String saveToBitmapfile(Context context,Bitmap bitmap1) {
        if (bitmap1 == null) {
            return null;
        }
        try {
            // Each call writes a new file named after the current time in milliseconds, so files
            // build up in the folder; PNG is lossless, so the quality argument of 100 has no
            // effect.
            File file = new File(isExistDir(context), System.currentTimeMillis() + ".png");
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap1.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            }
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 存到根目录的HEAD_DIR下，文件名为Headimg（PNG，同名覆盖），返回文件路径；失败时为null
     */
    public String saveNewPictureFromWeb(Bitmap bitmap,String Headimg) {
        // mkdirs creates the whole chain, rootPath included, unlike the constructor's single
        // mkdir; a file with the same name is overwritten.
        File dir = new File(getRootPath() + HEAD_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, Headimg);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
