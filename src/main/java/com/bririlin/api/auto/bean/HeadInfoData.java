/*
 * Mutable holder of one url string, null until setUrl assigns it.
 */
package com.bririlin.api.auto.bean;

public class HeadInfoData {

    String url;

    public String getUrl() {

        return url;
    }

    public void setUrl(String url) {

        this.url = url;
    }
}
