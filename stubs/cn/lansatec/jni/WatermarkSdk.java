// Stand-in for the lansatec (Cloudwalk-based) face liveness SDK (closed vendor SDK, native engine): the native watermark engine (never loaded here).
package cn.lansatec.jni;

public class WatermarkSdk {
    public void cwUninit() {
    }
}
