// Stand-in for the lansatec (Cloudwalk-based) face liveness SDK (closed vendor SDK, native engine): native error callback.
package cn.lansatec.libproject.compile;

public interface NativeErrorCallback {
    void onNativeError(int sdkType, int errorCode, String errJniMethod, String errTunnelMethod);
}
