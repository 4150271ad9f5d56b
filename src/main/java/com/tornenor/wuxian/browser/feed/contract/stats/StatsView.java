/*
 * Success and failure pairs for the four loads of the stats presenter: the feed as ArticleResBean,
 * categories as CategoryBean, channels as a list of CategoryItemBean and red points as
 * RedpointsBean; every failure carries a code and a message, and the reports have no callback
 * here.
 */
package com.tornenor.wuxian.browser.feed.contract.stats;

import com.tornenor.wuxian.browser.model.http.response.bean.ArticleResBean;
import com.tornenor.wuxian.browser.model.http.response.bean.CategoryBean;
import com.tornenor.wuxian.browser.model.http.response.bean.CategoryItemBean;
import com.tornenor.wuxian.browser.model.http.response.bean.RedpointsBean;

import java.util.List;

public interface StatsView {

    void onFeedLoaded(ArticleResBean articles);

    void onFeedFailed(int code, String message);

    void onCategoriesLoaded(CategoryBean categories);

    void onCategoriesFailed(int code, String message);

    void onChannelsLoaded(List<CategoryItemBean> channels);

    void onChannelsFailed(int code, String message);

    void onRedpointsLoaded(RedpointsBean redpoints);

    void onRedpointsFailed(int code, String message);
}
