/*
 * Mutable record of six string values: a class name, garden name, name, url, customa and customb.
 * Each has a plain getter and setter, and all start null.
 */
package com.bririlin.api.auto.bean;

public class VideoList {
    private String classes_name;
    /**
     * customa and customb are stored and returned unchanged; this class gives them no further
     * meaning.
     */
    private String customa;
    private String customb;
    private String garden_name;
    private String name;
    /**
     * url is kept as raw text; nothing here checks that it is well formed or non-empty.
     */
    private String url;

    public String getClasses_name() {
        return classes_name;
    }

    public void setClasses_name(String classes_name) {
        this.classes_name = classes_name;
    }

    public String getCustoma() {
        return customa;
    }

    public void setCustoma(String customa) {
        this.customa = customa;
    }

    public String getCustomb() {
        return customb;
    }

    public void setCustomb(String customb) {
        this.customb = customb;
    }

    public String getGarden_name() {
        return garden_name;
    }

    public void setGarden_name(String garden_name) {
        this.garden_name = garden_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
