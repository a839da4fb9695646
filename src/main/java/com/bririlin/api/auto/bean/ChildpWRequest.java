/*
 * Carries just phone and child_id, both strings, so an int child_id taken from ChildList must be
 * turned into text first.
 */
package com.bririlin.api.auto.bean;

public class ChildpWRequest {
    private String phone;
    private String child_id;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getChild_id() {
        return child_id;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }
}
