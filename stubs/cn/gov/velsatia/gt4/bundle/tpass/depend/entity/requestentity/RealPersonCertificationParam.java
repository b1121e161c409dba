// Stand-in for the CredibleAuthSDK trusted-identity SDK (closed vendor SDK): request of a real-person certification.
package cn.gov.velsatia.gt4.bundle.tpass.depend.entity.requestentity;

public class RealPersonCertificationParam {
    public String appToken;
    public String fullName;
    public String nationality;
    public String idCardType;
    public String idCard;
    public String startDate;
    public String endDate;
}
