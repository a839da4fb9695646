/*
 * Carries only garden_pid, as a string, with one getter and one setter.
 */
package com.bririlin.api.auto.bean;

public class FoodRequest {
    private String garden_pid;

    public String getGarden_pid() {
        return garden_pid;
    }

    public void setGarden_pid(String garden_pid) {
        this.garden_pid = garden_pid;
    }
}
