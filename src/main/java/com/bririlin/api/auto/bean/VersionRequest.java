/*
 * Holds the phone, app_id, version_id and did of a version query; QuarkApi routes it to the Wo
 * controller's version action and sends each non-null property under its getter's name, such as
 * app_id.
 */
package com.bririlin.api.auto.bean;

public class VersionRequest {
    private String phone;
    private String app_id;
    private String version_id;
    private String did;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getVersion_id() {
        return version_id;
    }

    public void setVersion_id(String version_id) {
        this.version_id = version_id;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
