/*
 * Holds one entry of the list in PhotoSelectResponse: an int photo_id, content, times and six
 * photo strings, each with a plain getter and setter.
 */
package com.bririlin.api.auto.bean;

import java.io.Serializable;

/**
 * Implements Serializable, and every field is an int or a String, so default Java serialization
 * covers all of its state with no custom code.
 */
public class PhotoSelectList implements Serializable {
    private int photo_id;
    private String content;
    private String times;
    /**
     * photoa through photof are six separate fields, as in ClassesDataList, so code that handles
     * them must name each one and allow any of them to be null.
     */
    private String photoa;
    private String photob;
    private String photoc;
    private String photod;
    private String photoe;
    private String photof;

    public int getPhoto_id() {
        return photo_id;
    }

    public void setPhoto_id(int photo_id) {
        this.photo_id = photo_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getPhotoa() {
        return photoa;
    }

    public void setPhotoa(String photoa) {
        this.photoa = photoa;
    }

    public String getPhotob() {
        return photob;
    }

    public void setPhotob(String photob) {
        this.photob = photob;
    }

    public String getPhotoc() {
        return photoc;
    }

    public void setPhotoc(String photoc) {
        this.photoc = photoc;
    }

    public String getPhotod() {
        return photod;
    }

    public void setPhotod(String photod) {
        this.photod = photod;
    }

    public String getPhotoe() {
        return photoe;
    }

    public void setPhotoe(String photoe) {
        this.photoe = photoe;
    }

    public String getPhotof() {
        return photof;
    }

    public void setPhotof(String photof) {
        this.photof = photof;
    }
}
