/*
 * Holds the full detail of one Pin: the message text and sender, its attachments, its options, the
 * messages left under it and the people it was sent to. Each part is a list of its own nested
 * type, and each list stays null unless set. Counts arrive in mixed forms: leaveNum is an Integer
 * while personNum and personReceiptNum are strings, and nothing here keeps leaveNum equal to the
 * size of leaves.
 */
package com.briravel.zgt.entity;

import java.util.List;

/**
 * Pin 消息详情：正文、附件、选项、留言与接收人。status 为 0 时待回执。
 */
public class PinReceiveBean {
    /**
     * Recipients of the Pin; each entry carries two user ids side by side.
     */
    private List<AcceptsBean> accepts;
    private List<AnnexsBean> annexs;
    private String content;
    private String createTime;
    /**
     * leaveNum is a wrapper, so an absent count is null; unboxing it directly throws
     * NullPointerException.
     */
    private Integer leaveNum;
    private List<LeavesBean> leaves;
    private List<OptionsBean> options;
    /**
     * optionsId is kept apart from options; this class does not link it to any OptionsBean id or
     * to their check flags.
     */
    private String optionsId;
    private String personNum;
    private String personReceiptNum;
    /**
     * status is an Integer, so a test for 0 has to guard null or use equals: writing status == 0
     * on a null value unboxes and throws.
     */
    private Integer status;
    private String timingTime;
    private String userHead;
    private String userName;

    public List<AcceptsBean> getAccepts() {
        return accepts;
    }

    public void setAccepts(List<AcceptsBean> accepts) {
        this.accepts = accepts;
    }

    public List<AnnexsBean> getAnnexs() {
        return annexs;
    }

    public void setAnnexs(List<AnnexsBean> annexs) {
        this.annexs = annexs;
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

    public Integer getLeaveNum() {
        return leaveNum;
    }

    public void setLeaveNum(Integer leaveNum) {
        this.leaveNum = leaveNum;
    }

    public List<LeavesBean> getLeaves() {
        return leaves;
    }

    public void setLeaves(List<LeavesBean> leaves) {
        this.leaves = leaves;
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
     * One recipient with acceptUserId and bookUserId side by side, plus head image and name;
     * nothing here says which id a caller should key on.
     */
    public static class AcceptsBean {
        private String acceptUserId;
        private String bookUserId;
        private String userHead;
        private String userName;

        public String getAcceptUserId() {
            return acceptUserId;
        }

        public void setAcceptUserId(String acceptUserId) {
            this.acceptUserId = acceptUserId;
        }

        public String getBookUserId() {
            return bookUserId;
        }

        public void setBookUserId(String bookUserId) {
            this.bookUserId = bookUserId;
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
    }

    /**
     * Attachment as name and URL; same shape as HandleDayDetailBean.AnnexListBean but a distinct
     * type, so a list of one cannot be assigned to a field of the other.
     */
    public static class AnnexsBean {
        private String annexName;
        private String annexUrl;

        public String getAnnexName() {
            return annexName;
        }

        public void setAnnexName(String annexName) {
            this.annexName = annexName;
        }

        public String getAnnexUrl() {
            return annexUrl;
        }

        public void setAnnexUrl(String annexUrl) {
            this.annexUrl = annexUrl;
        }
    }

    /**
     * One left message with its text, its time as text, and the author's head image and name.
     */
    public static class LeavesBean {
        private String leaveMessage;
        private String leaveTime;
        private String userHead;
        private String userName;

        public String getLeaveMessage() {
            return leaveMessage;
        }

        public void setLeaveMessage(String leaveMessage) {
            this.leaveMessage = leaveMessage;
        }

        public String getLeaveTime() {
            return leaveTime;
        }

        public void setLeaveTime(String leaveTime) {
            this.leaveTime = leaveTime;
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
    }

    /**
     * One option with id, text and a check flag; check is a primitive and reads false until set,
     * so on a fresh object no option appears chosen. It matches PinDataBean's OptionsBean in shape
     * but is a separate type.
     */
    public static class OptionsBean {
        private String id;
        private String optionsContent;
        private boolean check;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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
    }
}
