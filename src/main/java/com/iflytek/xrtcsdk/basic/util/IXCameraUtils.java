/*
 * Camera2 and display helpers: find a camera by lens direction, pick a size close to a target,
 * read the screen rotation in degrees, combine that rotation with the sensor angle, and compute a
 * centred zoom crop. getDisPlayRotation returns degrees in the same form that
 * getCameraFrameOrientation takes as displayRotation. The methods share no state.
 */
package com.iflytek.xrtcsdk.basic.util;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;
import android.view.Surface;
import android.view.WindowManager;

public class IXCameraUtils {

    /**
     * Id of the front or back camera, or null when there is none.
     */
    public static String getCameraId(Context context, boolean isFrontCamera) {
        // The context must be non-null; the manager is used without a null check.
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        int facing = isFrontCamera ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        try {
            // Returns the first match in list order, so when two cameras face the same way the
            // earlier one wins. An access error is printed and the method returns null.
            for (String id : manager.getCameraIdList()) {
                Integer lensFacing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (lensFacing != null && lensFacing == facing) {
                    return id;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The supported size closest to width x height: same aspect ratio first, then the nearest area.
     */
    public static Size getBestMatchSize(Size[] sizes, int width, int height) {
        if (sizes == null || sizes.length == 0) {
            return null;
        }
        Size best = null;
        // Dividing the larger side by the smaller makes the ratio independent of orientation:
        // 1920x1080 and 1080x1920 both give about 1.778.
        float targetRatio = (float) Math.max(width, height) / Math.min(width, height);
        // The long product avoids int overflow for large sizes.
        long targetArea = (long) width * height;
        float bestRatioDiff = Float.MAX_VALUE;
        long bestAreaDiff = Long.MAX_VALUE;
        for (Size size : sizes) {
            float ratio = (float) Math.max(size.getWidth(), size.getHeight()) / Math.min(size.getWidth(), size.getHeight());
            float ratioDiff = Math.abs(ratio - targetRatio);
            long areaDiff = Math.abs((long) size.getWidth() * size.getHeight() - targetArea);
            // Ratios within 0.01 count as equal, and the area then breaks the tie. Example: the
            // target 1920x1080 has ratio 1.778 and area 2,073,600. 1280x720 gives ratio diff 0 and
            // area diff 1,152,000. 1440x1080 has ratio diff 0.444 and is skipped. 2560x1440 ties
            // on ratio, but its area diff of 1,612,800 is larger, so 1280x720 is returned.
            if (ratioDiff < bestRatioDiff - 0.01f || (Math.abs(ratioDiff - bestRatioDiff) <= 0.01f && areaDiff < bestAreaDiff)) {
                best = size;
                bestRatioDiff = ratioDiff;
                bestAreaDiff = areaDiff;
            }
        }
        return best;
    }

    /**
     * Display rotation in degrees (0, 90, 180, 270).
     */
    public static int getDisPlayRotation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Maps the Surface rotation constants to degrees; any other value reads as 0.
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Clockwise rotation that makes a camera frame upright on the display.
     */
    public static int getCameraFrameOrientation(int displayRotation, CameraCharacteristics characteristics) {
        Integer sensor = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
        // A missing sensor orientation is treated as 0.
        int sensorOrientation = sensor == null ? 0 : sensor;
        if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
            // The front lens is mirrored, so display rotation adds to the sensor angle. Example:
            // sensor 270 and display 90 give (270+90)%360 = 0.
            return (sensorOrientation + displayRotation) % 360;
        }
        // The back lens subtracts instead, and +360 keeps the value non-negative before the
        // modulo. Example: sensor 90 and display 270 give (90-270+360)%360 = 180.
        return (sensorOrientation - displayRotation + 360) % 360;
    }

    /**
     * Centre crop region of the sensor for the zoom factor (1 to maxZoom).
     */
    public static Rect getZoomRect(CameraCharacteristics characteristics, float zoom, float maxZoom) {
        Rect active = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        // A zoom below 1 or above maxZoom yields null rather than being clamped.
        if (active == null || zoom < 1 || zoom > maxZoom) {
            return null;
        }
        // The cast truncates, so an active width of 4000 at zoom 3 gives 1333.
        int cropWidth = (int) (active.width() / zoom);
        int cropHeight = (int) (active.height() / zoom);
        // Halving the leftover centres the crop. With 4000x3000 at zoom 2 the crop is 2000x1500 at
        // left 1000 and top 750, giving the rect (1000, 750, 3000, 2250). Coordinates are relative
        // to the active array's width and height, not to its own left and top.
        int left = (active.width() - cropWidth) / 2;
        int top = (active.height() - cropHeight) / 2;
        return new Rect(left, top, left + cropWidth, top + cropHeight);
    }
}
