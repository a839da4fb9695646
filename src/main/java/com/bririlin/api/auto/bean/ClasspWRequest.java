/*
 * Carries phone and id as strings; id needs converting when it comes from the int id in
 * ClassesDataList.
 */
package com.bririlin.api.auto.bean;

public class ClasspWRequest {
    private String phone;
    private String id;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
