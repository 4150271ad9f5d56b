/*
 * Holds two reusable steps that call chains add with Observable.compose: moving the work between
 * threads, and unwrapping the MainResponse wrapper.
 */
package com.tornenor.wuxian.browser.net.http.api;

import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxTransformers {

    /**
     * The request runs on an io thread; its result is delivered on Android's main thread.
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        // subscribeOn places the request on the io pool. observeOn then delivers onNext and
        // onError on the main thread, where views may be touched.
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unwraps the response wrapper: code 0 gives its data, any other code an ApiError with that
     * code and message.
     */
    public static <T> Observable.Transformer<MainResponse<T>, T> handleResult() {
        // flatMap turns each wrapper into either a one-item Observable or an error that ends the
        // stream. For example, code 5 with message "x" becomes ApiError(5, "x"), which ApiError.of
        // later passes through unchanged.
        return observable -> observable.flatMap(response -> response.getCode() == 0
                ? Observable.just(response.getData())
                : Observable.error(new ApiError(response.getCode(), response.getMsg())));
    }
}
