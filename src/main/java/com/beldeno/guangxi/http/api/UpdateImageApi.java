/*
 * Uploads an image to the update/image path; the File field has no @HttpIgnore, so EasyHttp sends
 * it with the request.
 */
package com.beldeno.guangxi.http.api;

import com.hjq.http.config.IRequestApi;

import java.io.File;

/**
 *    desc   : 上传图片
 */
public final class UpdateImageApi implements IRequestApi {

    /** 图片 */
    private File image;

    public UpdateImageApi setImage(File image) {
        this.image = image;
        return this;
    }

    @Override
    public String getApi() {
        return "update/image";
    }
}
