package com.beldeno.guangxi.Event;

/**
 * Cart event: isdetele asks to delete the ids; an empty bean means the selection changed.
 */
public class CarBean {
    private boolean isdetele;
    private String courseId;
    private String chapterId;
    private String sectionId;

    public boolean isIsdetele() {
        return isdetele;
    }

    public void setIsdetele(boolean isdetele) {
        this.isdetele = isdetele;
    }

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
