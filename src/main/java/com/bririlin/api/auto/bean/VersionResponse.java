/*
 * Holds the code and message strings of a version reply plus a nested VersionData; data stays null
 * until set, so check it before reading version_name or url.
 */
package com.bririlin.api.auto.bean;

public class VersionResponse {
    private String code;
    private String message;
    private VersionData data;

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

    public VersionData getData() {
        return data;
    }

    public void setData(VersionData data) {
        this.data = data;
    }
}
