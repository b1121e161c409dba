/*
 * Mutable holder for one license record, used by the XML response parser and by the license file
 * reader and writer. Result, hardId and signature pass through both paths. errorMessage is set
 * only from the XML response, and the file writer reads the first public key of pubkeyList.
 */
package cn.com.talvevo.mctk.lincense.bean;

import cn.com.talvevo.ida.util.pki.cipher.JKey;
import java.util.List;

/**
 * 授权(license)信息
 */
public class Lic {

    /**
     * createAsniFile reads element 0 of this list before opening the file, so a null or empty list
     * means nothing is written.
     */
    private List<JKey> pubkeyList;
    private String result;
    private String errorMessage;
    private String signature;
    private String hardId;

    public void setPubkeyList(List<JKey> pubkeyList) {
        this.pubkeyList = pubkeyList;
    }

    public String getResult() {
        return result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getSignature() {
        return signature;
    }

    public List<JKey> getPubkeyList() {
        return pubkeyList;
    }

    public String getHardId() {
        return hardId;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setHardId(String hardId) {
        this.hardId = hardId;
    }
}
