/*
 * Wraps a reply as a string code, a message and a ListData of PhotoSelectList entries. The items
 * are reached through getData().getList(), and either step may return null.
 */
package com.bririlin.api.auto.bean;

public class PhotoSelectResponse {
    private String code;
    private String message;
    private ListData<PhotoSelectList> data;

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

    public ListData<PhotoSelectList> getData() {
        return data;
    }

    public void setData(ListData<PhotoSelectList> data) {
        this.data = data;
    }
}
