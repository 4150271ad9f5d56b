/*
 * Pairs a view that shows an account, or an error code and message, with a presenter that renames
 * an account by its id.
 */
package com.tornenor.wuxian.browser.feed.contract;

import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;

public interface AccountContract {

    interface View {
        void showAccount(UserBean user);

        void showError(int code, String message);
    }

    interface Presenter {
        void updateAccountName(String accountId, String accountName);
    }
}
