/*
 * Carries phone, child_id, name, content and app_sign as strings with plain accessors and no
 * checks. It has the three fields of ChildXRequest plus content and app_sign, but it does not
 * inherit from that class, so the two must be filled separately.
 */
package com.bririlin.api.auto.bean;

public class ChildmXRequest {
    private String phone;
    private String child_id;
    private String name;
    private String content;
    private String app_sign;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getApp_sign() {
        return app_sign;
    }

    public void setApp_sign(String app_sign) {
        this.app_sign = app_sign;
    }
}
