// Stand-in for the CredibleAuthSDK trusted-identity SDK (closed vendor SDK): calls to the identity server; there is no server here, so every call ends in an error.
package cn.gov.velsatia.gt4.bundle.tpass.depend.api;

import cn.gov.velsatia.gt4.bundle.tpass.depend.entity.requestentity.ServerAuthParam;
import cn.gov.velsatia.gt4.bundle.tpass.depend.entity.requestentity.ServerHelloParam;
import cn.gov.velsatia.gt4.bundle.tpass.depend.enumeration.DependMessage;
import cn.gov.velsatia.gt4.bundle.tpass.depend.retrofit2.RxStringListener;
import cn.gov.velsatia.gt4.bundle.tpass.depend.retrofit2.exception.ApiFailedException;

public class ApiManage {
    private static final ApiManage INSTANCE = new ApiManage();

    private ApiManage() {
    }

    public static ApiManage getInstance() {
        return INSTANCE;
    }

    public void serverHello(ServerHelloParam param, RxStringListener listener) {
        fail(listener);
    }

    public void serverAuth(ServerAuthParam param, RxStringListener listener) {
        fail(listener);
    }

    private static void fail(RxStringListener listener) {
        if (listener != null) {
            listener.onError(new ApiFailedException(DependMessage.SERVICE_UNAVAILABLE.getCode(),
                    DependMessage.SERVICE_UNAVAILABLE.getMsg()));
        }
    }
}
