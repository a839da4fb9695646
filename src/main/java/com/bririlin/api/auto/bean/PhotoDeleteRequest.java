/*
 * Carries phone as a string and photo_id as an int, which reads 0 until setPhoto_id is called.
 */
package com.bririlin.api.auto.bean;

public class PhotoDeleteRequest {
    private String phone;
    private int photo_id;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPhoto_id() {
        return photo_id;
    }

    public void setPhoto_id(int photo_id) {
        this.photo_id = photo_id;
    }
}
