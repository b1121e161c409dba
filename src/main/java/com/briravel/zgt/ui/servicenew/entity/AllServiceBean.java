/*
 * Holds one group of the service catalogue. Case 817 in ServiceViewModel uses Gson to parse the
 * response data into a list of these, then emits the whole list as ALL_SERVICE. Each group carries
 * its rows, and each RowsDTO row carries its own list of SourcesBean items. Gson fills all fields
 * by name, and none of them has a default beyond the Java one.
 */
package com.briravel.zgt.ui.servicenew.entity;

import com.briravel.zgt.entity.SourcesBean;

import java.util.List;

public class AllServiceBean {
    private String appProperty;
    private String appPropertyTxt;
    /**
     * Kept as a String, so any counting needs parsing first. It stays null when the key is missing
     * from the JSON.
     */
    private String totalBmfwNum; // 数量

    private List<RowsDTO> rows; // 集合


    public String getTotalBmfwNum() {
        return totalBmfwNum;
    }

    public void setTotalBmfwNum(String totalBmfwNum) {
        this.totalBmfwNum = totalBmfwNum;
    }

    public String getAppProperty() {
        return appProperty;
    }

    public void setAppProperty(String appProperty) {
        this.appProperty = appProperty;
    }

    public String getAppPropertyTxt() {
        return appPropertyTxt;
    }

    public void setAppPropertyTxt(String appPropertyTxt) {
        this.appPropertyTxt = appPropertyTxt;
    }

    public List<RowsDTO> getRows() {
        return rows;
    }

    public void setRows(List<RowsDTO> rows) {
        this.rows = rows;
    }

    /**
     * One row of a group, with its own count string and the SourcesBean items listed under it.
     */
    public static class RowsDTO {

        private String name;
        private String code;
        private String bmfwNum;
        /**
         * Declared Object, so Gson keeps whatever JSON type arrives: a number becomes a Double and
         * a string becomes a String.
         */
        private Object seq;
        private List<SourcesBean> bmfwList;
        private boolean hasLeaf;
        /**
         * Starts false and, like hasLeaf, stays false unless the JSON has the matching key;
         * setClick is the only code shown here that changes it.
         */
        private boolean isClick;

        public boolean isClick() {
            return isClick;
        }

        public void setClick(boolean click) {
            isClick = click;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getBmfwNum() {
            return bmfwNum;
        }

        public void setBmfwNum(String bmfwNum) {
            this.bmfwNum = bmfwNum;
        }

        public Object getSeq() {
            return seq;
        }

        public void setSeq(Object seq) {
            this.seq = seq;
        }

        public List<SourcesBean> getBmfwList() {
            return bmfwList;
        }

        public void setBmfwList(List<SourcesBean> bmfwList) {
            this.bmfwList = bmfwList;
        }

        public boolean isHasLeaf() {
            return hasLeaf;
        }

        public void setHasLeaf(boolean hasLeaf) {
            this.hasLeaf = hasLeaf;
        }
    }

}
