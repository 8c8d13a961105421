/*
 * Filter option with a numeric id, a display title, two hour bounds kept as strings and a mutable
 * isselect flag for selection state. The bounds are returned exactly as set, so callers parse or
 * compare them themselves.
 */
package com.beldeno.guangxi.bean;

/**
 * Course-hour filter bracket; empty bounds mean no bound.
 */
public class Time {
    private int id;
    private String title;
    private String gteCourseHour;
    private String ltCourseHour;
    private boolean isselect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGteCourseHour() {
        return gteCourseHour;
    }

    public void setGteCourseHour(String gteCourseHour) {
        this.gteCourseHour = gteCourseHour;
    }

    public String getLtCourseHour() {
        return ltCourseHour;
    }

    public void setLtCourseHour(String ltCourseHour) {
        this.ltCourseHour = ltCourseHour;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
