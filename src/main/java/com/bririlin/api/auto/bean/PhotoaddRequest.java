/*
 * Holds the phone, appid, name and content of a photo add request; QuarkApi.HttpuploadFile sends
 * its non-null properties as form fields, with any picked files, to Urls.Photo_Add.
 */
package com.bririlin.api.auto.bean;

public class PhotoaddRequest {
    private String phone;
    private String appid;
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
