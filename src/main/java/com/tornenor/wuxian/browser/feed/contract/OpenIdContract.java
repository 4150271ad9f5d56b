/*
 * Binds an open id and a name to the user; the View receives the resulting user or an error code
 * and message.
 */
package com.tornenor.wuxian.browser.feed.contract;

import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;

public interface OpenIdContract {

    interface View {
        void showOpenIdBound(UserBean user);

        void showError(int code, String message);
    }

    interface Presenter {
        void bindOpenId(String openId, String name);
    }
}
