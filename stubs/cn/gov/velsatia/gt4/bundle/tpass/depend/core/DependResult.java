// Stand-in for the CredibleAuthSDK trusted-identity SDK (closed vendor SDK): the answer handed to every callback.
package cn.gov.velsatia.gt4.bundle.tpass.depend.core;

public class DependResult<T> {
    public int code;
    public String msg;
    public T data;
}
