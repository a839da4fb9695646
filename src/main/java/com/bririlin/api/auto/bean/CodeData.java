/*
 * Holds a single string code and serves as the data field of GetCodeResponse.
 */
package com.bririlin.api.auto.bean;

public class CodeData {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
