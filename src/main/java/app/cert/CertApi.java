/*
 * Declares Retrofit POST endpoints that each take a prebuilt OkHttp request body; most responses
 * are converted to ResponseToken, one to CertRequest, and certService to an untyped Object.
 */
package app.cert;

import com.byzk.cloudsignsdk.business.bean.CertRequest;
import com.byzk.cloudsignsdk.business.bean.ResponseToken;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CertApi {

    /**
     * A leading slash makes Retrofit resolve each path against the host root, replacing any path
     * carried by the base URL given to CertHelper.createApi.
     */
    @POST("/certServiceApi")
    Call<Object> certService(@Body RequestBody body);

    @POST("/serverAuth")
    Call<ResponseToken> serverAuth(@Body RequestBody body);

    @POST("/mobileShieldApi")
    Call<CertRequest> mobileShieldApi(@Body RequestBody body);

    @POST("/setValue")
    Call<ResponseToken> setValue(@Body RequestBody body);

    @POST("/isExistCert")
    Call<ResponseToken> isExistCert(@Body RequestBody body);

    @POST("/serverHello")
    Call<ResponseToken> serverHello(@Body RequestBody body);

    @POST("/authenticate")
    Call<ResponseToken> authenticate(@Body RequestBody body);
}
