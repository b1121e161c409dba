// Stand-in for the lansatec (Cloudwalk-based) face liveness SDK (closed vendor SDK, native engine): a screen capture for the re-shoot check.
package cn.lansatec.libproject.compile;

public class ScreenImage {
}
