/*
 * Watches one page request of tasks for a TaskListPresenter. It keeps the presenter's offset equal
 * to the tasks delivered so far and passes each page, with the append flag, to showTasks.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.wuxian.browser.feed.contract.TaskListContract;
import com.tornenor.wuxian.browser.model.http.response.bean.TaskBean;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;

import java.util.List;

/**
 * Moves the presenter's offset past the page received and hands the page to the view; append
 * false replaces the list.
 */
class TaskListCallback extends BaseObserver<List<TaskBean>> {

    final TaskListPresenter presenter;
    final boolean append;

    TaskListCallback(TaskListPresenter presenter, boolean append) {
        this.presenter = presenter;
        this.append = append;
    }

    @Override
    protected void onApiError(ApiError apiError) {
        presenter.getView().showError(apiError.getCode(), apiError.getDisplayMessage());
    }

    @Override
    public void onNext(List<TaskBean> tasks) {
        // The offset grows before the view is told; for example, 40 plus a page of 8 tasks gives
        // 48.
        presenter.offset += tasks.size();
        presenter.getView().showTasks(tasks, append);
    }
}
