/*
 * Opens a Camera2 device, streams its frames through an ImageReader and hands each frame to a
 * FrameCallback as one packed byte array. setParam stores the facing, size, format and fps, and
 * start2 sets isRunning and requests the camera. After that, onOpened (which picks the size and
 * builds the reader), createPreviewSession (which builds the session and repeating request) and
 * onImageAvailable (which copies planes through readImageData) all run on one HandlerThread. Torch
 * and zoom edit the shared requestBuilder and resubmit it, so they take effect only once a session
 * exists. stop and the error callbacks tear everything down through releaseCamera, which also
 * clears isRunning and the frame buffers.
 */
package com.iflytek.xrtcsdk.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;

import com.iflytek.xrtcsdk.basic.IXCoolVideoSDK;
import com.iflytek.xrtcsdk.basic.log.IXLog;
import com.iflytek.xrtcsdk.basic.util.IXCameraUtils;
import com.iflytek.xrtcsdk.basic.util.IXUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class CameraController {

	public static final String TAG = "IXCameraManager";
	public static final String THREAD_NAME = "thread_camera2";

	/**
	 * Shared instance created lazily by getInstance and dropped by destroySharedInstance, both
	 * under the class lock.
	 */
	public static CameraController instance;
	public Context context;
	public ImageReader imageReader;
	public HandlerThread  handlerThread;
	public Handler handler;
	public CameraCaptureSession captureSession;
	private CameraDevice cameraDevice;
	public CaptureRequest.Builder requestBuilder;
	public FrameCallback callback;
	/**
	 * Guarded by this in start2, stop and onOpened; releaseCamera also clears it, so any failure
	 * leaves the controller ready for another start2.
	 */
	public boolean isRunning = false;

	/**
	 * Packed output frame, reused across frames and handed to the callback as is, so its contents
	 * are overwritten by the next frame.
	 */
	public byte[] data;
	/**
	 * Scratch copy of one strided row, sized to the luma plane's row stride and reused for the
	 * chroma planes.
	 */
	public byte[] row;

	public int orientation = 0;
	public boolean isFrontCamera = false;
	/**
	 * Holds the size requested through setParam until onOpened replaces it with the matched output
	 * size.
	 */
	public int width = 0;
	public int height = 0;
	/**
	 * Used both as the ImageReader format and as the layout readImageData writes, so it must be
	 * YUV_420_888 or NV21 for frames to be delivered.
	 */
	public int format = 0;
	public int fps = 0;

	public CameraCharacteristics cameraCharacteristics;
	public CameraManager cameraManager;

	/**
	 * All three callbacks arrive on handler because openCamera passes it to
	 * CameraManager.openCamera.
	 */
	public CameraDevice.StateCallback cameraStateCallback = new CameraDevice.StateCallback() {
		@Override
		public void onOpened(CameraDevice camera) {
			IXLog.d(TAG, "onOpened:" + camera);
			synchronized (CameraController.this) {
				// stop can run between the open request and this callback; the device is then
				// closed at once instead of being kept.
				if (!isRunning) {
					camera.close();
					return;
				}
				cameraDevice = camera;
			}
			StreamConfigurationMap map = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
			if (map != null) {
				// setParam 传入的 width 和 height 不一定是 imageReader 使用的size，需要重新计算
				Size[] sizes = map.getOutputSizes(SurfaceTexture.class);
				// Keeps the requested size when no match is returned; otherwise width and height
				// take the matched size.
				Size bestSize = IXCameraUtils.getBestMatchSize(sizes, width, height);
				if (bestSize != null) {
					IXLog.i(TAG, "openIVCamera bestSize: " + bestSize.toString());
					width = bestSize.getWidth();
					height = bestSize.getHeight();
				}
				// Two buffered images let one frame be read while the next is queued; the listener
				// uses acquireLatestImage, so older frames are dropped.
				imageReader = ImageReader.newInstance(width, height, format, 2);
				if (handler != null) {
					imageReader.setOnImageAvailableListener(imageListener, handler);
				}
			}
			int rotation = IXCameraUtils.getDisPlayRotation(context);
			orientation = IXCameraUtils.getCameraFrameOrientation(rotation, cameraCharacteristics);
			// If the map was null, imageReader is still null here, and createPreviewSession logs
			// and returns without a session.
			createPreviewSession(camera, imageReader);
		}

		@Override
		public void onDisconnected(CameraDevice camera) {
			IXLog.e(TAG, "onDisconnected:" + camera);
			if (callback != null) {
				callback.onError(-1382, "camera onDisconnected");
			}
			// Error code first, then a full teardown through stopPreview and releaseCamera.
			closeCamera();
		}

		@Override
		public void onError(CameraDevice camera, int error) {
			IXLog.e(TAG, "Camera Open failed, camera: " + camera + "error :" + error);
			if (callback != null) {
				callback.onError(-1383, "camera onError " + error);
			}
			// The failing device is closed directly because cameraDevice is only assigned in
			// onOpened and may still be null here.
			camera.close();
			releaseCamera();
		}
	};

	/**
	 * Only the first caller's context is used; later calls return the same instance whatever
	 * context they pass.
	 */
	public static CameraController getInstance(Context context) {
		synchronized (CameraController.class) {
			if (instance == null) {
				instance = new CameraController(context);
			}
			return instance;
		}
	}

	public static void destroySharedInstance() {
		synchronized (CameraController.class) {
			if (instance != null) {
				IXLog.i(TAG, "destroySharedInstance: ");
				// Stops the camera and quits the looper, so the next getInstance builds a fresh
				// controller with a new thread.
				instance.destroyThreads();
				instance = null;
			}
		}
	}

	public CameraController(Context context) {
		// Holds the application context rather than the caller's, so the singleton does not retain
		// a shorter-lived context.
		this.context = context.getApplicationContext();
		cameraManager = (CameraManager) this.context.getSystemService(Context.CAMERA_SERVICE);
		handlerThread = new HandlerThread(THREAD_NAME);
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper());
	}

	private void destroyThreads() {
		stop();
		if (handler != null) {
			handler.removeCallbacks(null);
			handler = null;
		}
		if (handlerThread != null) {
			handlerThread.getLooper().quit();
			handlerThread = null;
		}
	}

	/**
	 * Returns 0 without reopening if already running; otherwise the result of openCamera, where 0
	 * only means the open request was issued.
	 */
	public int start2() {
		IXLog.d(TAG, "start: ");
		synchronized (this) {
			if (isRunning) {
				IXLog.e(TAG, "start: isRunning return");
				return 0;
			}
			this.isRunning = true;
			return openCamera();
		}
	}

	public int stop() {
		IXLog.d(TAG, "stop: ");
		synchronized (this) {
			// Clearing the flag before closing makes a still-pending onOpened close its device.
			isRunning = false;
			return closeCamera();
		}
	}

	public int switchCamera(boolean isFrontCamera) {
		IXLog.i(TAG, "switchCamera frontCamera : " + isFrontCamera);
		if (IXUtil.isFastClick()) {
			IXLog.e(TAG, "switchCamera: you switch too fast");
			// Rejects calls that come too quickly, as judged by IXUtil.isFastClick, before
			// touching the camera; otherwise the camera is closed and reopened with the new
			// facing.
			return -1381;
		}
		this.isFrontCamera = isFrontCamera;
		stop();
		return start2();
	}

	public boolean isFrontCamera() {
		IXLog.i(TAG, "isFrontCamera: " + isFrontCamera);
		return isFrontCamera;
	}

	public int getActualFps() {
		IXLog.d(TAG, "getActualFps: " + fps);
		return fps;
	}

	public float getCameraZoomMaxRatio() {
		// Stays 0 until a camera has been opened and its characteristics loaded.
		float maxRatio = 0;
		if (cameraCharacteristics != null) {
			maxRatio = cameraCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
		}
		IXLog.i(TAG, "getCameraZoomMaxRatio: " + maxRatio);
		return maxRatio;
	}

	public int enableCameraTorch(boolean enable) {
		IXLog.i(TAG, "enableCameraTorch: " + enable);
		// requestBuilder exists only after createPreviewSession, so this fails until a preview has
		// been set up.
		if (cameraCharacteristics == null || requestBuilder == null) {
			IXLog.e(TAG, "enableCameraTorch: mCameraCharacteristics is null");
			return -1;
		}
		boolean flashAvailable = cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
		IXLog.i(TAG, "enableCameraTorch flashAvailable: " + flashAvailable);
		//只有设备支持闪光灯，才设置
		if (flashAvailable) {
			int flashMode = enable ? CameraMetadata.FLASH_MODE_TORCH : CameraMetadata.FLASH_MODE_OFF;
			requestBuilder.set(CaptureRequest.FLASH_MODE, flashMode);
			// The flash mode stays on the shared builder, so later zoom requests keep the torch
			// state.
			startPreview(requestBuilder.build());
			return 0;
		}
		return -1;
	}

	public int setCameraZoomRatio(float ratio) {
		IXLog.i(TAG, "setCameraZoomRatio: zoomRatio: " + ratio);
		if (cameraCharacteristics == null || requestBuilder == null) {
			IXLog.e(TAG, "setCameraZoomRatio: mCameraCharacteristics is null ");
			return -1;
		}
		// 最大支持的变焦倍数
		float maxZoom = cameraCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
		// ratio must lie in [0, maxZoom] and is mapped linearly onto [1, maxZoom]; for example,
		// maxZoom 4 and ratio 2 give 1 + 3 × 0.5 = 2.5, while ratio 0 gives 1 and ratio 4 gives 4.
		if (ratio < 0 || ratio > maxZoom) {
			IXLog.e(TAG, "invalid zoom value : " + ratio + ", while max zoom is " + maxZoom);
			return -1315;
		}
		//这里ratio已经是[0, maxZoom]中间的值了
		Rect newRect = IXCameraUtils.getZoomRect(cameraCharacteristics,
				1 + (maxZoom - 1) * (ratio / maxZoom), maxZoom);
		if (newRect == null) {
			IXLog.e(TAG, "setCameraZoomRatio: newRect is null ");
			return -1;
		}
		requestBuilder.set(CaptureRequest.SCALER_CROP_REGION, newRect);
		startPreview(requestBuilder.build());
		return 0;
	}

	public void setCallback(FrameCallback callback) {
		this.callback = callback;
	}

	/**
	 * Only stores values; they take effect at the next openCamera, and width and height may still
	 * be replaced in onOpened.
	 */
	public synchronized int setParam(boolean isFrontCamera, int width, int height, int format, int fps,
									 long timeStamp) {
		IXLog.i(TAG, "setParam, [isFrontCamera:" + isFrontCamera + " width:" + width + " height:" + height + " format:" + format + " fps:" + fps + "]");
		this.isFrontCamera = isFrontCamera;
		this.width = width;
		this.height = height;
		this.format = format;
		this.fps = fps;
		return 0;
	}

	/**
	 * Synchronous part of opening: it resolves the camera id, loads characteristics and checks the
	 * format, then the device arrives later in cameraStateCallback.
	 */
	private synchronized int openCamera() {
		IXLog.d(TAG, "openIVCamera: ");
		String currentCameraId = IXCameraUtils.getCameraId(IXCoolVideoSDK.getContext(), isFrontCamera);
		// 没有找到对应的摄像头
		if (TextUtils.isEmpty(currentCameraId)) {
			// Clearing isRunning on each failure path lets start2 be retried.
			isRunning = false;
			return -1301;
		}
		try {
			cameraCharacteristics = cameraManager.getCameraCharacteristics(currentCameraId);
			StreamConfigurationMap map = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
			if (map == null || !map.isOutputSupportedFor(format)) {
				IXLog.e(TAG, "openIVCamera isOutputSupportedFor false mFormat: " + format);
				isRunning = false;
				return -1301;
			}
			if (handler != null) {
				cameraManager.openCamera(currentCameraId, cameraStateCallback, handler);
			}
			return 0;
		} catch (Exception e) {
			isRunning = false;
			IXLog.e(TAG, "openIVCamera: ", e);
			return -1301;
		}
	}

	/**
	 * Repeating requests are stopped before the session and device are closed.
	 */
	private synchronized int closeCamera() {
		IXLog.i(TAG, "closeIVCamera: ");
		stopPreview();
		releaseCamera();
		return 0;
	}

	private void releaseCamera() {
		IXLog.d(TAG, "releaseCamera");
		if (captureSession != null) {
			// The device reached through the session is closed as well as cameraDevice, so a
			// session always releases its own device.
			captureSession.getDevice().close();
			captureSession.close();
			captureSession = null;
		}
		if (cameraDevice != null) {
			cameraDevice.close();
			cameraDevice = null;
		}
		if (imageReader != null) {
			// Detaching the listener stops frame delivery; the reader is then closed.
			imageReader.setOnImageAvailableListener(null, null);
			imageReader.close();
			imageReader = null;
		}
		isRunning = false;
		// Dropping the buffers makes the next readImageData allocate for the new size.
		data = null;
		row = null;
	}

	/**
	 * The builder and the session share one target, the reader's surface, so every repeating
	 * request writes only into imageReader.
	 */
	private void createPreviewSession(CameraDevice camera, ImageReader reader) {
		if (camera == null || reader == null) {
			IXLog.e(TAG, "initPreviewRequest mCameraDevice: " + camera + " mImageReader:" + reader);
			return;
		}
		try {
			requestBuilder = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
			requestBuilder.addTarget(reader.getSurface());
			if (handler != null) {
				camera.createCaptureSession(Arrays.asList(reader.getSurface()), new CameraCaptureSession.StateCallback() {
					@Override
					public void onConfigured(CameraCaptureSession session) {
						captureSession = session;
						//设置连续自动对焦
						requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
						CaptureRequest request = requestBuilder.build();
						// The first repeating request starts with continuous autofocus, and that
						// setting stays on the builder for later torch and zoom requests.
						startPreview(request);
					}

					@Override
					public void onConfigureFailed(CameraCaptureSession session) {
						IXLog.e(TAG, "ConfigureFailed. session: " + session);
						if (callback != null) {
							callback.onError(-1383, "camera onConfigureFailed");
						}
						releaseCamera();
					}
				}, handler);
			}
		} catch (Exception e) {
			IXLog.e(TAG, "initPreviewRequest: ", e);
		}
	}

	/**
	 * setRepeatingRequest replaces the current request, so each setting change resubmits a full
	 * request; before onConfigured this does nothing.
	 */
	private void startPreview(CaptureRequest captureRequest) {
		IXLog.d(TAG, "startPreview");
		if (captureSession == null || captureRequest == null) {
			IXLog.e(TAG, "startPreview: mCaptureSession or captureRequest is null");
			return;
		}
		try {
			if (handler != null) {
				captureSession.setRepeatingRequest(captureRequest, null, handler);
			}
		} catch (Exception e) {
			IXLog.e(TAG, "startPreview: ", e);
		}
	}

	/**
	 * Failures are only logged so that closing can carry on.
	 */
	private void stopPreview() {
		IXLog.d(TAG, "stopPreview");
		if (captureSession != null) {
			try {
				captureSession.stopRepeating();
				captureSession.abortCaptures();
			} catch (Exception e) {
				IXLog.e(TAG, "stopPreview: ", e);
			}
		}
	}

	/**
	 * 把 image 的数据按 imageFormat（YUV_420_888 或 NV21）的排列写入 data
	 * @param image 相机输出的图像
	 * @param imageFormat 写入 data 时使用的格式
	 */
	public void readImageData(Image image, int imageFormat) {
		if (image == null) {
			IXLog.e(TAG, "getDataFromImage:image is null");
			return;
		}
		if (imageFormat != ImageFormat.YUV_420_888 && imageFormat != ImageFormat.NV21) {
			IXLog.e(TAG, "getDataFromImage:nly support ImageFormat.YUV_420_888 and ImageFormat.NV21");
			return;
		}
		try {
			Rect crop = image.getCropRect();
			int imgFormat = image.getFormat();
			// The output is sized from the crop rectangle, not the full image, and the chroma
			// planes use half its size.
			int width = crop.width();
			int height = crop.height();
			Image.Plane[] planes = image.getPlanes();
			int frameSize = width * height;
			// For a 640×480 YUV_420_888 image this is 12 bits × 307200 / 8 = 460800 bytes.
			int dataLength = ImageFormat.getBitsPerPixel(imgFormat) * frameSize / 8;

			// Buffers are reallocated only when the frame byte size changes, so a steady stream
			// reuses one array.
			if(this.data == null) {
				this.data = new byte[dataLength];
				this.row = new byte[planes[0].getRowStride()];
			}else {
				if(this.data.length != dataLength) {
					this.data = new byte[dataLength];
					this.row = new byte[planes[0].getRowStride()];
				}
			}

			byte[] rowData = this.row;
			// pos: 当前分量在 data 中的写入位置；outputStride: 相邻两个像素在 data 中的间隔
			int outputStride = 1;
			int pos = 0;
			// YUV_420_888 output is planar (Y, then U at frameSize, then V at frameSize × 1.25);
			// NV21 output puts V and U interleaved after Y, with V first.
			for (int i = 0; i < planes.length; i++) {
				switch(i) {
				case 0:
					outputStride = 1;
					pos = 0;
					break;
				case 1:
					if (imageFormat == ImageFormat.YUV_420_888) {
						outputStride = 1;
						pos = frameSize;
					} else if (imageFormat == ImageFormat.NV21) {
						// For 640×480, U goes to 307201, 307203, and so on, while plane 2 fills
						// 307200, 307202, and so on, giving V-then-U pairs.
						pos = frameSize + 1;
						outputStride = 2;
					}
					break;
				case 2:
					if (imageFormat == ImageFormat.YUV_420_888) {
						pos = (int)(frameSize * 1.25);
						outputStride = 1;
					} else if (imageFormat == ImageFormat.NV21) {
						pos = frameSize;
						outputStride = 2;
					}
					break;
				}
				ByteBuffer buffer = planes[i].getBuffer();
				int rowStride = planes[i].getRowStride();
				int pixelStride = planes[i].getPixelStride();
				int shift = (i == 0) ? 0 : 1;
				int w = width >> shift;
				// Chroma planes are subsampled by two in each direction, so the crop offset and
				// size are halved for planes 1 and 2 before seeking to the first sample.
				int h = height >> shift;
				((Buffer) buffer).position((crop.top >> shift) * rowStride + (crop.left >> shift) * pixelStride);

				for (int row = 0; row < h; row++) {
					int length;
					// Bytes can be copied straight across only when neither the source nor the
					// destination interleaves.
					if (pixelStride == 1 && outputStride == 1) {
						// Special case: optimized read of the entire row
						length = w;
						buffer.get(this.data, pos, length);
						pos += length;
					} else {
						// Generic case: should work for any pixelStride but slower.
						// Use intermediate buffer to avoid read byte-by-byte from
						// DirectByteBuffer, which is very bad for performance
						length = (w - 1) * pixelStride + 1;
						// The row read spans the first through the last sample; for w = 320 and
						// pixelStride 2 that is 639 bytes.
						buffer.get(rowData, 0, length);
						for (int col = 0; col < w; col++) {
							this.data[pos] = rowData[col * pixelStride];
							pos += outputStride;
						}
					}
					// The last row is not advanced past, since the plane buffer may end before a
					// full row stride.
					if (row < h - 1) {
						((Buffer) buffer).position(buffer.position() + rowStride - length);
					}
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "getDataFromImage: ", e);
		}
	}

	/**
	 * Runs on handler; format here is the field, so the bytes are laid out in the reader's own
	 * format.
	 */
	public ImageReader.OnImageAvailableListener imageListener = new ImageReader.OnImageAvailableListener() {

		@Override
		public void onImageAvailable(ImageReader reader) {
			try {
				// Takes the newest frame and frees older queued ones, so a slow callback skips
				// frames instead of stalling the reader.
				Image image = reader.acquireLatestImage();
				if (image != null) {
					int width = image.getWidth();
					int height = image.getHeight();
					readImageData(image, format);
					byte[] frame = data;
					if (frame != null && callback != null) {
						// The size passed is the full image size, which matches data only when the
						// crop covers the whole image.
						callback.onData(frame, width, height, orientation, format);
					}
					// Closing returns the image to the reader's two-slot queue.
					image.close();
				}
			} catch (Exception e) {
				Log.e(TAG, "onImageAvailable: ", e);
			}
		}
	};
}
