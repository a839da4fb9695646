/*
 * Holds one entry of the list that ChildResponse returns inside ListData, as plain fields with one
 * getter and setter each. Values come and go unchanged; no setter checks or copies anything, so
 * the Par and Read objects are shared by reference with whoever set them, and any field may be
 * null.
 */
package com.bririlin.api.auto.bean;

public class ChildList {
    /**
     * child_id is an int here, while ChildXRequest, ChildmXRequest and ChildpWRequest take
     * child_id as a String, so a value read from this class must be turned into text before it
     * goes into one of those; for example 42 becomes "42".
     */
    private int child_id;
    private String title;
    private String name;
    private String head_url;
    private String content;
    private String times;
    private String url;
    private String radio;
    private String photoa;
    private String photob;
    private String photoc;
    private Par par;
    private Read read;
    /**
     * isshowall is false on each new instance and changes only through setIsshowall; none of the
     * request classes carries it.
     */
    private boolean isshowall;

    public int getChild_id() {
        return child_id;
    }

    public void setChild_id(int child_id) {
        this.child_id = child_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRadio() {
        return radio;
    }

    public void setRadio(String radio) {
        this.radio = radio;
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
