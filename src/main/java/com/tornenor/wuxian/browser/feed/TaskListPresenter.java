/*
 * Pages the task list from the app API, ten per request, and sends the paging values as a map.
 * Each page goes to TaskListCallback with a flag for appending. refresh sets offset to zero and
 * asks for a replacing page, while loadMore asks for an appended page at the current offset.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.base.ui.BasePresenter;
import com.tornenor.wuxian.browser.feed.contract.TaskListContract;
import com.tornenor.wuxian.browser.net.http.api.ApiClient;
import com.tornenor.wuxian.browser.net.http.api.RxTransformers;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

public class TaskListPresenter extends BasePresenter<TaskListContract.View> implements TaskListContract.Presenter {

    private static final int pageSize = 10;
    int offset = 0;

    public static int getPageSize() {
        return pageSize;
    }


    @Override
    public void refresh() {
        offset = 0;
        requestPage(false);
    }

    @Override
    public void loadMore() {
        requestPage(true);
    }

    private void requestPage(boolean append) {
        // The page goes as "offset" and "limit".
        Map<String, Integer> params = new HashMap<>();
        // After refresh the map holds offset 0 and limit 10.
        params.put("offset", offset);
        params.put("limit", getPageSize());
        Subscription s = ApiClient.getAppApi().getTaskList(params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new TaskListCallback(this, append));
        addSubscribe(s);
    }

}
