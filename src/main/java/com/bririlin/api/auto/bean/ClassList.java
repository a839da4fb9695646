/*
 * Holds one list entry of NowResponse: a string pid, a name, and an ischeck flag.
 */
package com.bririlin.api.auto.bean;

public class ClassList {
    private String pid;
    private String name;
    /**
     * ischeck starts false and has its own accessor pair, ischeck() and setIscheck.
     */
    private boolean ischeck;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
