/*
 * Asks the server for a customer-service client token using one uid parameter. Bean holds the
 * requestId and userSig strings that the response returns under those JSON keys.
 */
package com.beldeno.guangxi.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

public class KuFuApi implements IRequestApi {

    private String uid;

    /**
     * Returns this so the request can be built inline; uid stays null if this is never called.
     */
    public KuFuApi setUid(String uid) {
        this.uid = uid;
        return this;
    }

    @Override
    public String getApi() {
        return "/gx-official-website-server/web/customer/service/findClientToken";
    }

    public static class Bean {

        @SerializedName("requestId")
        private String requestId;
        @SerializedName("userSig")
        private String userSig;

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public String getUserSig() {
            return userSig;
        }

        public void setUserSig(String userSig) {
            this.userSig = userSig;
        }
    }
}
