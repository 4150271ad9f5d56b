/*
 * Presenter calls start comment loads, paging from an index in either direction or by item and
 * page number; the View gets a list with the flag low, the response wrapper with the page asked
 * for, or an error code and message.
 */
package com.tornenor.wuxian.browser.feed.contract;

import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.CommentBean;

import java.util.List;

public interface CommentListContract {

    interface View {
        void showCommentList(List<CommentBean> comments, boolean low);

        void showComments(MainResponse<List<CommentBean>> response, int pageNumber);

        void showError(int code, String message);
    }

    interface Presenter {
        void loadNext(long index);

        void loadPrevious(long index);

        void loadComments(String itemId, int pageNumber);
    }
}
