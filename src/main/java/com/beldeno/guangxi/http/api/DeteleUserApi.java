/*
 * Calls the student logOff path with no request fields of its own. The reply is mapped to an empty
 * Bean.
 */
package com.beldeno.guangxi.http.api;

import com.hjq.http.config.IRequestApi;

public class DeteleUserApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/gx-official-website-server/web/student/logOff";
    }


    public static class Bean {
    }
}
