/*
 * Wraps a reply as a string code, a message and a ListData of ClassesDataList entries. The list
 * sits one level down, so callers reach it through getData().getList(), and either step may return
 * null.
 */
package com.bririlin.api.auto.bean;

public class ClassesResponse {
    private String code;
    private String message;
    private ListData<ClassesDataList> data;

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

    public ListData<ClassesDataList> getData() {
        return data;
    }

    public void setData(ListData<ClassesDataList> data) {
        this.data = data;
    }
}
