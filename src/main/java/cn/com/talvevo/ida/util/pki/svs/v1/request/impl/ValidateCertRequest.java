/*
 * Wraps an X.509 certificate and an OCSP flag for a certificate validation request, encoded as a
 * two-element ASN.1 sequence under context tag 2. The tagged-object constructor turns the first
 * element into an X509Cert through X509CertificateStructure and reads the second as a DER boolean.
 * getTag writes the certificate structure and the flag back in that same order.
 */
package cn.com.talvevo.ida.util.pki.svs.v1.request.impl;

import cn.com.talvevo.ida.util.pki.asn1.DERBoolean;
import cn.com.talvevo.ida.util.pki.asn1.DEREncodable;
import cn.com.talvevo.ida.util.pki.asn1.DEREncodableVector;
import cn.com.talvevo.ida.util.pki.asn1.DERInteger;
import cn.com.talvevo.ida.util.pki.asn1.DERObject;
import cn.com.talvevo.ida.util.pki.asn1.DERSequence;
import cn.com.talvevo.ida.util.pki.asn1.DERTaggedObject;
import cn.com.talvevo.ida.util.pki.asn1.x509.X509CertificateStructure;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.svs.v1.SVSException;
import cn.com.talvevo.ida.util.pki.svs.v1.SVSType;
import cn.com.talvevo.ida.util.pki.svs.v1.request.IRequest;

public class ValidateCertRequest implements IRequest{
    
    private X509Cert cert;
    /**
     * Defaults to false, so the certificate-only constructor leaves OCSP off.
     */
    private boolean ocsp = false;
    
    public ValidateCertRequest(DERTaggedObject taggedObject) throws SVSException{
        // Only the wrapped object is decoded; the tag number is not checked.
        DERObject derObject = taggedObject.getObject();
        if(derObject instanceof DERSequence){
            DERSequence derSequence = (DERSequence)derObject;  
            // Exactly two elements are required: the certificate SEQUENCE first, then the boolean.
            if(derSequence.size() == 2){
                DEREncodable derEncodable;
                //证书
                derEncodable = derSequence.getObjectAt(0);
                if(derEncodable instanceof DERSequence){
                    derObject = (DERSequence)derEncodable;
                    // The check above only confirms the element is a SEQUENCE; reading it as a
                    // certificate is left to X509CertificateStructure.
                    this.cert = new X509Cert(new X509CertificateStructure((DERSequence)derObject));
                } else {
                    throw new SVSException("01020003", "SVS验证证书有效性请求证书属性ANS1类型错误");
                }
                
                //OCSP属性
                derEncodable = derSequence.getObjectAt(1);
                if(derEncodable instanceof DERBoolean){
                    this.ocsp = ((DERBoolean)derEncodable).isTrue(); 
                }else {
                    throw new SVSException("01020004", "SVS验证证书有效性请求OCSP属性ASN1类型错误");
                }
            } else {
                throw new SVSException("01020002", "SVS验证证书有效性请求属性数量错误");
            }
        } else {
            throw new SVSException("01020001", "SVS验证证书有效性请求格式错误");
        }
    }
    
    public ValidateCertRequest(X509Cert cert){
        this.cert = cert;  
    }
    
    public ValidateCertRequest(X509Cert cert,boolean ocsp){
        this.cert = cert;
        this.ocsp = ocsp;
    }
    

    /**
     * 得到验证证书有效性请求的ASN1对象
     * @return 验证证书有效性请求的ASN1对象
     */
    public DERTaggedObject getTag() {
        // Writes the certificate's ASN.1 structure as element 0, the same SEQUENCE form the
        // parsing constructor expects to read back.
        X509CertificateStructure certStructure = cert.getCertStructure();
        DERBoolean derb = new DERBoolean(this.ocsp);
        DEREncodableVector vec = new DEREncodableVector();
        vec.add(certStructure);
        vec.add(derb);
        DERSequence derSequence = new DERSequence(vec);
        return new DERTaggedObject(false,2, derSequence);
    }

    /**
     * 得到请求类型
     * @return SVSType.ValidateCertType
     */
    public DERInteger getRequestType() {
        return SVSType.ValidateCertType;
    }

    public X509Cert getCert() {
        return cert;
    }
    
    public boolean isOcsp(){
        return this.ocsp;
    }
    
    /**
     * 得到验证证书有效性请求的字符串表示
     * @return 验证证书有效性请求的字符串表示
     */
    public String toString(){
        // Shows the serial number and subject rather than the whole certificate.
        return "[certSN=" + this.cert.getStringSerialNumber() + ",certDN=" + this.cert.getSubject() + ",ocsp=" + this.ocsp + "]";
    }

    public int getReqType() {
        // Must equal the tag number used in getTag.
        return 2;
    }
    
}
