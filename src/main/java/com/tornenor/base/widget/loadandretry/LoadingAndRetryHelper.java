/*
 * Wraps a content view in a LoadingAndRetryLayout and forwards the show calls to it. Clicks on the
 * layout's retry view go to whatever RetryListener is set at click time. wrap must run before
 * getLayout or any show call, since the layout exists only after it, and a second wrap replaces
 * the held layout.
 */
package com.tornenor.base.widget.loadandretry;

import android.os.Bundle;
import android.view.View;

/**
 * Puts a provider's content view into a LoadingAndRetryLayout and switches what it shows;
 * a click on the retry view goes to the listener.
 */
public class LoadingAndRetryHelper {

    private LoadingAndRetryLayout layout;
    /**
     * Read when the retry view is clicked, so it can be set before or after wrap; while it is
     * null, clicks do nothing.
     */
    private RetryListener listener;

    /**
     * The provider hands its content view to wrap(View) from its wrapWithLoading(View).
     */
    public LoadingAndRetryHelper(LoadingAndRetryProvider provider) {
    }

    /**
     * Called from the provider's onCreate. Nothing is kept across re-creation: wrap(View) builds the layout.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public View wrap(View contentView) {
        // The new layout takes on the content view's layout params, so the returned layout can
        // stand where the content was.
        layout = new LoadingAndRetryLayout(contentView.getContext(), contentView);
        layout.getRetryView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRetry(v);
                }
            }
        });
        return layout;
    }

    public LoadingAndRetryLayout getLayout() {
        return layout;
    }

    public void setListener(RetryListener listener) {
        this.listener = listener;
    }

    public void showLoading() {
        layout.showLoading();
    }

    public void showRetry() {
        layout.showRetry();
    }

    public void showContent() {
        layout.showContent();
    }
}
