/*
 * Carries four string values, phone, old_pass, new_pass and app_sign, with no checks: each setter
 * stores its argument as given, null or empty included, and each getter returns that same
 * reference unchanged.
 */
package com.bririlin.api.auto.bean;

public class AlterPwdRequest {
    private String phone;
    private String old_pass;
    private String new_pass;
    private String app_sign;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOld_pass() {
        return old_pass;
    }

    public void setOld_pass(String old_pass) {
        this.old_pass = old_pass;
    }

    public String getNew_pass() {
        return new_pass;
    }

    public void setNew_pass(String new_pass) {
        this.new_pass = new_pass;
    }

    public String getApp_sign() {
        return app_sign;
    }

    public void setApp_sign(String app_sign) {
        this.app_sign = app_sign;
    }
}
