/* Stand-in for EasyHttp's PostRequest (library not served): parameters go in one JSON object body. */
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class PostRequest extends BaseRequest<PostRequest> {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public PostRequest(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Request createRequest(String url, JsonObject params) {
        return new Request.Builder().url(url).post(RequestBody.create(JSON, params.toString())).build();
    }
}
