/*
 * Carries phone, id, name, content and app_sign as strings with no checks. id is a String here
 * although ClassesDataList keeps id as an int, so the value must be converted when copied across.
 * The shape matches ChildmXRequest, with id in place of child_id.
 */
package com.bririlin.api.auto.bean;

public class ClassmXRequest {
    private String phone;
    private String id;
    private String name;
    private String content;
    private String app_sign;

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
