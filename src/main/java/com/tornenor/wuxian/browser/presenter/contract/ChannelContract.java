/*
 * Nests the comments screen's view type. It adds onCommentPosted to the feed's ChannelView, so one
 * view serves both the channel presenter and comment posting.
 */
package com.tornenor.wuxian.browser.presenter.contract;

/**
 * The comments screen's contract. Its view is the channel presenter's view (a topic's comments, the next
 * pages and their errors) and is also told of a posted comment.
 */
public interface ChannelContract {

    interface ChannelView extends com.tornenor.wuxian.browser.feed.contract.channel.ChannelView {

        void onCommentPosted(String result);
    }
}
