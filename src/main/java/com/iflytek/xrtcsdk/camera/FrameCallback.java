/*
 * Receives packed camera frames with their size, rotation and format, plus error codes.
 */
package com.iflytek.xrtcsdk.camera;

public interface FrameCallback {
	
	public void onData(byte[] data, int width, int height,int rotation, int format);
	public void onError(int code, String error);
}
