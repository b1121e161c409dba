// Stand-in for the CredibleAuthSDK trusted-identity SDK (closed vendor SDK): listener of a raw server call.
package cn.gov.velsatia.gt4.bundle.tpass.depend.retrofit2;

public interface RxStringListener {
    void onNext(String body);

    void onError(Throwable e);
}
