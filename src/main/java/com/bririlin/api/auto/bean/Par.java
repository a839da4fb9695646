package com.bririlin.api.auto.bean;

import java.util.List;

/**
 * par_sum is not derived from par_list. Nothing keeps the two consistent.
 */
public class Par {

    String par_sum;
    List<parList> par_list;

    public String getPar_sum() {
        return par_sum;
    }

    public void setPar_sum(String par_sum) {
        this.par_sum = par_sum;
    }

    /**
     * Returns the stored list itself, so changes made through it reach this object.
     */
    public List<parList> getPar_list() {
        return par_list;
    }

    public void setPar_list(List<parList> par_list) {
        this.par_list = par_list;
    }
}
