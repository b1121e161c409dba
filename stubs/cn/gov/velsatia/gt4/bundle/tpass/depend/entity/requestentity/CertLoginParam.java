// Stand-in for the CredibleAuthSDK trusted-identity SDK (closed vendor SDK): request of a certificate login.
package cn.gov.velsatia.gt4.bundle.tpass.depend.entity.requestentity;

public class CertLoginParam {
    public String mobile;
    public String creditCode;
    public String pin;
    public String appToken;
    public String relatedType;
}
