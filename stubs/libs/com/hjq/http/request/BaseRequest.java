/* Stand-in for EasyHttp's request base (library not served): api fields (minus @HttpIgnore) over the global params, sent with OkHttp; the reply goes through the configured handler. */
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hjq.http.EasyConfig;
import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.listener.OnHttpListener;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest<?>> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(HttpIgnore.class) != null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    private final LifecycleOwner mLifecycleOwner;
    private IRequestApi mRequestApi;

    BaseRequest(LifecycleOwner owner) {
        mLifecycleOwner = owner;
    }

    @SuppressWarnings("unchecked")
    public R api(IRequestApi api) {
        mRequestApi = api;
        return (R) this;
    }

    /**
     * PostRequest here always builds a JSON body, whereas EasyHttp posts a form body unless a JSON
     * body type is chosen.
     */
    protected abstract Request createRequest(String url, JsonObject params);

    @SuppressWarnings("unchecked")
    public void request(OnHttpListener<?> callback) {
        OnHttpListener<Object> listener = (OnHttpListener<Object>) callback;
        EasyConfig config = EasyConfig.getInstance();
        IRequestHandler handler = config.getHandler();
        JsonObject params = new JsonObject();
        for (Map.Entry<String, String> entry : config.getParams().entrySet()) {
            params.addProperty(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, JsonElement> entry : GSON.toJsonTree(mRequestApi).getAsJsonObject().entrySet()) {
            params.add(entry.getKey(), entry.getValue());
        }
        // The reply type: the type argument of the caller's anonymous HttpCallback subclass.
        Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        Call call = config.getClient().newCall(createRequest(config.getServer().getHost() + mRequestApi.getApi(), params));
        post(mLifecycleOwner, () -> listener.onStart(call));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                Object result;
                try (Response r = response) {
                    result = handler.requestSucceed(r, type);
                } catch (Exception e) {
                    fail(e);
                    return;
                }
                post(mLifecycleOwner, () -> listener.onSucceed(result));
                post(mLifecycleOwner, () -> listener.onEnd(call));
            }

            private void fail(Exception e) {
                Exception error = handler.requestFail(e);
                post(mLifecycleOwner, () -> listener.onFail(error));
                post(mLifecycleOwner, () -> listener.onEnd(call));
            }
        });
    }

    /** Runs on the main thread, dropped once the owner is destroyed. */
    static void post(LifecycleOwner owner, Runnable runnable) {
        // Only the callbacks stop at DESTROYED, and the OkHttp call runs on to its end, whereas
        // EasyHttp cancels the requests bound to a destroyed owner.
        MAIN.post(() -> {
            if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                runnable.run();
            }
        });
    }
}
