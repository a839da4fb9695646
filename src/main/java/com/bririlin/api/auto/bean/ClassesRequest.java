/*
 * Carries phone, classes_pid and page with plain accessors. page is a primitive int and reads 0 if
 * setPage is never called, while the two strings read null.
 */
package com.bririlin.api.auto.bean;

public class ClassesRequest {
    private String phone;
    private String classes_pid;
    private int page;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getClasses_pid() {
        return classes_pid;
    }

    public void setClasses_pid(String classes_pid) {
        this.classes_pid = classes_pid;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
