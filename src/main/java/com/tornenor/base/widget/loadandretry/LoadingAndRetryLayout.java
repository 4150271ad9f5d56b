/*
 * FrameLayout that stacks the content view, a centred progress bar and a centred Retry text. show
 * keeps exactly one of them visible by setting the other two to GONE, and the layout starts on the
 * content.
 */
package com.tornenor.base.widget.loadandretry;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds a content view, a loading view and a retry view, one of them shown at a time.
 */
public class LoadingAndRetryLayout extends FrameLayout {

    private final View contentView;
    private final View loadingView;
    private final View retryView;

    public LoadingAndRetryLayout(Context context, View contentView) {
        super(context);
        if (contentView.getLayoutParams() != null) {
            // The wrapper copies the content's params so that it fits the parent as the content
            // did.
            setLayoutParams(contentView.getLayoutParams());
        }
        this.contentView = contentView;
        // Adding with a width and height gives the content new MATCH_PARENT params after they were
        // copied above, so it fills this frame.
        addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView retry = new TextView(context);
        retry.setText("Retry");
        retryView = retry;
        addView(retryView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Content is shown first, so a freshly wrapped view looks unchanged until showLoading or
        // showRetry is called.
        showContent();
    }

    public View getRetryView() {
        return retryView;
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showRetry() {
        show(retryView);
    }

    public void showContent() {
        show(contentView);
    }

    private void show(View shown) {
        // GONE rather than INVISIBLE, so the hidden children are skipped in layout.
        contentView.setVisibility(shown == contentView ? VISIBLE : GONE);
        loadingView.setVisibility(shown == loadingView ? VISIBLE : GONE);
        retryView.setVisibility(shown == retryView ? VISIBLE : GONE);
    }
}
