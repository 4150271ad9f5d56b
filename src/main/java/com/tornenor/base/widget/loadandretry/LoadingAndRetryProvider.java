/*
 * Implemented by a screen that wraps its content in a loading and retry layout and exposes that
 * layout.
 */
package com.tornenor.base.widget.loadandretry;

import android.view.View;

/**
 * A screen whose content is shown behind a loading view and a retry view.
 */
public interface LoadingAndRetryProvider {

    LoadingAndRetryLayout getLoadingLayout();

    View wrapWithLoading(View view);
}
