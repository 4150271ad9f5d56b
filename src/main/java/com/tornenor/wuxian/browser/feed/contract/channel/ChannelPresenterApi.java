/*
 * Loads the first page and the further pages of a channel, by its id.
 */
package com.tornenor.wuxian.browser.feed.contract.channel;

public interface ChannelPresenterApi {

    void loadChannelArticles(String channelId);

    void loadMoreChannelArticles(String channelId);
}
