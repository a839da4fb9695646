/*
 * Holds the version_name and url strings that VersionResponse carries in its data property; both
 * stay null until set.
 */
package com.bririlin.api.auto.bean;

public class VersionData {
    private String version_name;
    private String url;

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
