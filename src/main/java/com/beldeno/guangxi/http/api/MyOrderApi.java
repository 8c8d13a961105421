/*
 * Requests one page of the student's orders and maps each order in the response to Bean. size and
 * page are set by chained setters and sent as parameters, and getApi returns the fixed server
 * path. Bean mirrors the JSON keys one to one through @SerializedName. It mixes int ids with
 * amounts, statuses and times that are kept as strings exactly as the server sends them.
 */
package com.beldeno.guangxi.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

public class MyOrderApi implements IRequestApi {

    private int size;
    public int page;

    public MyOrderApi setSize(int size) {
        this.size = size;
        return this;
    }

    /**
     * Returns this like setSize, so both can be chained in either order before the request is
     * sent.
     */
    public MyOrderApi setPage(int page) {
        this.page = page;
        return this;
    }

    @Override
    public String getApi() {
        return "/gx-official-website-server/web/student/findOrder";
    }

    public static class Bean {

        /**
         * Field names match their JSON keys, and the annotations pin that mapping, so renaming a
         * Java field does not change which key Gson reads.
         */
        @SerializedName("payTime")
        private String payTime;
        /**
         * id and userId are int: a missing key leaves 0, and a JSON value with a fraction such as
         * 1.5 makes Gson fail the parse.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("invoiceUrls")
        private String invoiceUrls;
        /**
         * Kept as a String, so the price text is shown as received and any arithmetic needs
         * parsing first.
         */
        @SerializedName("orderPrice")
        private String orderPrice;
        @SerializedName("wayCode")
        private String wayCode;
        @SerializedName("userId")
        private int userId;
        @SerializedName("code")
        private String code;
        @SerializedName("invoiceStatus")
        private String invoiceStatus;
        @SerializedName("orderStatus")
        private String orderStatus;
        @SerializedName("examineExplain")
        private String examineExplain;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(String orderPrice) {
            this.orderPrice = orderPrice;
        }

        public String getWayCode() {
            return wayCode;
        }

        public void setWayCode(String wayCode) {
            this.wayCode = wayCode;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getInvoiceStatus() {
            return invoiceStatus;
        }

        public void setInvoiceStatus(String invoiceStatus) {
            this.invoiceStatus = invoiceStatus;
        }

        public String getInvoiceUrls() {
            return invoiceUrls;
        }

        public void setInvoiceUrls(String invoiceUrls) {
            this.invoiceUrls = invoiceUrls;
        }

        public String getExamineExplain() {
            return examineExplain;
        }

        public void setExamineExplain(String examineExplain) {
            this.examineExplain = examineExplain;
        }
    }


}
