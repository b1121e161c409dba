/*
 * Receives each SDK response from KxrzHandler as a fastjson-serialized JSON string.
 */
package net.velnetix.mobile.gst.ysc;

//回调
public interface OnKxrzListener {
    void onResult(String json);
}
