package com.briravel.zgt.hydra.bean;

/**
 * Reply of the file upload used by ScanRecordPlugin: data.link is the uploaded file's address.
 */
public class UploadFileBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String link;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
