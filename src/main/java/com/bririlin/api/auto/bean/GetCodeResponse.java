/*
 * Wraps a reply as two strings, code and message, plus a CodeData whose own field is also named
 * code. getCode() here and getData().getCode() therefore read two different values.
 */
package com.bririlin.api.auto.bean;

public class GetCodeResponse {
    private String code;
    private String message;
    private CodeData data;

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

    public CodeData getData() {
        return data;
    }

    public void setData(CodeData data) {
        this.data = data;
    }
}
