/*
 * Runs a certificate login as a chain of asynchronous steps, each started from the success
 * callback of the one before. It checks the certificate, builds a client hello with the PIN, sends
 * it to the server, passes the server reply to clientAuth, and sends the result for server
 * authentication. A parsed LoginResult goes to CredibleAuthSDK.certLoginCallbackResponse with the
 * success code. Each failure branch shown calls response instead, so the caller learns the outcome
 * only through that callback. SDK failures get XT_SIGN_ERROR, a failed certificate check gets
 * XT_SIGN_NO_CERT, HTTP errors keep the exception's code, and unparsable bodies get
 * HTTP_RESPONSE_EXCEPTION.
 */
package cn.gov.velsatia.gt4.bundle.tpass.depend.util.cert;

import cn.gov.velsatia.gt4.bundle.tpass.depend.api.ApiManage;
import cn.gov.velsatia.gt4.bundle.tpass.depend.core.CredibleAuthSDK;
import cn.gov.velsatia.gt4.bundle.tpass.depend.core.DependResult;
import cn.gov.velsatia.gt4.bundle.tpass.depend.entity.requestentity.CertLoginParam;
import cn.gov.velsatia.gt4.bundle.tpass.depend.entity.requestentity.ServerAuthParam;
import cn.gov.velsatia.gt4.bundle.tpass.depend.entity.requestentity.ServerHelloParam;
import cn.gov.velsatia.gt4.bundle.tpass.depend.entity.resultentity.LoginResult;
import cn.gov.velsatia.gt4.bundle.tpass.depend.entity.resultentity.ServerHelloResult;
import cn.gov.velsatia.gt4.bundle.tpass.depend.enumeration.CheckCertResult;
import cn.gov.velsatia.gt4.bundle.tpass.depend.enumeration.DependMessage;
import cn.gov.velsatia.gt4.bundle.tpass.depend.retrofit2.RxStringListener;
import cn.gov.velsatia.gt4.bundle.tpass.depend.retrofit2.exception.ApiFailedException;
import cn.gov.velsatia.gt4.bundle.tpass.depend.util.ResponseUtil;

import com.byzk.cloudsignsdk.apis.SafetyShieldApis;
import com.byzk.cloudsignsdk.retrofit.OnLoadingListener;
import com.byzk.cloudsignsdk.vo.ResultVO;
import com.google.gson.reflect.TypeToken;

public class XtSignUtil {

    public XtSignUtil() {
    }

    /**
     * 信办证书登录接口
     *
     * @param param 电子税务局统一平台证书登录接口入参
     */
    public static void certLogin(CertLoginParam param) {
        // The literal "1" is passed as-is, together with the caller's mobile and credit code.
        SafetyShieldApis.getInstance().checkCert("1", param.mobile,
                param.creditCode, new OnLoadingListener() {
                    @Override
                    public void onComplete(ResultVO checkCertResult) {
                        // Any flag other than CheckCertResult.OK stops the chain, and the flag's
                        // name is looked up to form the message.
                        if (CheckCertResult.OK.getValue() != checkCertResult.getFlag()) {
                            String msg = CheckCertResult.getNameByValue(checkCertResult.getFlag());
                            response(DependMessage.XT_SIGN_NO_CERT.getCode(), msg);
                            return;
                        }
                        // The PIN is used only in this step; its output is the hello data sent to
                        // the server next.
                        SafetyShieldApis.getInstance().clientHello("1", param.mobile,
                                param.creditCode, param.pin, new OnLoadingListener() {
                                    @Override
                                    public void onComplete(ResultVO clientHelloResult) {
                                        ServerHelloParam serverHelloParam = new ServerHelloParam();
                                        // The client hello data and the caller's appToken make up
                                        // the whole serverHello request.
                                        serverHelloParam.server_client_hello = clientHelloResult.getData();
                                        serverHelloParam.appToken = param.appToken;

                                        ApiManage.getInstance().serverHello(serverHelloParam, new RxStringListener() {
                                            @Override
                                            public void onError(Throwable e) {
                                                // The error code and message both come from the
                                                // exception the HTTP listener delivers.
                                                ApiFailedException ee = (ApiFailedException) e;
                                                response(ee.getCode(), e.getMessage());
                                            }

                                            @Override
                                            public void onNext(String body) {
                                                // ResponseUtil.getDatagram maps the body to a
                                                // ServerHelloResult; null is reported as a bad
                                                // response and ends the chain.
                                                final ServerHelloResult serverHello = ResponseUtil.getDatagram(body,
                                                        new TypeToken<ServerHelloResult>() {
                                                        }.getType());
                                                if (serverHello == null) {
                                                    response(DependMessage.HTTP_RESPONSE_EXCEPTION.getCode(), DependMessage.HTTP_RESPONSE_EXCEPTION.getMsg());
                                                    return;
                                                }
                                                // Both the server hello result and its uuid go to
                                                // clientAuth, and the same uuid is sent again in the
                                                // serverAuth request.
                                                SafetyShieldApis.getInstance().clientAuth(serverHello.serverHelloResult, serverHello.uuid, new OnLoadingListener() {
                                                    @Override
                                                    public void onComplete(ResultVO authResult) {
                                                        // Combines values from three sources: appToken and
                                                        // relatedType from the caller, uuid from the server
                                                        // hello, and client-auth data from the step just
                                                        // finished.
                                                        ServerAuthParam serverAuthParam = new ServerAuthParam();
                                                        serverAuthParam.appToken = param.appToken;
                                                        serverAuthParam.relatedType = param.relatedType;
                                                        serverAuthParam.uuid = serverHello.uuid;
                                                        serverAuthParam.str_client_auth = authResult.getData();
                                                        // These three fixed codes are sent on every login.
                                                        serverAuthParam.user_type = "1";
                                                        serverAuthParam.post_type = "1";
                                                        serverAuthParam.login_type = "0";
                                                        ApiManage.getInstance().serverAuth(serverAuthParam, new RxStringListener() {
                                                            @Override
                                                            public void onError(Throwable e) {
                                                                ApiFailedException ee = (ApiFailedException) e;
                                                                response(ee.getCode(), e.getMessage());
                                                            }

                                                            @Override
                                                            public void onNext(String body) {
                                                                // A body that does not parse into a LoginResult is
                                                                // reported as a bad response rather than a success.
                                                                LoginResult loginResult = ResponseUtil.getDatagram(body, new TypeToken<LoginResult>() {
                                                                }.getType());
                                                                if (loginResult == null) {
                                                                    response(DependMessage.HTTP_RESPONSE_EXCEPTION.getCode(),
                                                                            DependMessage.HTTP_RESPONSE_EXCEPTION.getMsg());
                                                                    return;
                                                                }
                                                                // The only success path: the parsed LoginResult
                                                                // becomes the data of the result.
                                                                DependResult dependResult = new DependResult();
                                                                dependResult.code = DependMessage.SUCCESS.getCode();
                                                                dependResult.msg = DependMessage.SUCCESS.getMsg();
                                                                dependResult.data = loginResult;
                                                                CredibleAuthSDK.getInstance().certLoginCallbackResponse(dependResult);
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onFailure(String errorMsg) {
                                                        // Failures inside the SDK report its text wrapped by
                                                        // formatError under XT_SIGN_ERROR.
                                                        response(DependMessage.XT_SIGN_ERROR.getCode(), formatError(errorMsg));
                                                    }
                                                });
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(String errorMsg) {
                                        response(DependMessage.XT_SIGN_ERROR.getCode(), formatError(errorMsg));
                                    }
                                });
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        response(DependMessage.XT_SIGN_ERROR.getCode(), formatError(errorMsg));
                    }
                });
    }

    /**
     * 返回结果
     */
    public static void response(int code, String msg) {
        // Failure results carry an empty LoginResult instead of null, so callbacks always receive
        // a data object.
        DependResult dependResult = new DependResult();
        dependResult.code = code;
        dependResult.msg = msg;
        dependResult.data = new LoginResult();
        CredibleAuthSDK.getInstance().certLoginCallbackResponse(dependResult);
    }

    /**
     * 异常信息格式化
     */
    public static String formatError(String errorMsg) {
        // Example: errorMsg "timeout" gives XT_SIGN_ERROR's message followed by "（timeout）" in
        // full-width parentheses.
        return DependMessage.XT_SIGN_ERROR.getMsg() + String.format("（%s）", errorMsg);
    }

}
