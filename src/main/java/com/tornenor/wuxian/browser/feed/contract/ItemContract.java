/*
 * Loads one item by its int id; the View receives the whole response wrapper, whose code and msg
 * it can read, or an error code and message.
 */
package com.tornenor.wuxian.browser.feed.contract;

import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;

public interface ItemContract {

    interface View {
        void showItem(MainResponse<ArticleBean> response);

        void showError(int code, String message);
    }

    interface Presenter {
        void loadItem(int id);
    }
}
