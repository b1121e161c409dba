/*
 * Holds one page of Pin messages as a list for a multi-type list adapter. Each ListBean carries
 * the summary of one Pin and returns its stored itemType as the row type, so the layout a row gets
 * depends on what was put into that field, by setItemType or by the parsed data. The nested
 * OptionsBean holds one selectable choice whose check flag can be flipped through setCheck.
 */
package com.briravel.zgt.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Pin 消息分页列表。
 */
public class PinDataBean {
    /**
     * Null until set, so an absent page and an empty page are different values here.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements MultiItemEntity {
        /**
         * annexNum, leaveMessageNum and status are Integer, so a missing count is null rather than
         * 0, and unboxing a null one throws NullPointerException.
         */
        private Integer annexNum;
        private String content;
        private String createTime;
        private String id;
        /**
         * itemType is a primitive, so a row whose type was never set reports 0 from getItemType.
         */
        private int itemType;
        private Integer leaveMessageNum;
        private List<OptionsBean> options;
        private String optionsId;
        /**
         * personNum and personReceiptNum are text, not numbers; comparing them, for example to see
         * whether 3 of 5 replied, needs Integer.parseInt first.
         */
        private String personNum;
        private String personReceiptNum;
        /**
         * Carries both id and pinId; this class sets no rule relating the two.
         */
        private String pinId;
        private Integer status;
        private String timingTime;
        private String userHead;
        private String userName;

        public Integer getAnnexNum() {
            return annexNum;
        }

        public void setAnnexNum(Integer annexNum) {
            this.annexNum = annexNum;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Required by MultiItemEntity; returns the stored field unchanged, with no whitelist as in
         * HomeColumnBean, so any int, 0 included, passes straight through to the adapter.
         */
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public Integer getLeaveMessageNum() {
            return leaveMessageNum;
        }

        public void setLeaveMessageNum(Integer leaveMessageNum) {
            this.leaveMessageNum = leaveMessageNum;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }

        public String getOptionsId() {
            return optionsId;
        }

        public void setOptionsId(String optionsId) {
            this.optionsId = optionsId;
        }

        public String getPersonNum() {
            return personNum;
        }

        public void setPersonNum(String personNum) {
            this.personNum = personNum;
        }

        public String getPersonReceiptNum() {
            return personReceiptNum;
        }

        public void setPersonReceiptNum(String personReceiptNum) {
            this.personReceiptNum = personReceiptNum;
        }

        public String getPinId() {
            return pinId;
        }

        public void setPinId(String pinId) {
            this.pinId = pinId;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getTimingTime() {
            return timingTime;
        }

        public void setTimingTime(String timingTime) {
            this.timingTime = timingTime;
        }

        public String getUserHead() {
            return userHead;
        }

        public void setUserHead(String userHead) {
            this.userHead = userHead;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * One choice of a Pin; check is a primitive, so every option starts unchecked until
         * setCheck(true).
         */
        public static class OptionsBean {
            private String optionsContent;
            private boolean check;
            private String id;

            public String getOptionsContent() {
                return optionsContent;
            }

            public void setOptionsContent(String optionsContent) {
                this.optionsContent = optionsContent;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
