/*
 * Holds one course evaluation as four plain strings: a course id, a course star value, the free
 * evaluation text and a teacher star value. Nothing is checked or converted, so star values go in
 * and out as text, and callers must enforce any numeric range.
 */
package com.beldeno.guangxi.bean;

public class EvaBean {
    private String courseId;
    private String courseStar;
    private String evaluationContent;
    private String teacherStar;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseStar() {
        return courseStar;
    }

    public void setCourseStar(String courseStar) {
        this.courseStar = courseStar;
    }

    public String getEvaluationContent() {
        return evaluationContent;
    }

    public void setEvaluationContent(String evaluationContent) {
        this.evaluationContent = evaluationContent;
    }

    public String getTeacherStar() {
        return teacherStar;
    }

    public void setTeacherStar(String teacherStar) {
        this.teacherStar = teacherStar;
    }
}
