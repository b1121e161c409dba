// Stand-in for the CredibleAuthSDK trusted-identity SDK (closed vendor SDK): request of an H5 login.
package cn.gov.velsatia.gt4.bundle.tpass.depend.entity.requestentity;

public class H5LoginParam {
    public String appToken;
}
