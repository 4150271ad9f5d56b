/*
 * Pages a video list like the task list and also loads one video by id; loadItem takes a list
 * position beside the id, and showVideoItem gets a position beside the response, so the View can
 * match the answer to its row.
 */
package com.tornenor.wuxian.browser.feed.contract;

import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;

import java.util.List;

public interface VideoListContract {

    interface View {
        void showVideos(List<ArticleBean> videos, boolean append);

        void showVideoItem(MainResponse<ArticleBean> response, int position);

        void showError(int code, String message);
    }

    interface Presenter {
        void refresh();

        void loadMore();

        void loadItem(int position, int id);
    }
}
