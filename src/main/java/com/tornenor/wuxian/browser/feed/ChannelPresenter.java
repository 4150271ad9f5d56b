/*
 * Loads a channel's articles in pages of PAGE_SIZE and reuses the same calls for a topic's
 * comments. loadChannelArticles sets offset to zero before requesting, while
 * loadMoreChannelArticles requests from the current offset. Both pass the result to
 * ChannelArticlesSubscriber with a flag saying which kind of load it was.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.base.ui.BasePresenter;
import com.tornenor.wuxian.browser.net.http.api.ApiClient;
import com.tornenor.wuxian.browser.net.http.api.RxTransformers;
import com.tornenor.wuxian.browser.feed.contract.channel.ChannelPresenterApi;
import com.tornenor.wuxian.browser.feed.contract.channel.ChannelView;

public class ChannelPresenter extends BasePresenter<ChannelView> implements ChannelPresenterApi {
    private static final int PAGE_SIZE = 10;
    /**
     * Starts at PAGE_SIZE, so a load-more before any first load requests items from 10 onward;
     * loadChannelArticles sets it to 0. It is package-visible rather than private.
     */
    int offset = PAGE_SIZE;

    @Override
    public void loadChannelArticles(String channelId) {
        offset = 0;
        loadItems(channelId, false);
    }

    @Override
    public void loadMoreChannelArticles(String channelId) {
        loadItems(channelId, true);
    }

    /** The comments screen's names: a topic's comments are its channel's. */
    public void loadComments(String topicId) {
        loadChannelArticles(topicId);
    }

    public void loadMoreComments(String topicId) {
        loadMoreChannelArticles(topicId);
    }

    /**
     * isLoadMore is true only for loadMoreChannelArticles.
     */
    private void loadItems(String channelId, final boolean isLoadMore) {
        addSubscribe(ApiClient.getMainApi().getChannelArticles(channelId, offset, PAGE_SIZE)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ChannelArticlesSubscriber(this, isLoadMore)));
    }


    public static int getPageSize() {
        return PAGE_SIZE;
    }
}
