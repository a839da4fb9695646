package com.bririlin.api.auto.bean;

/**
 * par_sum is not derived from par_list. Nothing keeps the two consistent.
 */
public class Par {

    String par_sum;
    /**
     * Comma-joined names of those who liked or read.
     */
    String par_list;
    /**
     * 1 if the asking user liked or read, else 0.
     */
    int state;

    public String getPar_sum() {
        return par_sum;
    }

    public void setPar_sum(String par_sum) {
        this.par_sum = par_sum;
    }

    public String getPar_list() {
        return par_list;
    }

    public void setPar_list(String par_list) {
        this.par_list = par_list;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
