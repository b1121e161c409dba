/*
 * Contains only the nested ListBean type, one information item with a link, an image path, a
 * title, a stick flag and a post time, all kept as strings.
 */
package com.briravel.zgt.entity;

/**
 * 便民资讯列表。
 */
public class BmzxBean {
    public static class ListBean {
        private String url;
        private String imgPath;
        /**
         * isStick is kept as a String, so its value is never turned into a boolean here.
         */
        private String isStick;
        private String name;
        /**
         * postTime stays a String, and no date parsing happens in this class.
         */
        private String postTime;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public String getIsStick() {
            return isStick;
        }

        public void setIsStick(String isStick) {
            this.isStick = isStick;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPostTime() {
            return postTime;
        }

        public void setPostTime(String postTime) {
            this.postTime = postTime;
        }
    }
}
