/*
 * Three requests, each with its own result: loadSignedData yields a user, submitSignedRequest a
 * request key string, and requestWithFlag a page as an ArticleBean fetched by url with the full
 * flag; all failures share one showError.
 */
package com.tornenor.wuxian.browser.feed.contract;

import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;

public interface SignedRequestContract {

    interface View {
        void showSignedData(UserBean user);

        void showSignedRequest(String requestKey);

        void showFlagResult(ArticleBean page);

        void showError(int code, String message);
    }

    interface Presenter {
        void loadSignedData();

        void submitSignedRequest(String requestKey);

        void requestWithFlag(boolean full, String url);
    }
}
