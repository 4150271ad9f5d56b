/*
 * Watches list rows being recycled: when a VideoHolder whose nice_video_player is the same object
 * that r.b().a() returns is recycled, r.b().d() is called. Every other holder is ignored.
 */
package com.tornenor.wuxian.browser.view.fragment.page;

import android.support.v7.widget.RecyclerView;

import com.tornenor.wuxian.browser.view.adapter.holder.VideoHolder;
import com.xiao.nicevideoplayer.r;

class VideoRecycleListener implements RecyclerView.RecyclerListener {

    final InfoListPageFragment fragment;

    VideoRecycleListener(InfoListPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof VideoHolder) {
            if (((VideoHolder) holder).nice_video_player == r.b().a()) {
                r.b().d();
            }
        }
    }
}
