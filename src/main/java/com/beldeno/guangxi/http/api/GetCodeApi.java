/*
 * Requests a validation code for a phone number. Its path is on user-server, unlike the other
 * requests here, which use gx-official-website-server. codeType is an int, so it holds 0 when
 * never set, and the phone number is stored without any format check.
 */
package com.beldeno.guangxi.http.api;

import com.hjq.http.config.IRequestApi;

public final class GetCodeApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/user-server/code/getValidateCode";
    }

    private String mobilePhoneNumber;
    private int codeType;

    public GetCodeApi setCodeType(int codeType) {
        this.codeType = codeType;
        return this;
    }

    public GetCodeApi setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
        return this;
    }

    public static class Bean {
    }
}
