/*
 * Watches a category report call for a StatsPresenter without keeping the presenter: the
 * constructor argument is ignored and the CommonResBean answer is discarded.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.wuxian.browser.model.http.response.bean.CommonResBean;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;

/**
 * A category report is fire-and-forget: its answer and its error are both dropped.
 */
class CategoryReportSubscriber extends BaseObserver<CommonResBean> {

    CategoryReportSubscriber(StatsPresenter presenter) {
    }

    @Override
    public void onNext(CommonResBean response) {
    }
}
