/*
 * Request to a fixed path whose parameters are the year and continuePlanId, set through chained
 * setters that return this; Bean is the response shape, with both URLs mapped by @SerializedName.
 */
package com.beldeno.guangxi.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

/**
 * Certificate files (image and PDF) of one plan year.
 */
public class DownTimeApi implements IRequestApi {

    private String year;
    private String continuePlanId;

    public DownTimeApi setYear(String year) {
        this.year = year;
        return this;
    }

    public DownTimeApi setContinuePlanId(String continuePlanId) {
        this.continuePlanId = continuePlanId;
        return this;
    }

    @Override
    public String getApi() {
        return "/gx-official-website-server/web/student/findStudyHourCertificateFile";
    }

    /**
     * Getters only: Gson fills the private fields by reflection, so no setters or constructor are
     * needed.
     */
    public static class Bean {

        @SerializedName("imgUrl")
        private String imgUrl;
        @SerializedName("pdfUrl")
        private String pdfUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getPdfUrl() {
            return pdfUrl;
        }
    }
}
