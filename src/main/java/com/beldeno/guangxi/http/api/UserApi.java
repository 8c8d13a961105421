/*
 * Request to a fixed path with no parameters; Bean carries name, id number, phone and cardType,
 * read-only once Gson fills them.
 */
package com.beldeno.guangxi.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

/**
 * Profile of the logged-in student. Sends no parameters.
 */
public class UserApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/gx-official-website-server/web/student/findStudentInfo";
    }

    public static class Bean {

        @SerializedName("realName")
        private String realName;
        @SerializedName("idCard")
        private String idCard;
        @SerializedName("phone")
        private String phone;
        /**
         * An int, so an absent key leaves 0, which callers cannot tell apart from a real 0.
         */
        @SerializedName("cardType")
        private int cardType;

        public String getRealName() {
            return realName;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getPhone() {
            return phone;
        }

        public int getCardType() {
            return cardType;
        }
    }
}
