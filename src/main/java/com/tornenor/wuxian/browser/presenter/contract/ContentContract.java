/*
 * Defines the callbacks the article screen implements. A presenter reports through them the
 * content, pages of comments, the answers to posting, follow and collect requests, failures given
 * by code or by index, and when to pause video.
 */
package com.tornenor.wuxian.browser.presenter.contract;

import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.CommentBean;
import com.tornenor.wuxian.browser.model.http.response.data.ContentData;

import java.util.List;

/**
 * The article screen's contract; its view is the view of SuggestPresenter, whose callbacks answer here.
 */
public interface ContentContract {

    interface ContentView {

        void onContentLoaded(ContentData data);

        /** A page of the article's comments (loadSuggestions, fetchPage). */
        void onCommentsLoaded(List<CommentBean> beans);

        /** The answer to a comment sent (updateItem), with the comment. */
        void onCommentPosted(MainResponse response, String comment);

        void onCommentFailed(int index, String error);

        /** The answer to removeItem. */
        void onFollowResponse(MainResponse response);

        /** The answer to deleteItem. */
        void onCollectResponse(MainResponse response);

        /**
         * Each of the three collect failures carries the code apart from the message, so the view
         * can react by code.
         */
        void onCollectFailed(int code, String msg);

        void onUncollectFailed(int code, String msg);

        void onAddCollectFailed(int code, String msg);

        void onSomeError(int index, String error);

        /** Pause the current video: the screen is hidden. */
        void pauseVideoOnHide();

        /** Pause the current video: the screen is taken off. */
        void pauseVideoOnDetach();
    }
}
