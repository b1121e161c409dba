/*
 * Holds one app or matter found by search. It carries a title, description, link, area, day
 * counts, a schedule flag and the services listed under it. Every field except isNew is a String
 * or a list and stays null until set, while isNew is a primitive boolean that starts false. The
 * nested ServicesListBean pairs a service name with its address.
 */
package com.briravel.zgt.entity.SmartSearch;

import java.util.List;

/**
 * 智搜的应用/事项结果。
 */
public class SearchAppBean {
    /**
     * anticipateDay and promiseDay are text. Any arithmetic or comparison on them needs parsing
     * first, and parsing throws on null or non-numeric values.
     */
    private String anticipateDay;
    private String appDesc;
    private String areaCode;
    private String areaName;
    private String content;
    private String id;
    private String imgUrl;
    /**
     * isSchedule is a String flag, not a boolean, so callers test it by comparing text.
     */
    private String isSchedule;
    private String linkWay;
    private String matterTitleStr;
    private String promiseDay;
    /**
     * Kept by reference: the list passed to setServicesList is the same one getServicesList
     * returns.
     */
    private List<ServicesListBean> servicesList;
    private String taskCode;
    private String title;
    private String url;
    /**
     * The field is named isNew, so its accessors are isNew() and setNew(). Bean tools see the
     * property as new, while field-based mapping uses isNew.
     */
    private boolean isNew;

    public String getAnticipateDay() {
        return anticipateDay;
    }

    public void setAnticipateDay(String anticipateDay) {
        this.anticipateDay = anticipateDay;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIsSchedule() {
        return isSchedule;
    }

    public void setIsSchedule(String isSchedule) {
        this.isSchedule = isSchedule;
    }

    public String getLinkWay() {
        return linkWay;
    }

    public void setLinkWay(String linkWay) {
        this.linkWay = linkWay;
    }

    public String getMatterTitleStr() {
        return matterTitleStr;
    }

    public void setMatterTitleStr(String matterTitleStr) {
        this.matterTitleStr = matterTitleStr;
    }

    public String getPromiseDay() {
        return promiseDay;
    }

    public void setPromiseDay(String promiseDay) {
        this.promiseDay = promiseDay;
    }

    public List<ServicesListBean> getServicesList() {
        return servicesList;
    }

    public void setServicesList(List<ServicesListBean> servicesList) {
        this.servicesList = servicesList;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    /**
     * Static nested, so it is built as new SearchAppBean.ServicesListBean() with no outer
     * instance.
     */
    public static class ServicesListBean {
        private String serviceAddress;
        private String serviceName;

        public String getServiceAddress() {
            return serviceAddress;
        }

        public void setServiceAddress(String serviceAddress) {
            this.serviceAddress = serviceAddress;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }
    }
}
