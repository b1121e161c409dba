// Stand-in for the CredibleAuthSDK trusted-identity SDK (closed vendor SDK): request of a QR code second certification.
package cn.gov.velsatia.gt4.bundle.tpass.depend.entity.requestentity;

public class UseQrCodeSecondCertificationParam {
    public String appToken;
    public String qrcode_id;
}
