/*
 * Loads articles for a tag starting at an offset the caller gives and passes them to a TagView,
 * reporting failure by passing null to the same tagLoaded callback.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.base.ui.BasePresenter;
import com.tornenor.wuxian.browser.net.http.api.ApiClient;
import com.tornenor.wuxian.browser.net.http.api.RxTransformers;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;
import com.tornenor.wuxian.browser.feed.contract.tag.TagPresenterApi;
import com.tornenor.wuxian.browser.feed.contract.tag.TagView;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleResBean;

public class TagPresenter extends BasePresenter<TagView> implements TagPresenterApi {
    @Override
    public void loadTagArticles(String tag, int offset) {
        // No page size is sent and the presenter keeps no offset, so the caller supplies the
        // position and moves it forward.
        addSubscribe(ApiClient.getMainApi().getTagArticles(tag, offset)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new BaseObserver<ArticleResBean>() {

                    @Override
                    protected void onFailure(ApiError error) {
                        // null is the only failure signal, so tagLoaded must handle a null
                        // argument; the error message is dropped.
                        getView().tagLoaded(null);
                    }

                    @Override
                    public void onNext(ArticleResBean articles) {
                        getView().tagLoaded(articles);
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }
}
