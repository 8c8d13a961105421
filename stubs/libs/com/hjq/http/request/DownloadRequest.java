/* Stand-in for EasyHttp's DownloadRequest (library not served): fetches a URL with OkHttp into a file. */
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

public final class DownloadRequest {

    private final LifecycleOwner mLifecycleOwner;
    private File mFile;
    private String mUrl;
    private OnDownloadListener mListener;

    public DownloadRequest(LifecycleOwner owner) {
        mLifecycleOwner = owner;
    }

    /** Downloads are always GET. */
    public DownloadRequest method(HttpMethod method) {
        return this;
    }

    public DownloadRequest file(File file) {
        mFile = file;
        return this;
    }

    public DownloadRequest url(String url) {
        mUrl = url;
        return this;
    }

    public DownloadRequest listener(OnDownloadListener listener) {
        mListener = listener;
        return this;
    }

    public void start() {
        BaseRequest.post(mLifecycleOwner, () -> mListener.onStart(mFile));
        Request request;
        try {
            request = new Request.Builder().url(mUrl).build();
        } catch (IllegalArgumentException e) {
            fail(e);
            return;
        }
        EasyConfig.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    try (BufferedSink sink = Okio.buffer(Okio.sink(mFile))) {
                        sink.writeAll(r.body().source());
                    }
                } catch (IOException e) {
                    fail(e);
                    return;
                }
                // Progress is reported once, as 100 after the whole body is written, where
                // EasyHttp's download reports it while bytes arrive.
                BaseRequest.post(mLifecycleOwner, () -> mListener.onProgress(mFile, 100));
                BaseRequest.post(mLifecycleOwner, () -> mListener.onComplete(mFile));
                BaseRequest.post(mLifecycleOwner, () -> mListener.onEnd(mFile));
            }
        });
    }

    private void fail(Exception e) {
        BaseRequest.post(mLifecycleOwner, () -> mListener.onError(mFile, e));
        BaseRequest.post(mLifecycleOwner, () -> mListener.onEnd(mFile));
    }
}
