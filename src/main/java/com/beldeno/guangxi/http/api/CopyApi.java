/*
 * Implements IRequestApi with a constant path and an empty nested Bean reply type.
 */
package com.beldeno.guangxi.http.api;

import com.hjq.http.config.IRequestApi;

public final class CopyApi implements IRequestApi {

    @Override
    public String getApi() {
        return "";
    }

    public static final class Bean {
    }
}
