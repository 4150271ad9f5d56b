/*
 * Stand-in for EasyRecyclerView's RecyclerArrayAdapter (obfuscated build), which no registry serves.
 * Written from this app's callers: a list of items plus one footer after them. The footer shows the
 * "more" view (and asks for the next page through e_2.g() when it is bound) or the "no more" view.
 * Subclasses make their item holders in OnCreateViewHolder and may give item types in getViewType.
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** Load-more listener. */
    public interface e_2 {
        void g();
    }

    /** Item click listener. */
    public interface c_2 {
        void a(int position);
    }

    private static final int FOOTER_TYPE = Integer.MIN_VALUE;
    private static final int MORE = 0, PAUSED = 1, NO_MORE = 2;

    private final Context context;
    private final List<T> objects = new ArrayList<>();
    private View moreView;
    private e_2 moreListener;
    private int noMoreRes;
    private View noMoreView;
    private int moreState = MORE;
    private boolean loadingMore;
    private c_2 itemClickListener;

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    /** Makes the holder of an item of the given type (see getViewType). */
    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    /** setMore: the footer shown while more pages may follow, and who loads them. */
    public void a(View view, e_2 listener) {
        moreView = view;
        moreListener = listener;
        footerChanged();
    }

    /** setNoMore: the footer layout shown once no more pages follow. */
    public void h(int layoutRes) {
        noMoreRes = layoutRes;
        noMoreView = null;
        footerChanged();
    }

    public void setOnItemClickListener(c_2 listener) {
        itemClickListener = listener;
    }

    /** clear */
    public void a() {
        objects.clear();
        moreState = MORE;
        loadingMore = false;
        notifyDataSetChanged();
    }

    /** addAll: an empty page means no more pages follow. */
    public void a(Collection<? extends T> items) {
        objects.addAll(items);
        moreState = items.isEmpty() ? NO_MORE : MORE;
        loadingMore = false;
        notifyDataSetChanged();
    }

    /** addAll */
    public void a(T[] items) {
        a(Arrays.asList(items));
    }

    /** insert */
    public void a(T item, int index) {
        objects.add(index, item);
        notifyDataSetChanged();
    }

    /** insertAll */
    public void a(Collection<? extends T> items, int index) {
        objects.addAll(index, items);
        notifyDataSetChanged();
    }

    /** pauseMore: the "more" footer stays but asks for nothing until items are added. */
    public void i() {
        setMoreState(PAUSED);
    }

    /** stopMore: shows the "no more" footer. */
    public void n() {
        setMoreState(NO_MORE);
    }

    private void setMoreState(int state) {
        moreState = state;
        loadingMore = false;
        footerChanged();
    }

    /** The footer shows only after items, so an empty list has nothing to redraw (and keeps its progress view). */
    private void footerChanged() {
        if (!objects.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    /** getCount: the number of items, footer left out. */
    public int d() {
        return objects.size();
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    private boolean hasFooter() {
        return !objects.isEmpty() && (moreState == NO_MORE ? noMoreRes != 0 : moreView != null);
    }

    @Override
    public int getItemCount() {
        return objects.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < objects.size() ? getViewType(position) : FOOTER_TYPE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER_TYPE) {
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(box);
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> itemClickListener.a(holder.getAdapterPosition()));
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < objects.size()) {
            holder.setData(objects.get(position));
            return;
        }
        FrameLayout box = (FrameLayout) holder.itemView;
        View footer = moreView;
        if (moreState == NO_MORE) {
            if (noMoreView == null) {
                noMoreView = LayoutInflater.from(box.getContext()).inflate(noMoreRes, box, false);
            }
            footer = noMoreView;
        }
        if (footer.getParent() != box) {
            if (footer.getParent() != null) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            box.removeAllViews();
            box.addView(footer);
        }
        if (moreState == MORE && !loadingMore) {
            // Asked after the layout pass, so the listener may change the list at once.
            loadingMore = true;
            new Handler(Looper.getMainLooper()).post(moreListener::g);
        }
    }
}
