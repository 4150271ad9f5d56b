/*
 * Subscriber base for server calls. It funnels onError through ApiError.of into onApiError and
 * then onFailure, and leaves onCompleted and onFailure empty for subclasses to fill.
 */
package com.tornenor.wuxian.browser.net.http.observer;

import rx.Subscriber;

/**
 * Subscriber for a server call: whatever fails on the way (HTTP status, no connection, a body that
 * does not parse, a non-zero code, an exception in onNext) reaches onApiError as one ApiError, and
 * from there onFailure, the hook the feed subscribers override.
 */
public abstract class BaseObserver<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onApiError(ApiError.of(e));
    }

    /**
     * An override that does not call super skips onFailure.
     */
    protected void onApiError(ApiError apiError) {
        onFailure(apiError);
    }

    protected void onFailure(ApiError apiError) {
    }
}
