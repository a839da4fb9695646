/*
 * Wraps a reply as a string code, a message and a ListData of ClassList entries. Each entry
 * carries a pid, a name and an ischeck flag that starts false.
 */
package com.bririlin.api.auto.bean;

public class NowResponse {
    private String code;
    private String message;
    private ListData<ClassList> data;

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

    public ListData<ClassList> getData() {
        return data;
    }

    public void setData(ListData<ClassList> data) {
        this.data = data;
    }
}
