/*
 * Submits a phone number and a code as two string parameters to the update-phone path. Bean
 * declares no fields, so the response body is not kept.
 */
package com.beldeno.guangxi.http.api;

import com.hjq.http.config.IRequestApi;

public class NewPhoneApi implements IRequestApi {

    private String code;
    private String phone;

    public NewPhoneApi setCode(String code) {
        this.code = code;
        return this;
    }

    public NewPhoneApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public String getApi() {
        return "/gx-official-website-server/web/student/updatePhone";
    }

    public static class Bean {

    }
}
