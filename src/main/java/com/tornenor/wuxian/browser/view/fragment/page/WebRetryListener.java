/*
 * Handles a click on the web page's retry view: the listener first shows the fragment's loading
 * view, then asks the fragment to reload the page.
 */
package com.tornenor.wuxian.browser.view.fragment.page;

import android.view.View;

import com.tornenor.base.widget.loadandretry.RetryListener;

/**
 * A click on the web page's retry view: shows the loading view and loads the page again.
 */
class WebRetryListener implements RetryListener {

    final WebPageFragment fragment;

    WebRetryListener(WebPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry(View retryView) {
        fragment.loadingHelper.showLoading();
        fragment.reload();
    }
}
