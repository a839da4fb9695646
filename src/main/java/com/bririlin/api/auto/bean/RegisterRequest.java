/*
 * Holds the phone, password, code and app_sign of a register request; it has no entry in
 * QuarkApi's route table, so among QuarkApi's calls only HttpRequestSchoolPost, which takes its
 * url from the caller, gives it an address.
 */
package com.bririlin.api.auto.bean;

public class RegisterRequest {
    private String phone;
    private String password;
    private String code;
    private String app_sign;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getApp_sign() {
        return app_sign;
    }

    public void setApp_sign(String app_sign) {
        this.app_sign = app_sign;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
