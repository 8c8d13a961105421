/*
 * Asks findMediaUrl for the media of one section, sending courseId, chapterId, sectionId and
 * sectionSourcesId as Strings. Bean returns a fileType int and a fileUrl String. The fields of the
 * same names on CourseSectionDataRespListDTO are ints, so they must be turned into Strings before
 * these setters take them, for example 7 becomes "7".
 */
package com.beldeno.guangxi.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

public class GetVideUrlApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/gx-official-website-server/web/course/findMediaUrl";
    }

    private String courseId;
    private String sectionSourcesId;

    public GetVideUrlApi setChapterId(String chapterId) {
        this.chapterId = chapterId;
        return this;
    }

    public GetVideUrlApi setCourseId(String courseId) {
        this.courseId = courseId;
        return this;
    }

    public GetVideUrlApi setSectionId(String sectionId) {
        this.sectionId = sectionId;
        return this;
    }

    public GetVideUrlApi setSectionSourcesId(String sectionSourcesId) {
        this.sectionSourcesId = sectionSourcesId;
        return this;
    }

    /**
     * sectionId and chapterId are declared after the setters that write them, which has no effect
     * in Java. Any id that is never set stays null.
     */
    private String sectionId;
    private String chapterId;

    public static class Bean{

        @SerializedName("fileType")
        private int fileType;
        @SerializedName("fileUrl")
        private String fileUrl;

        public int getFileType() {
            return fileType;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }

        /**
         * fileUrl is returned as sent and is null when the reply omits it, so callers should check
         * it before use.
         */
        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }
}
