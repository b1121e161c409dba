// Stand-in for the CredibleAuthSDK trusted-identity SDK (closed vendor SDK): body of the serverHello call.
package cn.gov.velsatia.gt4.bundle.tpass.depend.entity.requestentity;

public class ServerHelloParam {
    public String server_client_hello;
    public String appToken;
}
