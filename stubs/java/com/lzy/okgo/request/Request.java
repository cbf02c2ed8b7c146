// Stand-in for OkGo's request base (com.lzy.okgo.request): builds an OkHttp request, runs it on
// OkGo's client and delivers the callback on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

public abstract class Request<T, R extends Request<T, R>> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String url;
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    /** Marks the request, as OkHttp's request tag. */
    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** The OkHttp request for url, with the method and body of the subclass. */
    protected abstract okhttp3.Request.Builder newBuilder();

    /**
     * Sends the request. A 2xx answer is converted by the callback off the main thread and then
     * handed to onSuccess; no answer, any other status or a failed conversion goes to onError.
     */
    public void execute(final AbsCallback<T> callback) {
        okhttp3.Request.Builder builder = newBuilder();
        if (tag != null) {
            builder.tag(tag);
        }
        OkGo.getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, e, -1);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                int code = response.code();
                try {
                    if (!response.isSuccessful()) {
                        deliverError(callback, new IOException("HTTP " + code + " for " + url), code);
                        return;
                    }
                    final T body = callback.convertResponse(response);
                    final Response<T> result = Response.success(body, code);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (Throwable t) {
                    deliverError(callback, t, code);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void deliverError(final AbsCallback<T> callback, Throwable t, int code) {
        final Response<T> result = Response.error(t, code);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(result);
            }
        });
    }
}
