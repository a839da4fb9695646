/*
 * Wraps a reply as a string code, a message and an InfoBean data object, which is returned exactly
 * as set or null if setData was never called.
 */
package com.bririlin.api.auto.bean;

public class LoginResponse {
    private String code;
    private String message;
    private InfoBean data;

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

    public InfoBean getData() {
        return data;
    }

    public void setData(InfoBean data) {
        this.data = data;
    }
}
