/*
 * Carries phone, id and name as strings with plain accessors; it mirrors ChildXRequest but uses id
 * instead of child_id.
 */
package com.bririlin.api.auto.bean;

public class ClasspXRequest {
    private String phone;
    private String id;
    private String name;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
