/*
 * Mutable record of eleven string values: a token, contact and name details, and class and garden
 * identifiers with their names. Every field is public and also has a getter and setter that only
 * read or assign it, so direct field access and the accessors are interchangeable. Each value is
 * null until assigned.
 */
package com.bririlin.api.auto.bean;

public class InfoBean {
    /**
     * Because these fields are public, any code can write them without going through the setters,
     * so a rule added to a setter would not apply to direct writes.
     */
    public String token;
    public String phone;
    public String member;
    public String name;
    public String regard;
    public String student;
    /**
     * classes_pid and classes_name, like garden_pid and garden_name, are set independently;
     * nothing here keeps an id consistent with its name.
     */
    public String classes_pid;
    public String garden_pid;
    public String classes_name;
    public String garden_name;
    public String head_url;


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegard() {
        return regard;
    }

    public void setRegard(String regard) {
        this.regard = regard;
    }

    public String getStudent() {
        return student;
    }

    public void setStudent(String student) {
        this.student = student;
    }

    public String getClasses_pid() {
        return classes_pid;
    }

    public void setClasses_pid(String classes_pid) {
        this.classes_pid = classes_pid;
    }

    public String getGarden_pid() {
        return garden_pid;
    }

    public void setGarden_pid(String garden_pid) {
        this.garden_pid = garden_pid;
    }

    public String getClasses_name() {
        return classes_name;
    }

    public void setClasses_name(String classes_name) {
        this.classes_name = classes_name;
    }

    public String getGarden_name() {
        return garden_name;
    }

    public void setGarden_name(String garden_name) {
        this.garden_name = garden_name;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }
}
