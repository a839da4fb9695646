/*
 * Holds one entry of the list that GrowResponse returns: string fields, Par and Read references,
 * and a boolean isshowall. Every setter stores its argument as given and every getter returns it,
 * with no checks or copies, so any field may be null.
 */
package com.bririlin.api.auto.bean;

public class GrowList {
    /**
     * video_id is a String, unlike the int ids in ChildList and ClassesDataList, so it passes into
     * GchildmXRequest.setVideo_id without conversion.
     */
    private String video_id;
    private String photo;
    private String pavp;
    private String title;
    private String content;
    private String share;
    private String times;
    private Par par;
    private Read read;
    /**
     * isshowall is false on every new instance and changes only through setIsshowall.
     */
    private boolean isshowall;

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPavp() {
        return pavp;
    }

    public void setPavp(String pavp) {
        this.pavp = pavp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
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
