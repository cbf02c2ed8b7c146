// Stand-in for OkGo's callback base (com.lzy.okgo.callback): convertResponse runs on OkHttp's
// thread; onSuccess and onError are delivered on the main thread.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {

    /** Turns the OkHttp answer into the body handed to onSuccess. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    /** The request failed: no answer, a non-2xx status, or convertResponse threw. */
    public void onError(Response<T> response) {
        Log.w("OkGo", "request failed, code " + response.code(), response.getException());
    }
}
