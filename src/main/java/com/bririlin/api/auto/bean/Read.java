/*
 * Holds two lists of ReadListBean: read_list starts as an empty ArrayList, so it is non-null
 * unless setRead_list passes null, while read_list_temp stays null until its setter runs.
 */
package com.bririlin.api.auto.bean;

import java.util.ArrayList;
import java.util.List;

public class Read {
    private List<ReadListBean> read_list = new ArrayList<ReadListBean>();
    private List<ReadListBean> read_list_temp;

    public List<ReadListBean> getRead_list() {
        return read_list;
    }

    public void setRead_list(List<ReadListBean> read_list) {
        this.read_list = read_list;
    }

    public List<ReadListBean> getRead_list_temp() {
        return read_list_temp;
    }

    public void setRead_list_temp(List<ReadListBean> read_list_temp) {
        this.read_list_temp = read_list_temp;
    }
}
