// Stand-in for the CredibleAuthSDK trusted-identity SDK (closed vendor SDK): result of a real-person certification.
package cn.gov.velsatia.gt4.bundle.tpass.depend.entity.resultentity;

public class RealPersonCertificationResult {
}
