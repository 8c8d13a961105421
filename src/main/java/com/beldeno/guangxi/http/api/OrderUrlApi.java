/*
 * Asks for the URL tied to one order. orderId and os go out as string parameters, and Bean holds
 * the url string read from the response.
 */
package com.beldeno.guangxi.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

public class OrderUrlApi implements IRequestApi {

    private String orderId;
    private String os;

    public OrderUrlApi setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    /**
     * Returns this, so setOrderId and setOs chain; either one left unset is null.
     */
    public OrderUrlApi setOs(String os) {
        this.os = os;
        return this;
    }

    @Override
    public String getApi() {
        return "/gx-official-website-server/web/orders/findOrderUrl";
    }

    public static class Bean {

        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
