/*
 * Groups two enums used for certificate status changes. Status gives the kind of change and Reason
 * gives the cause, and each constant carries the string that getStatus or getCause returns.
 */
package cn.com.talvevo.pnxclient.pojo;

/**
 * 证书状态变更：变更类型与原因
 */
public class CertChange {

    /**
     * 变更类型：注销、冻结、解冻
     */
    public enum Status {
        REVOKE("REVOKE"),
        FREEZE("FREEZE"),
        UNFREEZE("UNFREEZE");

        private final String status;

        Status(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * 变更原因（RFC 5280 CRLReason 代码）
     */
    public enum Reason {
        /**
         * Each cause is a decimal string from 0 to 6 in declaration order, so a constant's
         * ordinal() equals its numeric code.
         */
        UNSPECIFIED("0"),
        KEY_COMPROMISE("1"),
        CA_COMPROMISE("2"),
        AFFILIATION_CHANGED("3"),
        SUPERSEDED("4"),
        CESSATION_OF_OPERATION("5"),
        CERTIFICATE_HOLD("6");

        private final String cause;

        Reason(String cause) {
            this.cause = cause;
        }

        public String getCause() {
            return cause;
        }
    }
}
