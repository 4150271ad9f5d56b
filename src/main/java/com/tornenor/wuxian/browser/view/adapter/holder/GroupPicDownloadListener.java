/*
 * Shows a download's progress on two buttons of an AdCSJGroupPicHolder. The button passed in gets
 * the status plus a percent, and the holder's btn_listitem_stop gets the bare status word. Each
 * callback first calls isActiveListener, so once the AdListenerManager maps the holder to another
 * listener or to none, this one no longer changes either view.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.annotation.SuppressLint;
import android.widget.Button;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.tornenor.wuxian.browser.util.AdListenerManager;

/**
 * AdCSJGroupPicHolder组图广告下载状态监听
 */
class GroupPicDownloadListener implements TTAppDownloadListener {
    final AdCSJGroupPicHolder holder;
    /**
     * Receives the status-with-percent text; btn_listitem_stop is handled separately.
     */
    final Button button;

    GroupPicDownloadListener(AdCSJGroupPicHolder holder, Button button) {
        this.holder = holder;
        this.button = button;
    }

    /**
     * True only while the manager's map holds this exact instance under its holder; once it is removed
     * or replaced, every callback below returns without touching the views.
     */
    private boolean isActiveListener() {
        return AdListenerManager.getInstance(holder.getContext()).getDownloadListenerMap().get(holder) == this;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        if (!isActiveListener()) return;
        // A zero total would make the long division below throw ArithmeticException, and a
        // negative one gives a meaningless figure, so both show 0.
        if (totalBytes <= 0L) {
            button.setText("下载中 percent: 0");

        } else {
            // Long division truncates: 512 of 2048 bytes gives 51200 / 2048 = 25, and 2047 of 2048
            // still shows 99.
            button.setText("下载中 percent: " + (currBytes * 100 / totalBytes));
        }
        holder.btn_listitem_stop.setText("下载中");
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        if (!isActiveListener()) return;
        // Failed, finished, idle and installed states carry no percent, so both buttons get the
        // same label.
        button.setText("重新下载");
        holder.btn_listitem_stop.setText("重新下载");
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        if (!isActiveListener()) return;
        button.setText("点击安装");
        holder.btn_listitem_stop.setText("点击安装");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        if (!isActiveListener()) return;
        if (totalBytes <= 0L) {
            button.setText("下载暂停 percent: 0");
        } else {
            // Same truncating formula and zero-total guard as onDownloadActive, only with the
            // paused label.
            button.setText("下载暂停 percent: " + (currBytes * 100 / totalBytes));
        }
        holder.btn_listitem_stop.setText("下载暂停");
    }

    @Override
    public void onIdle() {
        if (!isActiveListener()) return;
        button.setText("开始下载");
        holder.btn_listitem_stop.setText("开始下载");
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        if (!isActiveListener()) return;
        button.setText("点击打开");
        holder.btn_listitem_stop.setText("点击打开");
    }
}
