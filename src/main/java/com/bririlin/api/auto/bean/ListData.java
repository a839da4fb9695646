/*
 * Wraps a List of T under a single list field, which is null until setList is called.
 */
package com.bririlin.api.auto.bean;

import java.util.List;

public class ListData<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
