/*
 * Asks for a count of hot words by geo and type; the View gets the list or, on failure, a message
 * with no code.
 */
package com.tornenor.wuxian.browser.feed.contract;

import com.tornenor.wuxian.browser.model.http.response.HotWordsBean;

import java.util.List;

public interface HotWordsContract {

    interface View {
        void showHotWords(List<HotWordsBean> hotWords);

        void showHotWordsError(String message);
    }

    interface Presenter {
        void loadHotWords(String geo, int type, int count);
    }
}
