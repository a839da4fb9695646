/*
 * Mutable record of nine string fields, each read and written through a plain getter and setter
 * pair with no conversion or checks. Every field starts null and stays null until its setter runs,
 * so callers must handle null for any value that was never filled in.
 */
package com.bririlin.api.auto.bean;

public class FoodList {
    /**
     * Identifiers are stored as strings, so no numeric range or format is enforced on them.
     */
    private String agency_pid;
    private String babyfood_id;
    /**
     * dates, times and week are kept as raw text; nothing here parses or checks their format, so
     * any string, including an empty one, is accepted.
     */
    private String dates;
    private String garden_pid;
    private String times;
    private String wan;
    private String week;
    private String wu;
    private String zao;

    public String getAgency_pid() {
        return agency_pid;
    }

    public void setAgency_pid(String agency_pid) {
        this.agency_pid = agency_pid;
    }

    public String getBabyfood_id() {
        return babyfood_id;
    }

    public void setBabyfood_id(String babyfood_id) {
        this.babyfood_id = babyfood_id;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getGarden_pid() {
        return garden_pid;
    }

    public void setGarden_pid(String garden_pid) {
        this.garden_pid = garden_pid;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getWan() {
        return wan;
    }

    public void setWan(String wan) {
        this.wan = wan;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getWu() {
        return wu;
    }

    public void setWu(String wu) {
        this.wu = wu;
    }

    public String getZao() {
        return zao;
    }

    public void setZao(String zao) {
        this.zao = zao;
    }
}
