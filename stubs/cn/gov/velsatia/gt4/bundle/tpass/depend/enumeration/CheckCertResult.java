// Stand-in for the CredibleAuthSDK trusted-identity SDK (closed vendor SDK): states of a certificate check.
package cn.gov.velsatia.gt4.bundle.tpass.depend.enumeration;

public enum CheckCertResult {
    OK(0, "证书正常");

    private final int value;
    private final String name;

    CheckCertResult(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public static String getNameByValue(int value) {
        for (CheckCertResult r : values()) {
            if (r.value == value) {
                return r.name;
            }
        }
        return null;
    }
}
