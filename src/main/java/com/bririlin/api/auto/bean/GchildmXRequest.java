/*
 * Carries phone, name, content, video_id and times as strings with plain accessors and no checks.
 * video_id is a String, matching the video_id in GrowList, so it can be copied across without
 * conversion. times is stored as given and is not parsed.
 */
package com.bririlin.api.auto.bean;

public class GchildmXRequest {
    private String phone;
    private String name;
    private String content;
    private String video_id;
    private String times;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }
}
