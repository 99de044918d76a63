/*
 * A plain holder whose fields start null and are set one at a time. city_name and state_name have
 * setters but no getters, so only location, area_id, area_name and city_id can be read back.
 */
package com.dortatra.user.Model;

/**
 * A location that SearchViews lists: the text shown and the ids and names behind it.
 */
public class States {

    /**
     * Stored as given, separately from area_name and city_name; nothing here builds it from them.
     */
    private String location;
    private String area_id;
    private String area_name;
    private String city_name;
    private String state_name;
    private String city_id;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }
}
