// Stand-in for the CredibleAuthSDK trusted-identity SDK (closed vendor SDK): request of the encrypted device info.
package cn.gov.velsatia.gt4.bundle.tpass.depend.entity.requestentity;

public class DeviceParam {
}
