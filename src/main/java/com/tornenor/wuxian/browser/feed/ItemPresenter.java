/*
 * Loads one item by id from the app API, passes it to ItemCallback and registers the subscription.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.base.ui.BasePresenter;
import com.tornenor.wuxian.browser.feed.contract.ItemContract;
import com.tornenor.wuxian.browser.net.http.api.ApiClient;
import com.tornenor.wuxian.browser.net.http.api.RxTransformers;

import rx.Subscription;

public class ItemPresenter extends BasePresenter<ItemContract.View> implements ItemContract.Presenter {

    @Override
    public void loadItem(int id) {
        // No handleResult step is composed here, so ItemCallback gets the reply as emitted after
        // scheduling.
        Subscription s = ApiClient.getAppApi().getItem(id)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ItemCallback(this));
        addSubscribe(s);
    }

}
