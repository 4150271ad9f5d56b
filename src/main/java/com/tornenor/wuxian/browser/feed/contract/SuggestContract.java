package com.tornenor.wuxian.browser.feed.contract;

import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.SuggestBean;

import java.util.List;

public interface SuggestContract {

    interface View {
        void showSuggestions(List<SuggestBean> suggestions);

        void showSuggestionPage(List<SuggestBean> suggestions);

        void showDeleted(MainResponse<SuggestBean> response);

        void showRemoved(MainResponse<SuggestBean> response);

        void showUpdated(MainResponse<SuggestBean> response, String data);

        void showError(int code, String message);
    }

    interface Presenter {
        void loadSuggestions(String url);

        void fetchPage(String url, long nextLoad);

        void deleteItem(String id);

        void removeItem(String url);

        void updateItem(String url, String data);
    }
}
