/*
 * Wraps a reply as a string code, a message and a plain List of FoodList items. The other list
 * replies here nest their items in ListData, but this one does not, so getData() returns the list
 * itself.
 */
package com.bririlin.api.auto.bean;

import java.util.List;

public class FoodResponse {
    private String code;
    private String message;
    private List<FoodList> data;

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

    public List<FoodList> getData() {
        return data;
    }

    public void setData(List<FoodList> data) {
        this.data = data;
    }
}
