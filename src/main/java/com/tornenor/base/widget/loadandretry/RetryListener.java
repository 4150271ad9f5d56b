/*
 * LoadingAndRetryHelper calls onRetry with the clicked retry view.
 */
package com.tornenor.base.widget.loadandretry;

import android.view.View;

/**
 * Told when the retry view of a LoadingAndRetryLayout is clicked.
 */
public interface RetryListener {

    void onRetry(View retryView);
}
