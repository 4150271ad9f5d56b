/*
 * Stand-in for EasyRecyclerView (obfuscated build), which no registry serves.
 * Written from this app's callers: a FrameLayout holding a pull-to-refresh RecyclerView, a progress
 * view and an error view, one shown at a time. The list is shown as soon as its adapter reports data.
 */
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class EasyRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout swipe;
    private final RecyclerView recycler;
    private final ProgressBar progress;
    private View errorView;

    /**
     * On every change, even one that leaves the adapter with no items, the list is shown; the
     * library's EasyRecyclerView checks the item count and, at zero, switches to its empty view
     * when one is set.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            showContent();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            showContent();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            showContent();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recycler = new RecyclerView(context);
        swipe = new SwipeRefreshLayout(context);
        swipe.addView(recycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipe.setEnabled(false);
        addView(swipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progress.setVisibility(GONE);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipe.setEnabled(true);
        swipe.setOnRefreshListener(listener);
    }

    public View getErrorView() {
        return errorView;
    }

    public void setErrorView(int layout) {
        if (errorView != null) {
            removeView(errorView);
        }
        errorView = LayoutInflater.from(getContext()).inflate(layout, this, false);
        errorView.setVisibility(GONE);
        addView(errorView);
    }

    public RecyclerView getRecyclerView() {
        return recycler;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recycler.setLayoutManager(manager);
    }

    /** Sets the adapter and shows the progress view until the adapter reports data. */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        if (recycler.getAdapter() != null) {
            recycler.getAdapter().unregisterAdapterDataObserver(observer);
        }
        recycler.setAdapter(adapter);
        adapter.registerAdapterDataObserver(observer);
        e();
    }

    private void show(View shown) {
        swipe.setRefreshing(false);
        swipe.setVisibility(shown == swipe ? VISIBLE : GONE);
        progress.setVisibility(shown == progress ? VISIBLE : GONE);
        if (errorView != null) {
            errorView.setVisibility(shown == errorView ? VISIBLE : GONE);
        }
    }

    private void showContent() {
        show(swipe);
    }

    /** showError */
    public void d() {
        show(errorView);
    }

    /** showProgress */
    public void e() {
        show(progress);
    }

    /** addItemDecoration */
    public void a(RecyclerView.ItemDecoration decoration) {
        recycler.addItemDecoration(decoration);
    }

    /** scrollToPosition */
    public void a(int position) {
        recycler.scrollToPosition(position);
    }

    /** setRefreshing */
    public void a(boolean refreshing) {
        swipe.setRefreshing(refreshing);
    }
}
