/*
 * Base fragment that inflates the subclass's layout, binds its views with ButterKnife, then runs
 * the initView and bindListeners hooks once the view exists. Both onViewCreated and
 * setUserVisibleHint call tryLazyLoad, so whichever of the two comes last runs loadData, and it
 * runs at most once per view. onDestroyView clears the loaded flag so that a re-created view loads
 * again. start and pop push and pop fragments in the same container through the back stack.
 */
package com.tornenor.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the fragments: inflates getLayoutId(), binds its views, calls the set-up hooks and loads the data
 * once the view exists and is visible to the user.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    public Context context;

    private Unbinder unbinder;
    /**
     * True once loadData has run for the current view; reloadData and onDestroyView reset it.
     */
    private boolean loaded;

    protected abstract int getLayoutId();

    protected void initView(LayoutInflater layoutInflater) {
    }

    protected void bindListeners() {
    }

    protected void loadData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so that onDestroyView can release the bindings made here.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(getLayoutInflater());
        bindListeners();
        // The visible hint may have been set before the view existed, so the load is tried here as
        // well.
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    /**
     * Loads the data if the view exists, is visible to the user and has not loaded yet.
     * Reads the hint through super so that an overridden getUserVisibleHint() calling here cannot recurse.
     */
    protected void tryLazyLoad() {
        if (!loaded && getView() != null && super.getUserVisibleHint()) {
            loaded = true;
            loadData();
        }
    }

    /**
     * Loads the data again: now if the view is shown, else as soon as it is.
     */
    protected void reloadData() {
        loaded = false;
        tryLazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Clearing the flag lets the next view of this fragment load again when it is shown.
        loaded = false;
    }

    /**
     * Shows the fragment on top of this one, in the same container; back goes back here.
     */
    public void start(Fragment fragment) {
        // add followed by hide, instead of replace, keeps this fragment's view alive. Popping then
        // shows it again without re-creating it or running loadData again.
        getFragmentManager().beginTransaction()
                .add(getId(), fragment)
                .hide(this)
                .addToBackStack(null)
                .commit();
    }

    public void pop() {
        getFragmentManager().popBackStack();
    }

    /**
     * Asked first on back press; true when handled here.
     */
    public boolean onBackPressed() {
        return false;
    }
}
