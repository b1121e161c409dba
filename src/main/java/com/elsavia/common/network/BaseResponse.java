/*
 * Carries the status fields of a server reply, a return code, a fallback code, a description and a
 * biz string, read and written through plain accessors.
 */
package com.elsavia.common.network;

import android.text.TextUtils;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {
  private String retcode;
  private String code;
  private String desc;
  private String biz;



  public BaseResponse() {
  }


  /**
   * Returns code when retcode is null or empty, so retcode "" with code "0" gives "0".
   */
  public String getRetcode() {
    return TextUtils.isEmpty(retcode) ? code : retcode;
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setRetcode(String retcode) {
    this.retcode = retcode;
  }

  public String getDesc() {
    return desc;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public String getBiz() {
    return biz;
  }

  public void setBiz(String biz) {
    this.biz = biz;
  }
}
