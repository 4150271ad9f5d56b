/*
 * Turns a VideoHolder's detail response into playback: the JSON is parsed into a VideoResBean, and
 * on code 0 its source URL goes through VideoUrlUtils.getPlayUrl to the holder's player.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import com.tornenor.base.util.JsonUtil;
import com.tornenor.wuxian.browser.ad.VideoUrlUtils;
import com.tornenor.wuxian.browser.model.bean.VideoResBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class VideoResponseCallback implements Callback {
    final VideoHolder holder;

    VideoResponseCallback(VideoHolder holder) {
        this.holder = holder;
    }

    /**
     * Failed and cancelled calls land here and change nothing, so the player stays as setData left
     * it.
     */
    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            final VideoResBean res = JsonUtil.fromJson(response.body().string(), VideoResBean.class);
            if (res.getCode() == 0) {
                final String playUrl = VideoUrlUtils.getPlayUrl(res.getData().getVideo().getSource().getUrl());
                if (null != holder.nice_video_player) {
                    holder.nice_video_player.a(playUrl, null);
                }
            }
        } catch (Exception e) {
            // Any parse error or null along the data chain is only logged, so the row gets no
            // video.
            e.printStackTrace();
        }
    }
}
