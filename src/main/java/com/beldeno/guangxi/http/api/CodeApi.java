/*
 * Implements IRequestApi with a constant path string and declares no request fields or reply type.
 */
package com.beldeno.guangxi.http.api;

import com.hjq.http.config.IRequestApi;

public class CodeApi implements IRequestApi {

    @Override
    public String getApi() {
        return "";
    }

}
