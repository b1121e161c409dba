// Stand-in for the CredibleAuthSDK trusted-identity SDK (closed vendor SDK): answer callback of the SDK calls.
package cn.gov.velsatia.gt4.bundle.tpass.depend.core;

public interface Callback<T> {
    void onResponse(DependResult<T> dependResult);
}
