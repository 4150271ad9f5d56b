/*
 * One callback covers both outcomes of a tag load, so implementations must check the argument for
 * null before reading it.
 */
package com.tornenor.wuxian.browser.feed.contract.tag;

import com.tornenor.wuxian.browser.model.http.response.bean.ArticleResBean;

public interface TagView {

    /**
     * null when the request failed.
     */
    void tagLoaded(ArticleResBean articles);
}
