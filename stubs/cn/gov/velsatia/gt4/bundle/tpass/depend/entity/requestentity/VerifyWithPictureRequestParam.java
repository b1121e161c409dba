// Stand-in for the CredibleAuthSDK trusted-identity SDK (closed vendor SDK): request of a verification with a picture.
package cn.gov.velsatia.gt4.bundle.tpass.depend.entity.requestentity;

public class VerifyWithPictureRequestParam {
    public String appToken;
    public String fullName;
    public String nationality;
    public String idCardType;
    public String idCard;
}
