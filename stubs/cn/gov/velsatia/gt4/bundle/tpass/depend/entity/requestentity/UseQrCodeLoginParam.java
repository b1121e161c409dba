// Stand-in for the CredibleAuthSDK trusted-identity SDK (closed vendor SDK): request of a QR code login.
package cn.gov.velsatia.gt4.bundle.tpass.depend.entity.requestentity;

public class UseQrCodeLoginParam {
    public String appToken;
    public String qrcode_id;
    public String access_token;
}
