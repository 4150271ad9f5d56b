package com.tornenor.wuxian.browser.feed;

import com.tornenor.base.ui.BasePresenter;
import com.tornenor.wuxian.browser.feed.contract.HotWordsContract;
import com.tornenor.wuxian.browser.net.http.api.ApiClient;
import com.tornenor.wuxian.browser.net.http.api.RxTransformers;
import com.tornenor.wuxian.browser.ad.AppPreferences;

import rx.Subscription;

/**
 * type and count are not used in the request. geo is sent with the language/country pair from
 * AppPreferences.
 */
public class HotWordsPresenter extends BasePresenter<HotWordsContract.View> implements HotWordsContract.Presenter {

    @Override
    public void loadHotWords(String geo, int type, int count) {
        String locale = AppPreferences.language + "-" + AppPreferences.country;
        // There is no handleResult here, because HotWordsCallback expects the raw string body.
        Subscription s = ApiClient.getTrendsApi().getHotWords(locale, "-480", geo)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new HotWordsCallback(this));
        addSubscribe(s);
    }

}
