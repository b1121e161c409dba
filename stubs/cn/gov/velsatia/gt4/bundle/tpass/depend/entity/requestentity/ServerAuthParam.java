// Stand-in for the CredibleAuthSDK trusted-identity SDK (closed vendor SDK): body of the serverAuth call.
package cn.gov.velsatia.gt4.bundle.tpass.depend.entity.requestentity;

public class ServerAuthParam {
    public String appToken;
    public String relatedType;
    public String uuid;
    public String str_client_auth;
    public String user_type;
    public String post_type;
    public String login_type;
}
