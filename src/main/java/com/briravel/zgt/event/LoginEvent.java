/*
 * Bundles a login-state change with its token and the pending service to resume afterwards. All
 * four fields are independent strings filled by setters, so a receiver comparing msg or reading
 * type and value must allow for null when a field was never set.
 */
package com.briravel.zgt.event;

/**
 * 登录状态事件。msg 为 "login_service"（登录）、"un_login_service"（退出）等；
 * type/value 为登录后需要继续打开的服务。
 */
public class LoginEvent {

    private String msg;

    private String token;

    private String type;

    private String value;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
