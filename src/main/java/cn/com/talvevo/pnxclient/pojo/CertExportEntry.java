/*
 * Pairs a byte array of exported data with a suffix string, each set through its own setter.
 */
package cn.com.talvevo.pnxclient.pojo;

/**
 * 证书导出条目
 */
public class CertExportEntry {
    private byte[] data;
    private String suffix;

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
