/*
 * Carries eight string values with plain accessors and no checks: phone, member and token as in
 * NowRequest, then agency_pid, garden_pid, pid, teacher and content.
 */
package com.bririlin.api.auto.bean;

public class NoxRequest {
    private String phone;
    private String member;
    private String token;
    private String agency_pid;
    /**
     * garden_pid has the same String type as the garden_pid in ChildRequest, GrowRequest and
     * FoodRequest, so it can be copied between them as is.
     */
    private String garden_pid;
    /**
     * pid is a String, the same type as the pid in ClassList, so a value from a NowResponse entry
     * can be set here without conversion.
     */
    private String pid;
    private String teacher;
    private String content;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAgency_pid() {
        return agency_pid;
    }

    public void setAgency_pid(String agency_pid) {
        this.agency_pid = agency_pid;
    }

    public String getGarden_pid() {
        return garden_pid;
    }

    public void setGarden_pid(String garden_pid) {
        this.garden_pid = garden_pid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
