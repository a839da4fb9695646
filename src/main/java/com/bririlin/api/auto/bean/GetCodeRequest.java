/*
 * Carries a single phone string with one getter and one setter.
 */
package com.bririlin.api.auto.bean;

public class GetCodeRequest {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
