/*
 * Presenter base that holds a view between attachView and detachView. It collects Rx subscriptions
 * into one CompositeSubscription created on first use, and detachView clears the view and
 * unsubscribes all of them at once.
 */
package com.tornenor.base.ui;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the presenters: holds the attached view and the requests made for it until detach.
 */
public class BasePresenter<V> {

    private V view;
    private CompositeSubscription subscriptions;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            // Nulled after unsubscribing so that a later addSubscribe builds a fresh composite. An
            // unsubscribed composite would cancel anything added to it at once.
            subscriptions = null;
        }
    }

    /**
     * Null before attachView and after detachView.
     */
    public V getView() {
        return view;
    }

    /**
     * Keeps the request until the view is detached, when it is cancelled.
     */
    protected void addSubscribe(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }
}
