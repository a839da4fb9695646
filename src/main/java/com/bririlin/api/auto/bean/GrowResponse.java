/*
 * Wraps a reply as a string code, a message and a ListData of GrowList entries; data and the list
 * inside it may each be null, so both need checking before use.
 */
package com.bririlin.api.auto.bean;

public class GrowResponse {
    private String code;
    private String message;
    private ListData<GrowList> data;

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

    public ListData<GrowList> getData() {
        return data;
    }

    public void setData(ListData<GrowList> data) {
        this.data = data;
    }
}
