/*
 * Operates on suggestion entries: load by url, fetch a page from a nextLoad position, delete by id
 * or remove by url, and replace an entry's data by url.
 */
package com.tornenor.wuxian.browser.feed.contract;

/**
 * The article screen's presenter calls; its view is presenter.contract.ContentContract.ContentView.
 */
public interface SuggestContract {

    interface Presenter {
        void loadSuggestions(String url);

        void fetchPage(String url, long nextLoad);

        void deleteItem(String id);

        void removeItem(String url);

        void updateItem(String url, String data);
    }
}
