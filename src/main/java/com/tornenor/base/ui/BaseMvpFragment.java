/*
 * Creates the subclass's presenter in onCreate and attaches this fragment as its view. onDestroy
 * detaches it, which also cancels the presenter's kept subscriptions.
 */
package com.tornenor.base.ui;

import android.os.Bundle;

/**
 * Base fragment with a presenter, attached to this fragment from onCreate to onDestroy.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {

    protected P presenter;

    protected abstract P createPresenter();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // The raw BasePresenter bound makes attachView an unchecked call, hence the suppression.
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
