/*
 * Presenter-backed fragment that forwards BaseFragment's initView and bindListeners hooks to
 * initViews and initListeners, after the parent's own hooks run. It also sets up a toolbar whose
 * navigation click pops the back stack.
 */
package com.tornenor.base.ui;

import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Base of the fragments opened on top of another one, with a toolbar whose back arrow goes back.
 * Its hooks are named initViews and initListeners.
 */
public abstract class BaseMvpBackFragment<P extends BasePresenter> extends BaseMvpFragment<P> {

    @Override
    protected void initView(LayoutInflater layoutInflater) {
        super.initView(layoutInflater);
        initViews(layoutInflater);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        initListeners();
    }

    protected void initViews(LayoutInflater inflater) {
    }

    protected void initListeners() {
    }

    protected void initToolbar(Toolbar toolbar) {
        TypedValue arrow = new TypedValue();
        // The theme's up-arrow is used only when the attribute resolves; otherwise the toolbar
        // keeps its icon, but the click listener is still set.
        if (toolbar.getContext().getTheme().resolveAttribute(android.R.attr.homeAsUpIndicator, arrow, true)) {
            toolbar.setNavigationIcon(arrow.resourceId);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the entry that BaseFragment.start pushed, showing the fragment hidden
                // there.
                pop();
            }
        });
    }
}
