/*
 * Holds an account's credentials as a list of CredenceListDTO entries, each a credential class
 * string with a boolean saying whether it is bound.
 */
package com.briravel.zgt.entity;

import java.util.List;

/**
 * 账号凭证列表。
 */
public class AccountBean {
    public static class CredenceListDTO {
        private String credenceClass;
        /**
         * A primitive boolean, so an entry whose flag was never set reads as not bound.
         */
        private boolean bind;

        public String getCredenceClass() {
            return credenceClass;
        }

        public void setCredenceClass(String credenceClass) {
            this.credenceClass = credenceClass;
        }

        public boolean isBind() {
            return bind;
        }

        public void setBind(boolean bind) {
            this.bind = bind;
        }
    }

    /**
     * Null until set, which is not the same as an empty list.
     */
    private List<CredenceListDTO> credenceList;

    public List<CredenceListDTO> getCredenceList() {
        return credenceList;
    }

    public void setCredenceList(List<CredenceListDTO> credenceList) {
        this.credenceList = credenceList;
    }
}
