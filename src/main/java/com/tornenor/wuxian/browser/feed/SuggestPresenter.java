/*
 * Handles suggestion entries through the app API for a ContentContract.ContentView. It loads
 * suggestions for a url, fetches further pages, and deletes, removes or updates entries. Each
 * method builds one request, composes the scheduler transformer, subscribes a callback given this
 * presenter and registers the subscription. Loading and paging also apply handleResult. Delete,
 * remove and update do not, so their callbacks get the reply as emitted.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.base.ui.BasePresenter;
import com.tornenor.wuxian.browser.feed.contract.SuggestContract;
import com.tornenor.wuxian.browser.net.http.api.ApiClient;
import com.tornenor.wuxian.browser.net.http.api.RxTransformers;
import com.tornenor.wuxian.browser.presenter.contract.ContentContract;

import rx.Subscription;

public class SuggestPresenter extends BasePresenter<ContentContract.ContentView> implements SuggestContract.Presenter {

    private static final int pageSize = 10;
    private static int startPage = 1;
    private boolean loading = false;

    public static int getPageSize() {
        return pageSize;
    }

    @Override
    public void loadSuggestions(String url) {
        // The first load always passes 0 as the second argument. Later pages come through
        // fetchPage with a nextLoad supplied by the caller.
        Subscription s = ApiClient.getAppApi().getSuggestions(url, 0)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new SuggestCallback(this));
        addSubscribe(s);
    }


    private void requestPage(String url, long nextLoad) {
        // Each page asks for ten entries starting at nextLoad.
        Subscription s = ApiClient.getAppApi().getSuggestionPage(url, nextLoad, getPageSize())
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new SuggestPageCallback(this));
        addSubscribe(s);
    }

    @Override
    public void fetchPage(String url, long nextLoad) {
        requestPage(url, nextLoad);
    }

    @Override
    public void deleteItem(String id) {
        Subscription s = ApiClient.getAppApi().deleteSuggestion(id)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new SuggestDeleteCallback(this));
        addSubscribe(s);
    }

    @Override
    public void removeItem(String url) {
        Subscription s = ApiClient.getAppApi().removeSuggestion(url)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new SuggestRemoveCallback(this));
        addSubscribe(s);
    }

    @Override
    public void updateItem(String url, String data) {
        // data is handed to the callback as well, so the callback still has the submitted value
        // when the reply arrives.
        Subscription s = ApiClient.getAppApi().updateSuggestion(url, data)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new SuggestUpdateCallback(this, data));
        addSubscribe(s);
    }

}
