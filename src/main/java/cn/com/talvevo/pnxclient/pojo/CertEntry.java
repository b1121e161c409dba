/*
 * Mutable holder for one certificate's details: identifiers, issuer and subject, validity dates,
 * key type and encoded forms. The serial number is kept both as a BigInteger and as a separate
 * string. Nothing here keeps the two in step, so whoever fills an entry must set both.
 */
package cn.com.talvevo.pnxclient.pojo;

import java.math.BigInteger;

import java.util.Date;

/**
 * 证书条目
 */
public class CertEntry {
    private String expireFlag;

    /**
     * Independent of serialNumber: setting one does not update the other.
     */
    private String stringSerialNumber;
    private BigInteger serialNumber;
    private String ailas;
    private String keyType;
    private String base64EncCert;
    private String issuer;
    /**
     * notBefore and notAfter hold java.util.Date objects, which are mutable. The getters return
     * the stored object itself, so a change made by a caller shows up in this entry.
     */
    private Date notAfter;
    private Date notBefore;
    private String subject;
    private int version;
    private String signalGid;
    private String base64Cert;

    public String getSubject() {
        return subject;
    }

    public String getStringSerialNumber() {
        return stringSerialNumber;
    }

    public String getIssuer() {
        return issuer;
    }

    public String getAilas() {
        return ailas;
    }

    public void setStringSerialNumber(String stringSerialNumber) {
        this.stringSerialNumber = stringSerialNumber;
    }

    public void setSerialNumber(BigInteger serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setAilas(String ailas) {
        this.ailas = ailas;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public void setBase64EncCert(String base64EncCert) {
        this.base64EncCert = base64EncCert;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public void setNotAfter(Date notAfter) {
        this.notAfter = notAfter;
    }

    public void setNotBefore(Date notBefore) {
        this.notBefore = notBefore;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setSignalGid(String signalGid) {
        this.signalGid = signalGid;
    }

    public Date getNotAfter() {
        return notAfter;
    }

    public void setBase64Cert(String base64Cert) {
        this.base64Cert = base64Cert;
    }

    public String getKeyType() {
        return keyType;
    }

    public BigInteger getSerialNumber() {
        return serialNumber;
    }

    public Date getNotBefore() {
        return notBefore;
    }

    public void setExpireFlag(String expireFlag) {
        this.expireFlag = expireFlag;
    }
}
