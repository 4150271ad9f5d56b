/*
 * Turns any failure of a server call into one exception type carrying a code, a cause message and
 * a display message. RxTransformers.handleResult creates one from a non-zero server code.
 * BaseObserver.onError passes every other throwable through of, which sorts it by its type.
 */
package com.tornenor.wuxian.browser.net.http.observer;

import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * One failure of a server call: a non-zero code from the server (that code), an HTTP status (the
 * status), no connection (NETWORK), a body that does not parse (PARSE) or anything else (UNKNOWN).
 * getMessage is the cause as told by the server or the exception; getDisplayMessage is the text
 * for the user.
 */
public class ApiError extends RuntimeException {

    /**
     * Negative values keep these codes apart from HTTP statuses, which are positive.
     */
    public static final int NETWORK = -1;
    public static final int PARSE = -2;
    public static final int UNKNOWN = -3;

    private final int code;
    private final String displayMessage;

    /**
     * The server's message is used for both texts, which is how handleResult builds it.
     */
    public ApiError(int code, String message) {
        this(code, message, message);
    }

    public ApiError(int code, String message, String displayMessage) {
        super(message);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public static ApiError of(Throwable e) {
        // An ApiError from handleResult is returned as it is, so it keeps the server's code and
        // message.
        if (e instanceof ApiError) {
            return (ApiError) e;
        }
        // A 404 answer gives code 404 and the display text "Server error 404".
        if (e instanceof HttpException) {
            int status = ((HttpException) e).code();
            return new ApiError(status, e.getMessage(), "Server error " + status);
        }
        // Timeouts and lost connections are IOExceptions, so they end up here.
        if (e instanceof IOException) {
            return new ApiError(NETWORK, String.valueOf(e), "Network unavailable");
        }
        if (e instanceof JsonParseException) {
            return new ApiError(PARSE, String.valueOf(e), "Bad data from the server");
        }
        // String.valueOf gives the throwable's class and message, or "null" for a null throwable,
        // so even that input yields an UNKNOWN error.
        return new ApiError(UNKNOWN, String.valueOf(e), "Something went wrong");
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
