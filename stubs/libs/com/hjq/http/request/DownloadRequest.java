/* Stand-in for EasyHttp's DownloadRequest (library not served): fetches a URL with OkHttp into a file, reporting progress. */
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadRequest {

    private final LifecycleOwner mLifecycleOwner;
    private HttpMethod mMethod = HttpMethod.GET;
    private File mFile;
    private String mUrl;
    private OnDownloadListener mListener;

    public DownloadRequest(LifecycleOwner owner) {
        mLifecycleOwner = owner;
    }

    public DownloadRequest method(HttpMethod method) {
        mMethod = method;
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
            request = new Request.Builder().url(mUrl)
                    .method(mMethod.name(), mMethod == HttpMethod.POST ? RequestBody.create(null, new byte[0]) : null)
                    .build();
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
                    ResponseBody body = r.body();
                    if (!r.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + r.code());
                    }
                    write(body);
                } catch (IOException e) {
                    fail(e);
                    return;
                }
                BaseRequest.post(mLifecycleOwner, () -> mListener.onComplete(mFile));
                BaseRequest.post(mLifecycleOwner, () -> mListener.onEnd(mFile));
            }
        });
    }

    private void write(ResponseBody body) throws IOException {
        File parent = mFile.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        long total = body.contentLength();
        long done = 0;
        int last = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(mFile)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                int progress = total > 0 ? (int) (done * 100 / total) : 0;
                if (progress != last) {
                    last = progress;
                    BaseRequest.post(mLifecycleOwner, () -> mListener.onProgress(mFile, progress));
                }
            }
        }
    }

    private void fail(Exception e) {
        BaseRequest.post(mLifecycleOwner, () -> mListener.onError(mFile, e));
        BaseRequest.post(mLifecycleOwner, () -> mListener.onEnd(mFile));
    }
}
