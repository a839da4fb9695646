/*
 * Carries phone, member and token as strings. NoxRequest repeats these three fields and adds more,
 * but the two classes are unrelated, so each must be filled on its own.
 */
package com.bririlin.api.auto.bean;

public class NowRequest {
    private String phone;
    private String member;
    private String token;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
