/*
 * Loads the current user and saves an edited one with an int update argument; loading answers
 * through showUserInfo, saving through showUserSaved, and both fail through showError.
 */
package com.tornenor.wuxian.browser.feed.contract;

import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;

public interface UserInfoContract {

    interface View {
        void showUserInfo(UserBean user);

        void showUserSaved(UserBean user);

        void showError(int code, String message);
    }

    interface Presenter {
        void loadUserInfo();

        void saveUserInfo(UserBean user, int update);
    }
}
