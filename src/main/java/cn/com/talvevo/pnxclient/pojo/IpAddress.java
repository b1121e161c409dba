/*
 * Describes an address entry by start and end address, a domain flag and a real IP. All four are
 * plain Strings written through setters, with no check on the range.
 */
package cn.com.talvevo.pnxclient.pojo;

/**
 * IP地址
 */
public class IpAddress {
    private String startAddre;
    private String endAddre;
    private String isdomain;
    private String realip;

    public void setStartAddre(String startAddre) {
        this.startAddre = startAddre;
    }

    public void setEndAddre(String endAddre) {
        this.endAddre = endAddre;
    }

    public void setIsdomain(String isdomain) {
        this.isdomain = isdomain;
    }

    public void setRealip(String realip) {
        this.realip = realip;
    }
}
