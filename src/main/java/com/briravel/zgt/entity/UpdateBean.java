/*
 * Holds one version-check reply: a version code and name, notes, a download address, md5Lenght,
 * and release and upgrade types. Every field stays null until set.
 */
package com.briravel.zgt.entity;

/**
 * Reply of /zgt-rest/appVersion/getLastedVersion(Check). version is the server's version code;
 * upgradeType "2" forces the upgrade and "3" means no prompt.
 */
public class UpdateBean {
    /**
     * An Integer, not an int, so a reply without a version leaves it null. Comparing it with an
     * int unboxes it, which throws NullPointerException on null, so check for null first.
     */
    private Integer version;
    private String versionName;
    private String notes;
    private String downloadUrl;
    private String md5Lenght;
    private String releaseType;
    /**
     * upgradeType is text, so compare it with string literals rather than numbers. Written as
     * "2".equals(upgradeType), a null value matches no literal.
     */
    private String upgradeType;

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getMd5Lenght() {
        return md5Lenght;
    }

    public void setMd5Lenght(String md5Lenght) {
        this.md5Lenght = md5Lenght;
    }

    public String getReleaseType() {
        return releaseType;
    }

    public void setReleaseType(String releaseType) {
        this.releaseType = releaseType;
    }

    public String getUpgradeType() {
        return upgradeType;
    }

    public void setUpgradeType(String upgradeType) {
        this.upgradeType = upgradeType;
    }
}
