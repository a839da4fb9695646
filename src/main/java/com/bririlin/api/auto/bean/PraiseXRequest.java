/*
 * Holds a phone, video_id and name; QuarkApi routes this class to the Grow controller's praise_x
 * action and sends each non-null property under its own name, such as video_id.
 */
package com.bririlin.api.auto.bean;

public class PraiseXRequest {
    private String phone;
    private String video_id;
    private String name;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
