// Stand-in for the lansatec (Cloudwalk-based) face liveness SDK (closed vendor SDK, native engine): outcome of the screen re-shoot check.
package cn.lansatec.libproject.compile;

public class ScreenCheckResult {
    public Boolean passed;
}
