/*
 * Holds a phone and video_id; QuarkApi sends its non-null properties as query parameters to the
 * Grow controller's praise action.
 */
package com.bririlin.api.auto.bean;

public class PraiseRequest {
    private String phone;
    private String video_id;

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
}
