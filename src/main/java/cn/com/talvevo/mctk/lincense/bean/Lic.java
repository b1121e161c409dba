package cn.com.talvevo.mctk.lincense.bean;

/**
 * 授权(license)信息
 */
public class Lic {
}
