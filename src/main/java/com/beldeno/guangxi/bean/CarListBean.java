/*
 * Plain serializable holder of the three ids for one course, chapter and section item, with
 * getters and setters and no checks; any id may be null.
 */
package com.beldeno.guangxi.bean;

import java.io.Serializable;

/**
 * One cart/order item; Gson sends its fields as the item's JSON keys.
 */
public class CarListBean implements Serializable {
    private String courseId;
    private String chapterId;
    private String sectionId;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }
}
