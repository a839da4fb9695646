/*
 * Holds the code and message strings of a reply and its VideoData payload; each property is null
 * until its setter runs.
 */
package com.bririlin.api.auto.bean;

public class VideoResponse {
    private String code;
    private String message;
    private VideoData data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public VideoData getData() {
        return data;
    }

    public void setData(VideoData data) {
        this.data = data;
    }
}
