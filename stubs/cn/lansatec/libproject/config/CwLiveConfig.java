// Stand-in for the lansatec (Cloudwalk-based) face liveness SDK (closed vendor SDK, native engine): the detection settings (the SDK's defaults; nothing here sets them except the spoof level).
package cn.lansatec.libproject.config;

/**
 * Holds liveness detection settings with fixed defaults; only the spoof level can be changed,
 * through a chained setter that returns the same object, and each other field is only read through
 * its getter.
 */
public class CwLiveConfig {
    private String licence = "";
    private String packageLicence = "";
    private String multiPackages = "";
    private String multiPackageLicence = "";
    private String publicKey = "";
    private String publicKeyIndex = "";
    private String bizParams = "";
    private String saveLogoPath = "";
    private int actionCount = 3;
    private int flashType = 0;
    private int encryptType = 0;
    private int imageCompressionRatio = 80;
    private float minFace = 100f;
    private float maxFace = 400f;
    private float spoofLevel = 0.5f;
    private float faceMissingMillisecond = 1000f;
    private float maxHackParamSize = 0f;
    private boolean returnActionPic = false;
    private boolean checkRuntimeEnvironment = false;
    private boolean checkBusyBox = false;
    private boolean platformVersion = false;
    private boolean checkMultiFace = true;
    private boolean lightInterrupt = false;

    public CwLiveConfig spoofLevel(float spoofLevel) {
        this.spoofLevel = spoofLevel;
        return this;
    }

    public String getLicence() {
        return licence;
    }

    public String getPackageLicence() {
        return packageLicence;
    }

    public String getMultiPackages() {
        return multiPackages;
    }

    public String getMultiPackageLicence() {
        return multiPackageLicence;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getPublicKeyIndex() {
        return publicKeyIndex;
    }

    public String getBizParams() {
        return bizParams;
    }

    public String getSaveLogoPath() {
        return saveLogoPath;
    }

    public int getActionCount() {
        return actionCount;
    }

    public int getFlashType() {
        return flashType;
    }

    public int getEncryptType() {
        return encryptType;
    }

    public int getImageCompressionRatio() {
        return imageCompressionRatio;
    }

    public float getMinFace() {
        return minFace;
    }

    public float getMaxFace() {
        return maxFace;
    }

    public float getSpoofLevel() {
        return spoofLevel;
    }

    public float getFaceMissingMillisecond() {
        return faceMissingMillisecond;
    }

    public float getMaxHackParamSize() {
        return maxHackParamSize;
    }

    public boolean isReturnActionPic() {
        return returnActionPic;
    }

    public boolean isCheckRuntimeEnvironment() {
        return checkRuntimeEnvironment;
    }

    public boolean isCheckBusyBox() {
        return checkBusyBox;
    }

    public boolean isPlatformVersion() {
        return platformVersion;
    }

    public boolean isCheckMultiFace() {
        return checkMultiFace;
    }

    public boolean isLightInterrupt() {
        return lightInterrupt;
    }
}
