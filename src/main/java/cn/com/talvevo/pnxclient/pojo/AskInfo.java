package cn.com.talvevo.pnxclient.pojo;

/**
 * 认证原文信息
 */
public class AskInfo {
}
