/*
 * Mutable bag of PKCS#7 inputs in two independent groups: SetSignParam fills the signer fields and
 * SetEnvParam the envelope fields, each overwriting its whole group, and the getters return what
 * was stored. MOFPKCS7.genP7_Sign reads the sign mechanism and certificates to check each signer
 * before signing.
 */
package cn.com.talvevo.ida.util.pki.cipher.param;

import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;

/**
 * PKCS#7参数：签名者（私钥、签名算法、证书链、CRL、签名属性、非签名属性）或数字信封（对称密钥、对称算法、接收者证书及其加密算法）
 */
public class P7Param {
    private JKey signKey;
    private Mechanism signMechanism;
    private X509Cert[] signCerts;
    /**
     * crls and both attribute fields are untyped; this class stores them without inspecting them.
     */
    private Object crls;
    private Object authenticatedAttributes;
    private Object unauthenticatedAttributes;

    private JKey symKey;
    private Mechanism symMechanism;
    private X509Cert[] recipientCerts;
    private Mechanism[] recipientMechanisms;

    /**
     * Keys and arrays are kept by reference, not copied, so later edits by the caller change this
     * parameter set.
     */
    public void SetSignParam(JKey signKey, Mechanism signMechanism, X509Cert[] signCerts,
            Object crls, Object authenticatedAttributes, Object unauthenticatedAttributes) {
        this.signKey = signKey;
        this.signMechanism = signMechanism;
        this.signCerts = signCerts;
        this.crls = crls;
        this.authenticatedAttributes = authenticatedAttributes;
        this.unauthenticatedAttributes = unauthenticatedAttributes;
    }

    /**
     * Leaves the signer fields untouched, so one object can carry both groups at once.
     */
    public void SetEnvParam(JKey symKey, Mechanism symMechanism, X509Cert[] recipientCerts,
            Mechanism[] recipientMechanisms) {
        this.symKey = symKey;
        this.symMechanism = symMechanism;
        this.recipientCerts = recipientCerts;
        this.recipientMechanisms = recipientMechanisms;
    }

    public JKey getSignKey() {
        return signKey;
    }

    public Mechanism getSignMechanism() {
        return signMechanism;
    }

    public X509Cert[] getSignCerts() {
        return signCerts;
    }

    public Object getCrls() {
        return crls;
    }

    public Object getAuthenticatedAttributes() {
        return authenticatedAttributes;
    }

    public Object getUnauthenticatedAttributes() {
        return unauthenticatedAttributes;
    }

    public JKey getSymKey() {
        return symKey;
    }

    public Mechanism getSymMechanism() {
        return symMechanism;
    }

    public X509Cert[] getRecipientCerts() {
        return recipientCerts;
    }

    public Mechanism[] getRecipientMechanisms() {
        return recipientMechanisms;
    }
}
