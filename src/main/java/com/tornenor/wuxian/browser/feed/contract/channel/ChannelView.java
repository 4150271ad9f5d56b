/*
 * Separate callbacks for the first page and for later pages, each with its own error, let the View
 * handle a failed next page apart from a failed first load.
 */
package com.tornenor.wuxian.browser.feed.contract.channel;

import com.tornenor.wuxian.browser.model.http.response.bean.CommentBean;

import java.util.List;

/**
 * The comments of a channel (topic): the first page, the next pages and their errors. The names are
 * those of the comments screen's view (presenter.contract.ChannelContract.ChannelView).
 */
public interface ChannelView {

    void showComments(List<CommentBean> comments);

    void appendComments(List<CommentBean> comments);

    void onError(String message);

    void onLoadMoreError(String message);
}
