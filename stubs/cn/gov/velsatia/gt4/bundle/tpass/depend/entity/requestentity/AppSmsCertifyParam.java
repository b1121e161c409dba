// Stand-in for the CredibleAuthSDK trusted-identity SDK (closed vendor SDK): request of an SMS certification.
package cn.gov.velsatia.gt4.bundle.tpass.depend.entity.requestentity;

public class AppSmsCertifyParam {
    public String appToken;
    public String access_token;
}
