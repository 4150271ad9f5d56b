/*
 * refresh and loadMore take no position, so any paging state lives behind the Presenter; showTasks
 * carries the tasks with an append flag, and errors come as a code and message.
 */
package com.tornenor.wuxian.browser.feed.contract;

import com.tornenor.wuxian.browser.model.http.response.bean.TaskBean;

import java.util.List;

public interface TaskListContract {

    interface View {
        void showTasks(List<TaskBean> tasks, boolean append);

        void showError(int code, String message);
    }

    interface Presenter {
        void refresh();

        void loadMore();
    }
}
