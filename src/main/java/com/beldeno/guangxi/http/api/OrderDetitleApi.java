/*
 * Request keyed by a single order id, set through a chained setter and sent to a fixed path. Bean
 * holds the course-level fields and a list of OrderItemsListDTO rows, each a section name and its
 * price.
 */
package com.beldeno.guangxi.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * Items of one order, one row per course with its sections.
 */
public class OrderDetitleApi implements IRequestApi {

    private String id;

    public OrderDetitleApi setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public String getApi() {
        return "/gx-official-website-server/web/student/findOrderDetail";
    }

    public static class Bean {

        /**
         * Prices stay strings exactly as sent, so nothing is rounded here; callers that sum them
         * must parse them first.
         */
        @SerializedName("orderPrice")
        private String orderPrice;
        @SerializedName("courseCover")
        private String courseCover;
        @SerializedName("courseName")
        private String courseName;
        /**
         * Null when the key is absent, as Gson leaves missing fields at their default.
         */
        @SerializedName("orderItemsList")
        private List<OrderItemsListDTO> orderItemsList;

        public String getOrderPrice() {
            return orderPrice;
        }

        public String getCourseCover() {
            return courseCover;
        }

        public String getCourseName() {
            return courseName;
        }

        public List<OrderItemsListDTO> getOrderItemsList() {
            return orderItemsList;
        }

        public static class OrderItemsListDTO {
            @SerializedName("sectionName")
            private String sectionName;
            @SerializedName("orderPrice")
            private String orderPrice;

            public String getSectionName() {
                return sectionName;
            }

            public String getOrderPrice() {
                return orderPrice;
            }
        }
    }
}
