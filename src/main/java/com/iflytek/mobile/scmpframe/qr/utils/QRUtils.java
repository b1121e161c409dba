/*
 * Wraps ZXing for still images and feedback. createQRCode renders an encoder bit matrix into an
 * ARGB bitmap. The three decode methods differ only in their format list and whether TRY_HARDER is
 * set; each passes into one private decode that tries a hybrid binarizer and then a
 * global-histogram one. oneDFormats is also used by CameraPreview's live decoder. The class keeps
 * no per-instance state, and getInstance hands out one shared object.
 */
package com.iflytek.mobile.scmpframe.qr.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * QR helpers on ZXing: make a QR bitmap, decode codes from a picture, vibrate after a scan.
 * The decode methods return null when nothing is found.
 */
public class QRUtils {

    private static QRUtils instance;

    private QRUtils() {
    }

    /**
     * Synchronized so concurrent first calls get the same instance.
     */
    public static synchronized QRUtils getInstance() {
        if (instance == null) {
            instance = new QRUtils();
        }
        return instance;
    }

    /**
     * Black-on-white QR code of the given size in pixels, UTF-8, margin 1. Null if the content
     * cannot be encoded.
     */
    public Bitmap createQRCode(String content, int width, int height) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            // The writer returns a matrix larger than requested when the code needs more modules
            // than the size allows, so the bitmap takes the matrix's dimensions, not width and
            // height.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Row-major: pixel (x, y) goes to index y*w + x, black for set modules.
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * A short vibration (200 ms) as scan feedback. Needs android.permission.VIBRATE.
     */
    public void getVibrator(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        // VibrationEffect exists from API 26; older devices use the deprecated duration-only call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(200);
        }
    }

    /**
     * QR code in a picture (fast pass, QR format only).
     */
    public String decodeQRcode(Bitmap bitmap) {
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.QR_CODE);
        return decode(bitmap, formats, false);
    }

    /**
     * Any 2D code in a picture, trying harder (slower) than decodeQRcode.
     */
    public String decodeQRcodeByZxing(Bitmap bitmap) {
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.QR_CODE);
        formats.add(BarcodeFormat.DATA_MATRIX);
        formats.add(BarcodeFormat.AZTEC);
        formats.add(BarcodeFormat.PDF_417);
        return decode(bitmap, formats, true);
    }

    /**
     * A 1D bar code in a picture.
     */
    public String decodeBarcode(Bitmap bitmap) {
        return decode(bitmap, oneDFormats(), true);
    }

    /**
     * The 1D formats ZXing reads.
     */
    public static List<BarcodeFormat> oneDFormats() {
        // A new list on each call, so callers may add to it or keep it.
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.EAN_13);
        formats.add(BarcodeFormat.EAN_8);
        formats.add(BarcodeFormat.UPC_A);
        formats.add(BarcodeFormat.UPC_E);
        formats.add(BarcodeFormat.CODE_128);
        formats.add(BarcodeFormat.CODE_39);
        formats.add(BarcodeFormat.CODE_93);
        formats.add(BarcodeFormat.CODABAR);
        formats.add(BarcodeFormat.ITF);
        return formats;
    }

    private String decode(Bitmap bitmap, List<BarcodeFormat> formats, boolean tryHarder) {
        // A null bitmap yields null, the same as a failed decode.
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // All ARGB pixels are copied into one array of width*height ints; RGBLuminanceSource turns
        // them into grey levels.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // TRY_HARDER makes ZXing search more thoroughly at the cost of speed; decodeQRcode leaves
        // it off.
        if (tryHarder) {
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }
        // A fresh reader per call, so concurrent decodes share no state.
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            // decodeWithState keeps the hints set above instead of clearing them, so both passes
            // use the same formats.
            return result.getText();
        } catch (Exception e) {
            // HybridBinarizer misses some low-contrast pictures; the global histogram may still
            // read them.
            reader.reset();
        }
        // Second pass on the same luminance source with GlobalHistogramBinarizer, which thresholds
        // the whole image at once; if it also finds nothing, null is returned.
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            return result.getText();
        } catch (Exception e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
