package cn.gov.velsatia.gt4.bundle.tpass.depend.retrofit2.exception;

import cn.gov.velsatia.gt4.bundle.tpass.depend.enumeration.DependMessage;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * Turns any failure of a server call into the ApiFailedException that the callers cast to.
 */
public class ConsumerError {

    /**
     * An ApiFailedException passes unchanged and another ApiException keeps its code and message.
     * An HTTP error status or an unreadable answer becomes HTTP_RESPONSE_EXCEPTION; anything else
     * (no network, timeout, ...) becomes SERVICE_UNAVAILABLE.
     */
    public static ApiFailedException handleException(Throwable e) {
        if (e instanceof ApiFailedException) {
            return (ApiFailedException) e;
        }
        if (e instanceof ApiException) {
            return new ApiFailedException(((ApiException) e).getCode(), e.getMessage());
        }
        if (e instanceof HttpException || e instanceof JsonParseException || e instanceof JSONException) {
            return new ApiFailedException(DependMessage.HTTP_RESPONSE_EXCEPTION.getCode(),
                    DependMessage.HTTP_RESPONSE_EXCEPTION.getMsg());
        }
        return new ApiFailedException(DependMessage.SERVICE_UNAVAILABLE.getCode(),
                DependMessage.SERVICE_UNAVAILABLE.getMsg());
    }
}
