// Stand-in for the lansatec (Cloudwalk-based) face liveness SDK (closed vendor SDK, native engine): an engine error code.
package lansatec.live.define;

public class CwFaceErrcode {
    private final int value;

    public CwFaceErrcode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
