/*
 * Mutable result holder with a String code and description at the top and a nested BizBean holding
 * two Long values and a String; every accessor simply reads or writes its field.
 */
package com.briravel.zgt.entity;

public class TJBindUser {

    private String retcode;
    private String desc;
    private BizBean biz;

    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public BizBean getBiz() {
        return biz;
    }

    public void setBiz(BizBean biz) {
        this.biz = biz;
    }

    /**
     * Static, so it can be built without a TJBindUser; aid and did are boxed Long, so they are
     * null until set, and unboxing one to long before then throws NullPointerException.
     */
    public static class BizBean {

        private Long aid;
        private String localPmi;
        private Long did;

        public Long getAid() {
            return aid;
        }

        public void setAid(Long aid) {
            this.aid = aid;
        }

        public String getLocalPmi() {
            return localPmi;
        }

        public void setLocalPmi(String localPmi) {
            this.localPmi = localPmi;
        }

        public Long getDid() {
            return did;
        }

        public void setDid(Long did) {
            this.did = did;
        }
    }
}
