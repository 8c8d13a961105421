/*
 * Sends shopCertDelList, a list of CarListBean entries, to the shopcert delete path. Its Bean has
 * no fields, so no reply data is read.
 */
package com.beldeno.guangxi.http.api;

import com.hjq.http.config.IRequestApi;
import com.beldeno.guangxi.bean.CarListBean;

import java.util.List;

public class DeleteCarApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/gx-official-website-server/web/shopcert/del";
    }

    private List<CarListBean> shopCertDelList;

    public DeleteCarApi setShopCertDelList(List<CarListBean> shopCertDelList) {
        this.shopCertDelList = shopCertDelList;
        return this;
    }

    public static class Bean {
    }
}
