/*
 * Subtype of the coded exception with no extra state, so callers can catch it separately.
 */
package cn.gov.velsatia.gt4.bundle.tpass.depend.retrofit2.exception;

public class ApiFailedException extends ApiException {
    public ApiFailedException(int errCode, String msg) {
        super(errCode, msg);
    }
}
