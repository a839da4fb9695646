/*
 * Holds one list of VideoList entries, stored and returned by reference, null until set.
 */
package com.bririlin.api.auto.bean;

import java.util.List;

public class VideoData {
    List<VideoList> device_list;

    public List<VideoList> getDevice_list() {
        return device_list;
    }

    public void setDevice_list(List<VideoList> device_list) {
        this.device_list = device_list;
    }
}
