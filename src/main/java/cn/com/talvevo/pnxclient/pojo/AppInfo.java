package cn.com.talvevo.pnxclient.pojo;

/**
 * 网关应用信息
 */
public class AppInfo {
}
