/*
 * Submits a list of CarListBean items under the name shopCertAddItems to the path from getApi.
 * Bean reads back a single flag from the response.
 */
package com.beldeno.guangxi.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;
import com.beldeno.guangxi.bean.CarListBean;

import java.util.List;

public class PutCarListApi implements IRequestApi {

    private List<CarListBean> shopCertAddItems;

    public PutCarListApi setShopCertAddItems(List<CarListBean> shopCertAddItems) {
        this.shopCertAddItems = shopCertAddItems;
        return this;
    }


    @Override
    public String getApi() {
        return "/gx-official-website-server/web/shopcert/add";
    }

    public static class Bean {

        /**
         * A JSON boolean that is false both when the server sends false and when the key is
         * missing.
         */
        @SerializedName("flag")
        private boolean flag;

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
