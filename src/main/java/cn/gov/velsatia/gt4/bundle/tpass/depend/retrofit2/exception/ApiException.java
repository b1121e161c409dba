/*
 * Unchecked exception that carries a numeric code with its message, readable through getCode or
 * the public field.
 */
package cn.gov.velsatia.gt4.bundle.tpass.depend.retrofit2.exception;

public class ApiException extends RuntimeException {
    public int mCode;

    public ApiException(int code, String msg) {
        super(msg);
        this.mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
