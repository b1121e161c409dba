/*
 * Holds a user profile as many String fields plus one nested ExtpropertiesDTO, all set and read
 * through plain accessors with no validation. Dates such as createtime and passwordmodifieddate,
 * flags such as usermodpwdflag and isServant, and level and status values are kept as raw strings,
 * so any parsing, comparison or defaulting falls to the caller. The nested extproperties object
 * stays null until set, so any chained read through getExtproperties() needs a null check first.
 */
package com.briravel.zgt.entity;

/**
 * 国信用户信息实体类
 */
public class GXUserInfo {

    /**
     * A String, not a number, so comparing two levels needs explicit parsing. As text, "10" sorts
     * before "9".
     */
    private String pwdLevel;
    private String credencestate;
    private String objectclass;
    /**
     * Same as pwdLevel: kept as text, with no range or allowed values checked, and null until set.
     */
    private String userLevel;
    private String owner;
    private String usermodpwdflag;
    /**
     * Stored and returned exactly as set. This class does no hashing, masking or clearing of the
     * value.
     */
    private String userpassword;
    private String telephonenumber;
    private String uamsdepts;
    /**
     * Kept as one String. If it holds several entries, the caller has to split or parse them,
     * because nothing here does.
     */
    private String entinfos;
    private String inetuserstatus;
    private String unitname;
    private String userlogintype;
    private String idcardnumber;
    /**
     * useridcode, uniqueid and uid are three distinct identifier fields. None is derived from
     * another, so they can be set inconsistently or left partly null.
     */
    private String useridcode;
    private String headerImg;
    private String credenceclass;
    private String isServant;
    private String uniqueid;
    /**
     * uamsgroups, uamsdepts, uamsroles and uamsduties are each a single String. No splitting
     * happens here, so multi-valued content stays in whatever form it was set in.
     */
    private String uamsgroups;
    private String cloudsignflag;
    private String uamspeoplestatus;
    private String cn;
    private String uamsduties;
    private String usertype;
    private String uamsroles;
    private String mail;
    private String uid;
    /**
     * A String here, unlike the long createTime in CorporationInfo. No date format is enforced,
     * and converting it is up to the caller.
     */
    private String createtime;
    private String idcardtype;
    /**
     * Also a raw String date. Nothing compares it with createtime or checks that it parses.
     */
    private String passwordmodifieddate;
    /**
     * The only non-String field. It stays null until setExtproperties runs, because no constructor
     * or getter creates it.
     */
    private ExtpropertiesDTO extproperties;
    private String regsource;
    /**
     * Separate from uamsroles. Setting one does not change the other.
     */
    private String role;

    public String getCloudsignflag() {
        return cloudsignflag;
    }

    public void setCloudsignflag(String cloudsignflag) {
        this.cloudsignflag = cloudsignflag;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCredenceclass() {
        return credenceclass;
    }

    public void setCredenceclass(String credenceclass) {
        this.credenceclass = credenceclass;
    }

    public String getCredencestate() {
        return credencestate;
    }

    public void setCredencestate(String credencestate) {
        this.credencestate = credencestate;
    }

    public String getEntinfos() {
        return entinfos;
    }

    public void setEntinfos(String entinfos) {
        this.entinfos = entinfos;
    }

    /**
     * Returns the stored nested object itself, so calling a setter on it changes this bean's data.
     * Before setExtproperties runs, getExtproperties().getNickName() throws NullPointerException.
     */
    public ExtpropertiesDTO getExtproperties() {
        return extproperties;
    }

    public void setExtproperties(ExtpropertiesDTO extproperties) {
        this.extproperties = extproperties;
    }

    public String getIdcardnumber() {
        return idcardnumber;
    }

    /**
     * Independent of the nested legalIdCardNum. Setting one leaves the other unchanged.
     */
    public void setIdcardnumber(String idcardnumber) {
        this.idcardnumber = idcardnumber;
    }

    public String getIdcardtype() {
        return idcardtype;
    }

    public void setIdcardtype(String idcardtype) {
        this.idcardtype = idcardtype;
    }

    public String getInetuserstatus() {
        return inetuserstatus;
    }

    public void setInetuserstatus(String inetuserstatus) {
        this.inetuserstatus = inetuserstatus;
    }

    public String getIsServant() {
        return isServant;
    }

    public void setIsServant(String isServant) {
        this.isServant = isServant;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getObjectclass() {
        return objectclass;
    }

    public void setObjectclass(String objectclass) {
        this.objectclass = objectclass;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getPasswordmodifieddate() {
        return passwordmodifieddate;
    }

    public void setPasswordmodifieddate(String passwordmodifieddate) {
        this.passwordmodifieddate = passwordmodifieddate;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public String getPwdLevel() {
        return pwdLevel;
    }

    public void setPwdLevel(String pwdLevel) {
        this.pwdLevel = pwdLevel;
    }

    public String getRegsource() {
        return regsource;
    }

    public void setRegsource(String regsource) {
        this.regsource = regsource;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getTelephonenumber() {
        return telephonenumber;
    }

    public void setTelephonenumber(String telephonenumber) {
        this.telephonenumber = telephonenumber;
    }

    public String getUamsdepts() {
        return uamsdepts;
    }

    public void setUamsdepts(String uamsdepts) {
        this.uamsdepts = uamsdepts;
    }

    public String getUamsduties() {
        return uamsduties;
    }

    public void setUamsduties(String uamsduties) {
        this.uamsduties = uamsduties;
    }

    public String getUamsgroups() {
        return uamsgroups;
    }

    public void setUamsgroups(String uamsgroups) {
        this.uamsgroups = uamsgroups;
    }

    public String getUamspeoplestatus() {
        return uamspeoplestatus;
    }

    public void setUamspeoplestatus(String uamspeoplestatus) {
        this.uamspeoplestatus = uamspeoplestatus;
    }

    public String getUamsroles() {
        return uamsroles;
    }

    public void setUamsroles(String uamsroles) {
        this.uamsroles = uamsroles;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUnitname() {
        return unitname;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }

    public String getUniqueid() {
        return uniqueid;
    }

    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getUseridcode() {
        return useridcode;
    }

    public void setUseridcode(String useridcode) {
        this.useridcode = useridcode;
    }

    public String getUserlogintype() {
        return userlogintype;
    }

    public void setUserlogintype(String userlogintype) {
        this.userlogintype = userlogintype;
    }

    public String getUsermodpwdflag() {
        return usermodpwdflag;
    }

    public void setUsermodpwdflag(String usermodpwdflag) {
        this.usermodpwdflag = usermodpwdflag;
    }

    public String getUserpassword() {
        return userpassword;
    }

    public void setUserpassword(String userpassword) {
        this.userpassword = userpassword;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    /**
     * Static nested, so an instance can exist without a GXUserInfo. Its eight fields are Strings,
     * each null until set, and callers reach them through the outer getExtproperties().
     */
    public static class ExtpropertiesDTO {

        private String userSex;
        private String verifyLevel;
        private String nickName;
        private String legalIdCardNum;
        private String legalAddress;
        private String enterpriseType;
        private String legalEmail;
        private String legalPhone;

        public String getUserSex() {
            return userSex;
        }

        public void setUserSex(String userSex) {
            this.userSex = userSex;
        }

        /**
         * Text like the outer level fields, with no range check, so comparing verification levels
         * needs parsing first.
         */
        public String getVerifyLevel() {
            return verifyLevel;
        }

        public void setVerifyLevel(String verifyLevel) {
            this.verifyLevel = verifyLevel;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getLegalPhone() {
            return legalPhone;
        }

        public void setLegalPhone(String legalPhone) {
            this.legalPhone = legalPhone;
        }

        /**
         * Holds its own value, apart from the outer idcardnumber. Nothing copies one into the
         * other.
         */
        public String getLegalIdCardNum() {
            return legalIdCardNum;
        }

        public void setLegalIdCardNum(String legalIdCardNum) {
            this.legalIdCardNum = legalIdCardNum;
        }

        public String getLegalEmail() {
            return legalEmail;
        }

        public void setLegalEmail(String legalEmail) {
            this.legalEmail = legalEmail;
        }

        public String getLegalAddress() {
            return legalAddress;
        }

        public void setLegalAddress(String legalAddress) {
            this.legalAddress = legalAddress;
        }

        public String getEnterpriseType() {
            return enterpriseType;
        }

        public void setEnterpriseType(String enterpriseType) {
            this.enterpriseType = enterpriseType;
        }


    }
}
