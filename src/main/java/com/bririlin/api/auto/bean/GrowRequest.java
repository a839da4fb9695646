/*
 * Carries phone, page and garden_pid with plain accessors. It matches ChildRequest without the
 * sort field, and page reads 0 until it is set.
 */
package com.bririlin.api.auto.bean;

public class GrowRequest {
    private String phone;
    private int page;
    private String garden_pid;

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

    public String getGarden_pid() {
        return garden_pid;
    }

    public void setGarden_pid(String garden_pid) {
        this.garden_pid = garden_pid;
    }
}
