/*
 * Carries phone as a string and page as a primitive int, so a page that is never set reads 0.
 */
package com.bririlin.api.auto.bean;

public class PhotoSelectRequest {
    private String phone;
    private int page;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
