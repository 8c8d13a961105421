/*
 * Sends an order-creation request made of an order type, an order source String and a list of
 * CarListBean items. The reply is mapped to the new order's id and amount.
 */
package com.beldeno.guangxi.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;
import com.beldeno.guangxi.bean.CarListBean;

import java.util.List;

public class CreateOrderApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/gx-official-website-server/web/orders/add-order";
    }
    public CreateOrderApi setOrderTypeId(String orderTypeId) {
        this.orderTypeId = orderTypeId;
        return this;
    }

    private String orderTypeId;
    /**
     * setOrderItemReqs stores the caller's list reference without copying it, so any change to
     * that list before the request is sent also changes what is sent.
     */
    private List<CarListBean> orderItemReqs;

    public CreateOrderApi setOrderItemReqs(List<CarListBean> orderItemReqs) {
        this.orderItemReqs = orderItemReqs;
        return this;
    }

    public CreateOrderApi setOrderSource(String orderSource) {
        this.orderSource = orderSource;
        return this;
    }

    private String orderSource;
    public static class Bean{
        @SerializedName("orderId")
        private String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        /**
         * amount is a double and reads 0.0 when the reply omits it.
         */
        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        @SerializedName("amount")
        private double amount;
    }

}
