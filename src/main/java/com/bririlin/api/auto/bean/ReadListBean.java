/*
 * Holds a name, a content string and an int currentPosition; the position is a primitive, so it
 * reads 0 until set, whereas name and content read null.
 */
package com.bririlin.api.auto.bean;

public class ReadListBean {
    private String name;
    private String content;
    private int currentPosition;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
