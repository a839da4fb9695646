/*
 * Carries phone, content, token and app_sign as strings. It is the only request here that holds
 * both token and app_sign, and the setters neither check nor trim any of the four.
 */
package com.bririlin.api.auto.bean;

public class OpinionRequest {
    private String phone;
    private String content;
    private String token;
    private String app_sign;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getApp_sign() {
        return app_sign;
    }

    public void setApp_sign(String app_sign) {
        this.app_sign = app_sign;
    }
}
