/*
 * Holds the phone, member, app_sign and page of a video list request; page is a primitive int, so
 * QuarkApi.params never skips it as null and sends 0 when unset.
 */
package com.bririlin.api.auto.bean;

public class VideoRequest {
    private String phone;
    private String member;
    private String app_sign;
    private int page;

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

    public String getApp_sign() {
        return app_sign;
    }

    public void setApp_sign(String app_sign) {
        this.app_sign = app_sign;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
