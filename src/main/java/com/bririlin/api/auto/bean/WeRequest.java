/*
 * Holds a phone and sort; QuarkApi routes this class to Urls.WE and sends each one when it is
 * non-null.
 */
package com.bririlin.api.auto.bean;

public class WeRequest {
    private String phone;
    private String sort;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
