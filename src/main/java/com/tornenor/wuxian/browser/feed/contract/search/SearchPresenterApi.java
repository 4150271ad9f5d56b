/*
 * Searches by query and locale, with a next page, plus keyword suggestions and hot words by
 * keyword, uid and sid.
 */
package com.tornenor.wuxian.browser.feed.contract.search;

public interface SearchPresenterApi {

    void search(String query, String locale);

    void searchMore(String query, String locale);

    void loadSuggestions(String keyword);

    void loadHotWords(String keyword, int uid, int sid);
}
