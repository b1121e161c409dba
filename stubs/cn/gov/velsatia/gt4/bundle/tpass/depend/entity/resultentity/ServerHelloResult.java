// Stand-in for the CredibleAuthSDK trusted-identity SDK (closed vendor SDK): datagram of the serverHello answer.
package cn.gov.velsatia.gt4.bundle.tpass.depend.entity.resultentity;

public class ServerHelloResult {
    public String serverHelloResult;
    public String uuid;
}
