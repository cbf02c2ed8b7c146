// Stand-in for OkGo's result model (com.lzy.okgo.model): what a callback is handed, either the
// converted body or the error that stopped the request.
package com.lzy.okgo.model;

public final class Response<T> {

    private final T body;
    private final Throwable exception;
    private final int code;

    private Response(T body, Throwable exception, int code) {
        this.body = body;
        this.exception = exception;
        this.code = code;
    }

    public static <T> Response<T> success(T body, int code) {
        return new Response<>(body, null, code);
    }

    /** code is -1 when no HTTP answer came. */
    public static <T> Response<T> error(Throwable exception, int code) {
        return new Response<>(null, exception, code);
    }

    /** The converted body; null for an error. */
    public T body() {
        return body;
    }

    /** What went wrong; null for a success. */
    public Throwable getException() {
        return exception;
    }

    /** The HTTP status, or -1 when the server never answered. */
    public int code() {
        return code;
    }
}
