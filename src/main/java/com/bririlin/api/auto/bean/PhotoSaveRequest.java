/*
 * Carries phone, appid, photo_id, name and content as strings with plain accessors and no checks.
 */
package com.bririlin.api.auto.bean;

public class PhotoSaveRequest {
    private String phone;
    private String appid;
    /**
     * photo_id is a String here but an int in PhotoSelectList and PhotoDeleteRequest, so an id of
     * 12 taken from a list entry must be set as "12".
     */
    private String photo_id;
    private String name;
    private String content;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPhoto_id() {
        return photo_id;
    }

    public void setPhoto_id(String photo_id) {
        this.photo_id = photo_id;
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
}
