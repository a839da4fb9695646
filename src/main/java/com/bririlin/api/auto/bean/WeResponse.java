/*
 * Holds the code and message strings of a reply and a list of WeData items; the list field has no
 * initial value, so it is null until setData runs.
 */
package com.bririlin.api.auto.bean;

import java.util.List;

public class WeResponse {
    private String code;
    private String message;
    private List<WeData> data;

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

    public List<WeData> getData() {
        return data;
    }

    public void setData(List<WeData> data) {
        this.data = data;
    }
}
