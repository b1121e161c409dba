/*
 * Holds the outermost request body as up to six sections: public parameters plus a business
 * section chosen by the constructor used (action sequence, anti-spoof with or without encryption
 * parameters, or two-in-one), or a token-and-certify section on its own. Each constructor sets
 * only its own sections and leaves the rest null. The getters for the public, action-sequence and
 * anti-spoof sections build and keep an empty placeholder on first access, so callers can read
 * through them without null checks. The encryption, two-in-one and token getters return whatever
 * is stored, which can be null.
 */
package cn.lansatec.util.entity;

/**
 * 最外层请求数据（包括公共数据和业务数据）
 */
public class RequestData {

    //公共参数
    private PublicParams publicParams;

    //动作序列相关用户参数
    private ActionSequenceParams actionSequenceParams;
    //反欺诈相关用户参数
    private AntiSpoofParams antiSpoofParams;
    //加密参数
    private EncryptParams encryptParams;

    //2in1业务参数
    private SZCQ2in1Params szcq2in1Params;

    //获取token和认证
    private SZCQTokenAndCertifyId szcqTokenAndCertifyId;

    //动作序列
    public RequestData(PublicParams publicParams, ActionSequenceParams actionSequenceParams) {
        // Only the public and action-sequence sections are set; the anti-spoof, encryption,
        // two-in-one and token sections stay null.
        this.publicParams = publicParams;
        this.actionSequenceParams = actionSequenceParams;
    }

    //反欺诈
    public RequestData(PublicParams publicParams, AntiSpoofParams antiSpoofParams) {
        // encryptParams stays null until setEncryptParams is called, so a reader of
        // getEncryptParams must handle null for requests built this way.
        this.publicParams = publicParams;
        this.antiSpoofParams = antiSpoofParams;
    }

    //反欺诈（带加密参数）
    public RequestData(PublicParams publicParams, AntiSpoofParams antiSpoofParams, EncryptParams encryptParams) {
        // Sets the anti-spoof and encryption sections together, giving the same state as the
        // two-argument anti-spoof constructor followed by setEncryptParams.
        this.publicParams = publicParams;
        this.antiSpoofParams = antiSpoofParams;
        this.encryptParams = encryptParams;
    }

    //2in1
    public RequestData(PublicParams publicParams, SZCQ2in1Params szcq2in1Params) {
        // Sets the two-in-one section with public parameters; the action-sequence, anti-spoof,
        // encryption and token sections stay null.
        this.publicParams = publicParams;
        this.szcq2in1Params = szcq2in1Params;
    }


    //获取token和认证
    public RequestData(SZCQTokenAndCertifyId szcqTokenAndCertifyId) {
        // The only constructor without public parameters: publicParams starts null, and the first
        // getPublicParams call replaces it with a placeholder whose four fields are all null.
        this.szcqTokenAndCertifyId = szcqTokenAndCertifyId;
    }

    /**
     * Lazily creates and stores an ActionSequenceParams with a null certifyId when none was given,
     * so repeated calls return the same instance and setCertifyId on that result changes this
     * request.
     */
    public ActionSequenceParams getActionSequenceParams() {
        if(actionSequenceParams==null){
            actionSequenceParams = new ActionSequenceParams(null);
        }
        return actionSequenceParams;
    }

    /**
     * Lazily creates and stores a placeholder the first time it is read without an anti-spoof
     * section, for example after the two-in-one constructor.
     */
    public AntiSpoofParams getAntiSpoofParams() {
        if(antiSpoofParams==null){
            // Placeholder values: every string null, timeStamp 0, filterType -1, sdkErroFlag 0 and
            // sdkErroCode 0; filterType is the only field given a value other than its type's
            // default.
            antiSpoofParams = new AntiSpoofParams(null,null,0,null,null,null,null,null,null,null,null,null,null,null,null,-1,0,0,null,null);
        }
        return antiSpoofParams;
    }

    /**
     * There is no placeholder here, so this returns null for any request built without encryption
     * parameters and never given them through setEncryptParams.
     */
    public EncryptParams getEncryptParams() {
        return this.encryptParams;

    }

    /**
     * Lazily fills in a PublicParams with all four fields null, which is what requests from the
     * token-only constructor get on first read.
     */
    public PublicParams getPublicParams() {
        if (publicParams == null) {
            publicParams = new PublicParams(null,null,null,null);
        }
        return publicParams;
    }

    /**
     * Returns null unless the two-in-one constructor or setSzcq2in1Params supplied a value.
     */
    public SZCQ2in1Params getSzcq2in1Params() {
        return szcq2in1Params;
    }

    /**
     * Returns null unless the token constructor or setSzcqTokenAndCertifyId supplied a value.
     */
    public SZCQTokenAndCertifyId getSzcqTokenAndCertifyId() {
        return szcqTokenAndCertifyId;
    }

    /**
     * Setters exist only for the encryption, two-in-one and token sections; the public,
     * action-sequence and anti-spoof sections can be changed after construction only by mutating
     * the objects their getters return.
     */
    public void setEncryptParams(EncryptParams encryptParams) {
        this.encryptParams = encryptParams;
    }

    public void setSzcq2in1Params(SZCQ2in1Params szcq2in1Params) {

        this.szcq2in1Params = szcq2in1Params;
    }

    public void setSzcqTokenAndCertifyId(SZCQTokenAndCertifyId szcqTokenAndCertifyId) {

        this.szcqTokenAndCertifyId = szcqTokenAndCertifyId;
    }

    /**
     * Carries an encrypted work key, a key index and key, and a signature; whether the key fields
     * start as empty strings or null depends on the constructor.
     */
    public static class EncryptParams {
        private String encWorkKey;
        private String publicKeyIndex;
        private String publicKey;
        private String sign;

        //publicKey和publicKeyIndex置为空串
        public EncryptParams(String encWorkKey, String sign) {
            // getPublicKey and getPublicKeyIndex therefore return non-null strings for objects
            // built this way, unless a setter later stores null.
            this.encWorkKey = encWorkKey;
            this.sign = sign;
            this.publicKey = "";
            this.publicKeyIndex = "";
        }

        /**
         * Unlike the two-argument constructor, publicKey is not assigned here and stays null until
         * setPublicKey is called; publicKeyIndex takes the given value, which may itself be null.
         */
        public EncryptParams(String encWorkKey, String publicKeyIndex, String sign) {
            this.encWorkKey = encWorkKey;
            this.publicKeyIndex = publicKeyIndex;
            this.sign = sign;
        }

        public String getEncWorkKey() {
            return encWorkKey;
        }

        /**
         * Returns "" after the two-argument constructor and null after the three-argument one,
         * unless setPublicKey has run.
         */
        public String getPublicKey() {
            return publicKey;
        }

        public String getPublicKeyIndex() {
            return publicKeyIndex;
        }

        public String getSign() {
            return sign;
        }

        public void setEncWorkKey(String encWorkKey) {
            this.encWorkKey = encWorkKey;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public void setPublicKeyIndex(String publicKeyIndex) {
            this.publicKeyIndex = publicKeyIndex;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }

    /**
     * 公共参数
     */
    public static class PublicParams {
        /**
         * Any of the four fields may be null, since the placeholder built by
         * RequestData.getPublicParams passes null for each.
         */
        private String token;
        private String timestamp;
        private String nonce;
        private String sign;

        /**
         * Values are positional in the order token, timestamp, nonce, sign; the timestamp is kept
         * as a string here, unlike the long timeStamp of the business sections.
         */
        public PublicParams(String token, String timestamp, String nonce, String sign) {
            this.token = token;
            this.timestamp = timestamp;
            this.nonce = nonce;
            this.sign = sign;
        }

        public String getNonce() {
            return nonce;
        }

        public String getSign() {
            return sign;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getToken() {
            return token;
        }

        public void setNonce(String nonce) {
            this.nonce = nonce;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setToken(String token) {
            this.token = token;
        }


    }

    /**
     * 动作序列参数
     */
    public static class ActionSequenceParams {
        private String certifyId;

        public ActionSequenceParams(String certifyId) {
            // certifyId is null in the placeholder created by RequestData.getActionSequenceParams
            // until setCertifyId is called.
            this.certifyId = certifyId;
        }

        public String getCertifyId() {
            return certifyId;
        }

        public void setCertifyId(String certifyId) {
            this.certifyId = certifyId;
        }
    }

    /**
     * 2in1业务参数
     */
    public static class SZCQ2in1Params {
        /**
         * The error flag is an int while the error code and message are strings, unlike
         * AntiSpoofParams, where the code is an int too.
         */
        private int sdkErroFlag;
        private String param;
        private long timeStamp;
        private String sdkErroCode;
        private String sdkErroMsg;
        private String certifyId;
        private String deviceType;
        private String devicePrint;
        private String sdkVersion;
        private String sessionId;

        /**
         * Each argument goes to the field of the same name; the ten values are positional, in the
         * order flag, param, timestamp, error code, error message, certifyId, device type, device
         * print, SDK version, session id.
         */
        public SZCQ2in1Params(int sdkErroFlag,String param,long timeStamp,String sdkErroCode,String sdkErroMsg,String certifyId,String deviceType,String devicePrint,String sdkVersion,String sessionId) {
            this.sdkErroFlag = sdkErroFlag;
            this.param = param;
            this.timeStamp = timeStamp;
            this.sdkErroCode = sdkErroCode;
            this.sdkErroMsg = sdkErroMsg;
            this.certifyId = certifyId;
            this.deviceType = deviceType;
            this.devicePrint = devicePrint;
            this.sdkVersion = sdkVersion;
            this.sessionId = sessionId;
        }

        public String getCertifyId() {
            return certifyId;
        }

        public String getDevicePrint() {
            return devicePrint;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getParam() {
            return param;
        }

        public String getSdkErroCode() {
            return sdkErroCode;
        }

        public int getSdkErroFlag() {
            return sdkErroFlag;
        }

        public String getSdkErroMsg() {
            return sdkErroMsg;
        }

        public String getSdkVersion() {
            return sdkVersion;
        }

        public String getSessionId() {
            return sessionId;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public void setCertifyId(String certifyId) {
            this.certifyId = certifyId;
        }

        public void setDevicePrint(String devicePrint) {
            this.devicePrint = devicePrint;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public void setSdkErroCode(String sdkErroCode) {
            this.sdkErroCode = sdkErroCode;
        }

        public void setSdkErroFlag(int sdkErroFlag) {
            this.sdkErroFlag = sdkErroFlag;
        }

        public void setSdkErroMsg(String sdkErroMsg) {
            this.sdkErroMsg = sdkErroMsg;
        }

        public void setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }


    }

    /**
     * 反欺诈业务参数
     */
    public static class AntiSpoofParams {
        /**
         * All twenty fields are filled by the single constructor; the strings are null in the
         * placeholder from RequestData.getAntiSpoofParams.
         */
        private String param;
        private String sessionId;
        private long timeStamp;
        private String sdkVersion;
        private String sceneNo;
        private String flowId;
        private String deviceType;
        private String custName;
        private String custLevel;
        private String peopleId;
        private String orgCode;
        private String channel;
        private String tradingCode;
        private String devicePrint;
        private String locationInfo;
        /**
         * Set to -1 in that placeholder, while the other numeric fields there are 0.
         */
        private int filterType;
        private int sdkErroFlag;
        /**
         * An int here, so a code that was never set reads as 0 rather than null.
         */
        private int sdkErroCode;
        private String sdkErroMsg;
        private String certifyId;

        /**
         * Takes twenty positional values; the fourteenth argument, named dbPlatformType, is the
         * value getDevicePrint later returns.
         */
        public AntiSpoofParams(String param, String sessionId, long timeStamp, String sdkVersion, String sceneNo, String flowId, String deviceType, String custName, String custLevel, String peopleId, String orgCode, String channel, String tradingCode, String dbPlatformType, String locationInfo, int filterType, int sdkErroFlag, int sdkErroCode, String sdkErroMsg, String certifyId) {
            // Assignments are grouped rather than in parameter order, but each of the twenty
            // parameters is stored exactly once.
            this.flowId = flowId;
            this.deviceType = deviceType;
            this.custName = custName;
            this.custLevel = custLevel;
            this.peopleId = peopleId;
            this.orgCode = orgCode;
            this.channel = channel;
            this.tradingCode = tradingCode;
            // The dbPlatformType argument is kept under devicePrint; the class has no separate
            // platform-type field.
            this.devicePrint = dbPlatformType;
            this.sdkVersion = sdkVersion;
            this.locationInfo = locationInfo;
            this.sessionId = sessionId;
            this.param = param;
            this.timeStamp = timeStamp;
            this.sceneNo = sceneNo;

            this.filterType = filterType;
            this.sdkErroFlag = sdkErroFlag;
            this.sdkErroCode = sdkErroCode;
            this.sdkErroMsg = sdkErroMsg;
            this.certifyId = certifyId;
        }

        public String getCertifyId() {
            return certifyId;
        }

        public String getChannel() {
            return channel;
        }

        public String getCustLevel() {
            return custLevel;
        }

        public String getCustName() {
            return custName;
        }

        /**
         * Returns the value passed as the constructor's dbPlatformType argument, or whatever
         * setDevicePrint stored later.
         */
        public String getDevicePrint() {
            return devicePrint;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public int getFilterType() {
            return filterType;
        }

        public String getFlowId() {
            return flowId;
        }

        public String getLocationInfo() {
            return locationInfo;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public String getParam() {
            return param;
        }

        public String getPeopleId() {
            return peopleId;
        }

        public String getSceneNo() {
            return sceneNo;
        }

        public int getSdkErroCode() {
            return sdkErroCode;
        }

        public int getSdkErroFlag() {
            return sdkErroFlag;
        }

        public String getSdkErroMsg() {
            return sdkErroMsg;
        }

        public String getSdkVersion() {
            return sdkVersion;
        }

        public String getSessionId() {
            return sessionId;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public String getTradingCode() {
            return tradingCode;
        }

        public void setCertifyId(String certifyId) {
            this.certifyId = certifyId;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setCustLevel(String custLevel) {
            this.custLevel = custLevel;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public void setDevicePrint(String devicePrint) {
            this.devicePrint = devicePrint;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setFilterType(int filterType) {
            this.filterType = filterType;
        }

        public void setFlowId(String flowId) {
            this.flowId = flowId;
        }

        public void setLocationInfo(String locationInfo) {
            this.locationInfo = locationInfo;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public void setPeopleId(String peopleId) {
            this.peopleId = peopleId;
        }

        public void setSceneNo(String sceneNo) {
            this.sceneNo = sceneNo;
        }

        public void setSdkErroCode(int sdkErroCode) {
            this.sdkErroCode = sdkErroCode;
        }

        public void setSdkErroFlag(int sdkErroFlag) {
            this.sdkErroFlag = sdkErroFlag;
        }

        public void setSdkErroMsg(String sdkErroMsg) {
            this.sdkErroMsg = sdkErroMsg;
        }

        public void setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        public void setTradingCode(String tradingCode) {
            this.tradingCode = tradingCode;
        }

    }

    /**
     * Standalone section for the token-and-certify request, built through RequestData's
     * single-argument constructor; it holds customer identity, certificate type, trading, channel
     * and app bundle data, all as strings.
     */
    public static class SZCQTokenAndCertifyId {

        private String  sceneCode;
        private String  ctfno  ;//证件号
        private String  ctfname;//客户姓名
        private String  ctftype  ;//证件类型
        private String  tradingFlowNO;
        private String  legalCode ;
        private String  orgCode;
        private String  liveType;
        private String  channel;
        private String  tradingCode;
        private String  bundleId ;//APP包名
        private String  peopleId;
        private String  isAutoReg;
        private String  netCheckStatus;
        /**
         * Not among the constructor arguments, so it stays null until setPassPortImage is called.
         */
        private String passPortImage;



        /**
         * The last two parameters come in the order netCheckStatus then isAutoReg, the reverse of
         * the field declarations; since every value is a positional string, swapping them still
         * compiles.
         */
        public SZCQTokenAndCertifyId(String sceneCode, String ctfno, String ctfname, String ctftype, String tradingFlowNO, String legalCode, String  orgCode,String liveType,
                                     String channel, String tradingCode, String bundleId, String peopleId, String netCheckStatus, String isAutoReg) {
            this.sceneCode = sceneCode;
            this.ctfno = ctfno;
            this.ctfname = ctfname;
            this.ctftype = ctftype;
            this.tradingFlowNO = tradingFlowNO;
            this.legalCode = legalCode;
            this.orgCode = orgCode;
            this.liveType = liveType;
            this.channel = channel;
            this.tradingCode = tradingCode;
            this.bundleId = bundleId;
            this.peopleId = peopleId;
            this.isAutoReg = isAutoReg;
            this.netCheckStatus = netCheckStatus;
        }

        public String getBundleId() {
            return bundleId;
        }

        public String getChannel() {
            return channel;
        }

        public String getCtfname() {
            return ctfname;
        }

        public String getCtfno() {
            return ctfno;
        }

        public String getCtftype() {
            return ctftype;
        }

        public String getIsAutoReg() {
            return isAutoReg;
        }

        public String getLegalCode() {
            return legalCode;
        }

        public String getLiveType() {
            return liveType;
        }

        public String getNetCheckStatus() {
            return netCheckStatus;
        }

        public String getOrgCode() {
            return orgCode;
        }

        /**
         * Null for every newly constructed object, because the constructor leaves passPortImage
         * unset.
         */
        public String getPassPortImage() {
            return passPortImage;
        }

        public String getPeopleId() {
            return peopleId;
        }

        public String getSceneCode() {
            return sceneCode;
        }

        public String getTradingCode() {
            return tradingCode;
        }

        /**
         * getTradingFlowNO and gettradingFlowNO both read the same tradingFlowNO field, so either
         * spelling sees the same value.
         */
        public String getTradingFlowNO() {
            return tradingFlowNO;
        }

        public String gettradingFlowNO() {
            return tradingFlowNO;
        }

        public void setBundleId(String bundleId) {
            this.bundleId = bundleId;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setCtfname(String ctfname) {
            this.ctfname = ctfname;
        }

        public void setCtfno(String ctfno) {
            this.ctfno = ctfno;
        }

        public void setCtftype(String ctftype) {
            this.ctftype = ctftype;
        }

        public void setIsAutoReg(String isAutoReg) {
            this.isAutoReg = isAutoReg;
        }

        public void setLegalCode(String legalCode) {
            this.legalCode = legalCode;
        }

        public void setLiveType(String liveType) {
            this.liveType = liveType;
        }

        public void setNetCheckStatus(String netCheckStatus) {
            this.netCheckStatus = netCheckStatus;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public void setPassPortImage(String passPortImage) {
            this.passPortImage = passPortImage;
        }

        public void setPeopleId(String peopleId) {
            this.peopleId = peopleId;
        }

        public void setSceneCode(String sceneCode) {
            this.sceneCode = sceneCode;
        }

        public void setTradingCode(String tradingCode) {
            this.tradingCode = tradingCode;
        }

        /**
         * setTradingFlowNO and settradingFlowNO both write tradingFlowNO; a value stored through
         * one is read back by either getter.
         */
        public void setTradingFlowNO(String tradingFlowNO) {
            this.tradingFlowNO = tradingFlowNO;
        }
        public void settradingFlowNO(String tradingFlowNO) {
            this.tradingFlowNO = tradingFlowNO;
        }

    }

}
