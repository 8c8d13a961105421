/*
 * Carries one section's identifiers and state as an event payload. Every value, including flags
 * and durations, is held as a String with plain getters and setters, so receivers compare values
 * with equals rather than parse them.
 */
package com.beldeno.guangxi.Event;

/**
 * Section event: isSelect "1" deselect, "2" select, "3" play.
 */
public class SelectBean {
    /**
     * Kept as a String, so a receiver must compare it with equals against "1", "2" or "3"; an
     * unset field is null and matches none of them.
     */
    private String isSelect;
    private String sectionId;
    private String chapterId;
    private String courseId;
    private String sectionSourcesId;
    /**
     * isTrySee and isBuy are strings too; this class gives their values no meaning and leaves that
     * to whoever handles the event.
     */
    private String isTrySee;
    private String isBuy;
    private String duration;
    private String totalDuration;

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getSectionSourcesId() {
        return sectionSourcesId;
    }

    public void setSectionSourcesId(String sectionSourcesId) {
        this.sectionSourcesId = sectionSourcesId;
    }

    public String getIsTrySee() {
        return isTrySee;
    }

    public void setIsTrySee(String isTrySee) {
        this.isTrySee = isTrySee;
    }

    public String getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(String isBuy) {
        this.isBuy = isBuy;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }
}
