/*
 * Pages an article list forward or backward from a long index; results reach the View as a list
 * with the flag low, and failures as a code and message.
 */
package com.tornenor.wuxian.browser.feed.contract;

import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;

import java.util.List;

public interface ListContract {

    interface View {
        void showList(List<ArticleBean> items, boolean low);

        void showError(int code, String message);
    }

    interface Presenter {
        void loadNext(long index);

        void loadPrevious(long index);
    }
}
