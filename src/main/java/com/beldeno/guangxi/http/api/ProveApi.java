/*
 * Looks up a study-hour certificate from four string parameters, code, idCard, key and name, set
 * through chained setters and sent to the path from getApi. Bean holds the certificate data from
 * the response: number, date, holder name, id card, post type, image, photo and page URLs. It also
 * holds year and continuePlanId, whose JSON types are left open. Bean implements Serializable, so
 * a parsed certificate can be written by Java serialization as one object.
 */
package com.beldeno.guangxi.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

import java.io.Serializable;

public class ProveApi implements IRequestApi {
    private String code;
    private String idCard;
    private String key;
    private String name;

    /**
     * Each setter returns this; any field that is not set stays null.
     */
    public ProveApi setCode(String code) {
        this.code = code;
        return this;
    }

    public ProveApi setIdCard(String idCard) {
        this.idCard = idCard;
        return this;
    }

    public ProveApi setKey(String key) {
        this.key = key;
        return this;
    }

    public ProveApi setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public String getApi() {
        return "/gx-official-website-server/web/student/findStudyHourCertificate";
    }

    public static class Bean implements Serializable {

        @SerializedName("certDate")
        private String certDate;
        @SerializedName("certNo")
        private String certNo;
        @SerializedName("realName")
        private String realName;
        @SerializedName("postTypeName")
        private String postTypeName;
        @SerializedName("imgUrl")
        private String imgUrl;
        /**
         * url, imgUrl and photoUrl are three separate keys, and each is null when its key is
         * missing.
         */
        @SerializedName("url")
        private String url;
        @SerializedName("photoUrl")
        private String photoUrl;
        @SerializedName("idCard")
        private String idCard;
        /**
         * Declared Object, so Gson chooses the type from the JSON: a number such as 5 arrives as
         * Double 5.0, a string as String, and null as null. Callers must check the runtime type
         * before casting.
         */
        @SerializedName("year")
        private Object year;
        /**
         * Same as year: the value could arrive as a Double or a String, so compare or cast it only
         * after an instanceof check.
         */
        @SerializedName("continuePlanId")
        private Object continuePlanId;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getCertNo() {
            return certNo;
        }

        public void setCertNo(String certNo) {
            this.certNo = certNo;
        }

        public String getPostTypeName() {
            return postTypeName;
        }

        public void setPostTypeName(String postTypeName) {
            this.postTypeName = postTypeName;
        }

        public String getCertDate() {
            return certDate;
        }

        public void setCertDate(String certDate) {
            this.certDate = certDate;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public Object getYear() {
            return year;
        }

        public void setYear(Object year) {
            this.year = year;
        }

        public Object getContinuePlanId() {
            return continuePlanId;
        }

        public void setContinuePlanId(Object continuePlanId) {
            this.continuePlanId = continuePlanId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
