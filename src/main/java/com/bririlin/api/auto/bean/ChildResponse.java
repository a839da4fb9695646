/*
 * Wraps a reply as a string code, a message and a ListData of ChildList entries. Because code is a
 * String, callers compare it as text, and data or the list inside it may be null if never set.
 */
package com.bririlin.api.auto.bean;

public class ChildResponse {
    private String code;
    private String message;
    private ListData<ChildList> data;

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

    public ListData<ChildList> getData() {
        return data;
    }

    public void setData(ListData<ChildList> data) {
        this.data = data;
    }
}
