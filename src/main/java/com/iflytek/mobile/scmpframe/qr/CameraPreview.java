/*
 * Runs one camera through a request-decode-reply loop. The main thread asks the camera for one
 * preview frame, a background "qr-decode" thread decodes it, and the result returns to the main
 * thread, which reports it or asks for the next frame. Only one frame is in flight at a time,
 * because the next is requested only after the previous result arrives. start, stop and the
 * surface callbacks share surfaceReady, startRequested and camera so that at most one camera is
 * open; flash and zoom are stored and reapplied each time it opens.
 */
package com.iflytek.mobile.scmpframe.qr;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.iflytek.mobile.scmpframe.qr.Qr.ScanResult;
import com.iflytek.mobile.scmpframe.qr.Qr.Symbol;
import com.iflytek.mobile.scmpframe.qr.utils.QRUtils;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Camera preview that decodes codes from the preview frames with ZXing and reports each one to the
 * ScanCallback on the main thread. Which formats are read follows Symbol.scanType; after a result
 * it keeps scanning (after Symbol.looperWaitTime ms) only when Symbol.looperScan is true.
 * start() may be called before the surface exists: the camera opens once it does. With no camera,
 * or a camera that cannot be opened, the view stays empty and nothing is reported.
 */
public class CameraPreview extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private final SurfaceView surfaceView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Camera camera;
    private ScanCallback scanCallback;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();

    /**
     * surfaceReady and startRequested together decide when openCamera runs: the camera opens on
     * whichever of start() or surfaceCreated comes second.
     */
    private boolean surfaceReady;
    private boolean startRequested;
    private boolean previewStarted;
    /**
     * flashOn and zoom are the requested settings; they persist while the camera is closed and are
     * applied again each time it opens.
     */
    private boolean flashOn;
    private float zoom;
    private int displayOrientation;
    /**
     * Preview size the camera actually accepted, read back after setParameters; decodeFrame needs
     * it to find the luminance plane in each frame.
     */
    private int previewWidth, previewHeight;
    /**
     * -1 matches no scan type, so the first decode always builds the reader's hints.
     */
    private int readerScanType = -1;

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(this);
    }

    public void setScanCallback(ScanCallback scanCallback) {
        this.scanCallback = scanCallback;
    }

    /**
     * Opens the camera and starts preview and decoding (now, or as soon as the surface exists).
     */
    public void start() {
        startRequested = true;
        if (surfaceReady) {
            openCamera(surfaceView.getHolder());
        }
    }

    /**
     * Stops decoding and releases the camera.
     */
    public void stop() {
        // Clearing the request keeps a later surfaceCreated from reopening the camera; the decode
        // thread stays alive for the next start.
        startRequested = false;
        releaseCamera();
    }

    public boolean isPreviewStart() {
        return previewStarted;
    }

    /**
     * Toggles the torch.
     */
    public void setFlash() {
        setFlash(!flashOn);
    }

    /**
     * Turns the torch on or off, if the camera has one.
     */
    public void setFlash(boolean open) {
        flashOn = open;
        applyFlash();
    }

    /**
     * Zoom from 0 (none) to 1 (the camera's maximum).
     */
    public void setZoom(float zoom) {
        // Clamped to 0..1; for example 1.5 becomes 1, which applyZoom turns into the camera's
        // maximum zoom index.
        this.zoom = Math.max(0f, Math.min(zoom, 1f));
        applyZoom();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (startRequested) {
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is released but startRequested is kept, so when the surface comes back the
        // camera reopens by itself.
        surfaceReady = false;
        releaseCamera();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The decode thread is quit only here; openCamera makes a new one if the view is started
        // again later.
        releaseCamera();
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
    }

    private void openCamera(SurfaceHolder holder) {
        if (camera != null) {
            return;
        }
        int cameraId = findBackCamera();
        if (cameraId < 0) {
            return;
        }
        try {
            // Camera.open throws a RuntimeException when it cannot connect; that case is handled
            // like having no camera.
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous-picture focus is preferred, auto focus is the fallback, and otherwise the
            // camera's default focus mode stays.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            camera.setParameters(parameters);
            // Read back from the camera rather than taken from size, since every frame buffer uses
            // the size the camera reports.
            Camera.Size used = camera.getParameters().getPreviewSize();
            previewWidth = used.width;
            previewHeight = used.height;
            displayOrientation = computeDisplayOrientation(cameraId);
            camera.setDisplayOrientation(displayOrientation);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            previewStarted = true;
        } catch (Exception e) {
            // Any failure while configuring or starting preview closes the camera again, leaving
            // previewStarted false so no frame loop starts.
            releaseCamera();
            return;
        }
        applyFlash();
        applyZoom();
        if (decodeThread == null) {
            decodeThread = new HandlerThread("qr-decode");
            decodeThread.start();
            decodeHandler = new Handler(decodeThread.getLooper());
        }
        requestFrame();
    }

    private void releaseCamera() {
        previewStarted = false;
        // Drops any pending delayed rescan and undelivered decode results; a result posted after
        // this still finds camera null and is ignored.
        mainHandler.removeCallbacksAndMessages(null);
        if (camera != null) {
            try {
                // The one-shot callback is cleared before preview stops; errors here are ignored
                // so that release still happens.
                camera.setOneShotPreviewCallback(null);
                camera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            camera.release();
            camera = null;
        }
    }

    private final Runnable requestFrameRunnable = new Runnable() {
        @Override
        public void run() {
            requestFrame();
        }
    };

    private void requestFrame() {
        if (camera != null && previewStarted) {
            // One-shot: the camera delivers a single frame to onPreviewFrame, which is how the
            // loop keeps one frame in flight.
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        final Handler handler = decodeHandler;
        // A null buffer or a quit decode thread skips this frame and asks for the next one through
        // the main thread.
        if (data == null || handler == null) {
            mainHandler.post(requestFrameRunnable);
            return;
        }
        // Size and rotation are copied now so the decode uses values matching this frame even if
        // the camera reopens meanwhile.
        final int width = previewWidth;
        final int height = previewHeight;
        final int rotation = displayOrientation;
        handler.post(new Runnable() {
            @Override
            public void run() {
                final Result result = decodeFrame(data, width, height, rotation);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The camera may have been stopped while the frame was decoding; then the
                        // result is dropped and no frame is requested.
                        if (camera == null || !previewStarted) {
                            return;
                        }
                        if (result == null) {
                            requestFrame();
                            return;
                        }
                        if (scanCallback != null) {
                            scanCallback.onScanResult(new ScanResult(result.getText(), result.getBarcodeFormat().name()));
                        }
                        // Without looper scan nothing requests another frame, so decoding halts
                        // after the first result while the preview keeps running; a negative
                        // looperWaitTime counts as zero.
                        if (Symbol.looperScan) {
                            mainHandler.postDelayed(requestFrameRunnable, Math.max(Symbol.looperWaitTime, 0));
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs on the decode thread. The frame is NV21; only its luminance plane is used. It is turned
     * upright first so 1D codes held level on screen read across.
     */
    private Result decodeFrame(byte[] data, int width, int height, int rotation) {
        // Rejects an unknown size or a buffer shorter than the luminance plane, which is the first
        // width*height bytes of an NV21 frame.
        if (width <= 0 || height <= 0 || data.length < width * height) {
            return null;
        }
        byte[] luminance = data;
        int w = width;
        int h = height;
        // Only 90 and 270 need the pixels moved; 0 and 180 are decoded as delivered.
        if (rotation == 90 || rotation == 270) {
            luminance = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // For 90 the pixel at column x, row y goes to row x, column height-1-y of an
                    // image height wide; with width 4 and height 2, pixel (0,0) lands at index 1.
                    // For 270 it goes to row width-1-x, column y.
                    int target = rotation == 90
                            ? x * height + (height - 1 - y)
                            : (width - 1 - x) * height + y;
                    luminance[target] = data[y * width + x];
                }
            }
            w = height;
            h = width;
        }
        configureReader();
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, w, h, 0, 0, w, h, false);
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            return null;
        } finally {
            // Reset in finally so state from this frame does not carry into the next, whether
            // decoding succeeded or threw.
            reader.reset();
        }
    }

    private void configureReader() {
        int type = Symbol.scanType;
        if (type == readerScanType) {
            return;
        }
        readerScanType = type;
        List<BarcodeFormat> formats = new ArrayList<>();
        // Formats are built by exclusion: TYPE_QRCODE gets the four 2D formats, TYPE_BARCODE the
        // 1D list, and TYPE_ALL or any other value gets both.
        if (type != Symbol.TYPE_BARCODE) {
            formats.add(BarcodeFormat.QR_CODE);
            formats.add(BarcodeFormat.DATA_MATRIX);
            formats.add(BarcodeFormat.AZTEC);
            formats.add(BarcodeFormat.PDF_417);
        }
        if (type != Symbol.TYPE_QRCODE) {
            formats.addAll(QRUtils.oneDFormats());
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    private void applyFlash() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> flashModes = parameters.getSupportedFlashModes();
            String mode = flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            if (flashModes != null && flashModes.contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException ignored) {
        }
    }

    private void applyZoom() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.isZoomSupported()) {
                // zoom scales the camera's own zoom index range; for example 0.5 with a maximum of
                // 30 gives index 15.
                parameters.setZoom(Math.round(zoom * parameters.getMaxZoom()));
                camera.setParameters(parameters);
            }
        } catch (RuntimeException ignored) {
        }
    }

    private static int findBackCamera() {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        // With no back-facing camera the first camera (index 0) is used; -1 means the device has
        // none.
        return count > 0 ? 0 : -1;
    }

    private int computeDisplayOrientation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            switch (windowManager.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }
        }
        // Front cameras are mirrored, so the sum is subtracted from 360: orientation 270 on an
        // unrotated display gives (360 - 270) % 360 = 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // For a back camera with orientation 90 and display rotation 90 this gives (90 - 90 + 360)
        // % 360 = 0.
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * The supported size closest to 1920x1080 in area, which is sharp enough for codes and quick
     * to decode.
     */
    private static Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        final int target = 1920 * 1080;
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            // Ties keep the earlier size. For example, 1280x720 differs by 1,152,000 pixels from
            // the target of 2,073,600 and loses to 1920x1080, which differs by 0.
            if (best == null || Math.abs(size.width * size.height - target) < Math.abs(best.width * best.height - target)) {
                best = size;
            }
        }
        return best;
    }
}
