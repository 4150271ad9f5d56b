/*
 * Each of the three search requests answers through its own success and failure pair: articles and
 * more articles as ArticleResBean, suggestions as one AssociateBean holding the words, and hot
 * words as a list; failures carry only a message.
 */
package com.tornenor.wuxian.browser.feed.contract.search;

import com.tornenor.wuxian.browser.model.http.response.AssociateBean;
import com.tornenor.wuxian.browser.model.http.response.HotWordsBean;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleResBean;

import java.util.List;

public interface SearchView {

    void onArticlesLoaded(ArticleResBean articles);

    void onMoreArticlesLoaded(ArticleResBean articles);

    void onLoadFailed(String message);

    void onLoadMoreFailed(String message);

    void onSuggestionsLoaded(AssociateBean words);

    void onSuggestionsFailed(String message);

    void onHotWordsLoaded(List<HotWordsBean> hotWords);

    void onHotWordsFailed(String message);
}
