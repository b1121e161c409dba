/*
 * Checked exception carrying an error code and a description, joined as "code:desc" into the
 * standard message. version and type start at -1 and can be set after construction through their
 * setters.
 */
package cn.com.talvevo.ida.util.pki.svs.v1;

/**
 * SVS异常
 */
public class SVSException extends Exception {
    private static final long serialVersionUID = 1L;

    private String errCode;
    private String errDesc;
    /**
     * -1 marks version and type as not set; neither constructor assigns them.
     */
    private int version = -1;
    private int type = -1;

    public SVSException(String errCode, String errDesc) {
        super(errCode + ":" + errDesc);
        this.errCode = errCode;
        this.errDesc = errDesc;
    }

    public SVSException(String errCode, String errDesc, Throwable cause) {
        super(errCode + ":" + errDesc, cause);
        this.errCode = errCode;
        this.errDesc = errDesc;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrDesc() {
        return errDesc;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
