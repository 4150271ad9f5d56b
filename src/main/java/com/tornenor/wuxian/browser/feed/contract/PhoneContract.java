/*
 * sendCode requests a code for a phone and the View hears of it through showCodeSent; verifyPhone
 * submits phone and code and yields the user; either may end in showError.
 */
package com.tornenor.wuxian.browser.feed.contract;

import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;

public interface PhoneContract {

    interface View {
        void showPhoneVerified(UserBean user);

        void showCodeSent(String code);

        void showError(int code, String message);
    }

    interface Presenter {
        void verifyPhone(String phone, String code);

        void sendCode(String phone);
    }
}
