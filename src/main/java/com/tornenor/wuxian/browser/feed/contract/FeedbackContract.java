/*
 * Submits feedback text, answered by the new feedback's id or by an error code and message.
 */
package com.tornenor.wuxian.browser.feed.contract;

public interface FeedbackContract {

    interface View {
        void showFeedbackSent(Integer feedbackId);

        void showError(int code, String message);
    }

    interface Presenter {
        void submitFeedback(String content);
    }
}
