/*
 * Mutable holder pairing a permission name and its permission strings with a String authorization
 * value and four int values; each accessor reads or writes one field with no checks.
 */
package com.briravel.zgt.entity;

public class SystemPermissionInfo {
    private String permissionName;
    /**
     * Stored exactly as passed to the varargs setter, so there is no defensive copy in either
     * direction.
     */
    private String[] permission;
    /**
     * A String, not a boolean, so tests against it need equals and must allow for null, its value
     * until set.
     */
    private String isAuthorization;
    /**
     * These four ints read 0 until their setters run, so 0 cannot be told apart from never set.
     */
    private int permissionHintTitle,permissionHintContent;
    private int imgResourceAuth,imgResourceUnauth;
    public String getPermissionName() {
        return permissionName;
    }
    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }
    public String[] getPermission() {
        return permission;
    }
    /**
     * setPermission("a","b") stores a new two-element array and setPermission() stores a
     * zero-length one, but passing an existing String[] stores that same array, so later writes to
     * it show up here.
     */
    public void setPermission(String... permission) {
        this.permission = permission;
    }
    public String getIsAuthorization() {
        return isAuthorization;
    }

    public void setIsAuthorization(String isAuthorization) {
        this.isAuthorization = isAuthorization;
    }

    public int getImgResourceAuth() {
        return imgResourceAuth;
    }

    public void setImgResourceAuth(int imgResourceAuth) {
        this.imgResourceAuth = imgResourceAuth;
    }

    public int getImgResourceUnauth() {
        return imgResourceUnauth;
    }

    public void setImgResourceUnauth(int imgResourceUnauth) {
        this.imgResourceUnauth = imgResourceUnauth;
    }

    public int getPermissionHintTitle() {
        return permissionHintTitle;
    }

    public void setPermissionHintTitle(int permissionHintTitle) {
        this.permissionHintTitle = permissionHintTitle;
    }

    public int getPermissionHintContent() {
        return permissionHintContent;
    }

    public void setPermissionHintContent(int permissionHintContent) {
        this.permissionHintContent = permissionHintContent;
    }


}
