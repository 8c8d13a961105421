/*
 * Requests one record's average evaluation score: the record id goes into the URL path and the
 * reply's avgScore lands in Bean.
 */
package com.beldeno.guangxi.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

public class StarNumberApi implements IRequestApi {

    @HttpIgnore
    private String recordId;

    public StarNumberApi setRecordId(String recordId) {
        this.recordId = recordId;
        return this;

    }

    @Override
    public String getApi() {
        return "/gx-official-website-server/web/evaluates/find-evaluate-average-score/" + recordId;
    }

    public static class Bean {

        /**
         * A boxed Float, so it stays null rather than 0 when the reply omits avgScore.
         */
        @SerializedName("avgScore")
        private Float avgScore;

        public Float getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(Float avgScore) {
            this.avgScore = avgScore;
        }
    }
}
