/*
 * Loads the articles for a tag starting at an offset; the result arrives through TagView.
 */
package com.tornenor.wuxian.browser.feed.contract.tag;

public interface TagPresenterApi {

    void loadTagArticles(String tag, int offset);
}
