// Stand-in for the CredibleAuthSDK trusted-identity SDK (closed vendor SDK): request of the H5 settings page.
package cn.gov.velsatia.gt4.bundle.tpass.depend.entity.requestentity;

public class H5SetParam {
    public String appToken;
    public String accessToken;
}
