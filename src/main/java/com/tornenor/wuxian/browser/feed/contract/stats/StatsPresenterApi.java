/*
 * Mixes reports (exposure, duration, category) with loads of the feed, categories, channels and
 * red points; only the loads have callbacks in StatsView, and loadRedpoints needs an Android
 * Context.
 */
package com.tornenor.wuxian.browser.feed.contract.stats;

import android.content.Context;

public interface StatsPresenterApi {

    void reportExpose(String id, boolean sim, String simData);

    void loadFeed(String category, int offset, int page);

    void reportDuration(String duration);

    void loadCategories(String country, String language);

    void reportCategory(String category);

    void loadChannels();

    void loadRedpoints(Context context);
}
