// Stand-in for the CredibleAuthSDK trusted-identity SDK (closed vendor SDK): request of a PIN certification.
package cn.gov.velsatia.gt4.bundle.tpass.depend.entity.requestentity;

public class AppPinCertifyParam {
    public String appToken;
    public String access_token;
}
