/*
 * Holds one entry of the list that ClassesResponse returns, as plain fields with one getter and
 * setter each. Nothing is validated or copied: the strings, Par and Read are stored and returned
 * by reference, and any of them may be null.
 */
package com.bririlin.api.auto.bean;

public class ClassesDataList {
    /**
     * id is an int, while ClassmXRequest, ClasspWRequest and ClasspXRequest take id as a String,
     * so an id of 7 read here must be passed on as "7".
     */
    private int id;
    private String username;
    private String content;
    private String times;
    /**
     * photoa through photof are six separate string fields rather than a list, so code that walks
     * them has to name each one and skip any left null.
     */
    private String photoa;
    private String photob;
    private String photoc;
    private String photod;
    private String photoe;
    private String photof;
    private Par par;
    private Read read;
    private boolean isshowall;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public Par getPar() {
        return par;
    }

    public void setPar(Par par) {
        this.par = par;
    }

    public Read getRead() {
        return read;
    }

    public void setRead(Read read) {
        this.read = read;
    }

    public boolean isshowall() {
        return isshowall;
    }

    public void setIsshowall(boolean isshowall) {
        this.isshowall = isshowall;
    }
}
