/*
 * Pairs a presenter that submits, withdraws or loads an amount with a view that takes each
 * resulting balance as a string, or an error.
 */
package com.tornenor.wuxian.browser.feed.contract;

public interface AmountContract {

    interface View {
        void showSubmitted(String balance);

        void showWithdrawn(String balance);

        void showBalance(String balance);

        void showError(int code, String message);
    }

    interface Presenter {
        void submitAmount(String amount);

        void withdrawAmount(String amount);

        void loadBalance();
    }
}
