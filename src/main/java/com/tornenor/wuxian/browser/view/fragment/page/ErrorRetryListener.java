/*
 * Retries a failed list load from the error view: it calls recyclerView.e() and then reruns the
 * fragment's onRefresh request.
 */
package com.tornenor.wuxian.browser.view.fragment.page;

import android.view.View;

class ErrorRetryListener implements View.OnClickListener {

    final InfoListPageFragment fragment;

    ErrorRetryListener(InfoListPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.recyclerView.e();
        fragment.onRefresh();
    }
}
