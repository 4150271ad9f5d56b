/*
 * Binds an ArticleBean to a video list row. Title, publisher, thumbnail and avatar are set
 * directly. The play address is fetched asynchronously from the article's detail URL, and
 * VideoResponseCallback hands it to the embedded NiceVideoPlayer. The pending Call is kept in
 * videoCall, so rebinding the row can cancel it and release the player before the next request
 * starts. The two-argument constructor forwards taps on four views to an AdapterItemClickListener
 * along with the row's layout position.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.listener.AdapterItemClickListener;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class VideoHolder extends BaseViewHolder<ArticleBean> implements
        View.OnClickListener {

    @BindView(R.id.iv_avatar)
    SimpleDraweeView iv_avatar;
    @BindView(R.id.tv_media_name)
    TextView tv_media_name;
    @BindView(R.id.iv_thumb)
    SimpleDraweeView iv_thumb;
    @BindView(R.id.rl_large)
    RelativeLayout rl_large;
    @BindView(R.id.tv_duration)
    TextView tv_duration;
    @BindView(R.id.ll_media_info)
    LinearLayout ll_media_info;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    /**
     * Read by VideoResponseCallback when the play address arrives; released here on rebind and on
     * share.
     */
    @BindView(R.id.nice_video_player)
    public NiceVideoPlayer nice_video_player;

    @BindView(R.id.tv_share)
    TextView tv_share;

    private AdapterItemClickListener itemClickListener;
    /**
     * Latest request started by loadVideo; each call overwrites it, and the next setData cancels
     * it.
     */
    private Call videoCall;

    public VideoHolder(ViewGroup parent, AdapterItemClickListener itemClickListener) {
        super(parent, R.layout.item_video_list);
        this.itemClickListener = itemClickListener;
        ButterKnife.bind(this, itemView);
        rl_large.setOnClickListener(this);
        ll_media_info.setOnClickListener(this);
        tv_comment.setOnClickListener(this);
        tv_share.setOnClickListener(this);

    }

    /**
     * Binds the views but attaches no click listeners to them.
     */
    public VideoHolder(ViewGroup parent) {
        super(parent, R.layout.item_video_list);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(ArticleBean data) {
        tv_title.setText(data.getHeader());
        tv_media_name.setText(data.getPublication());
        iv_thumb.setImageURI(data.getImages().getMainImage().getUrl());
        iv_avatar.setImageURI(data.getImage().getUrl());
        // A recycled row lets go of the previous article's play address before asking for its own.
        if (videoCall != null) {
            videoCall.cancel();
        }
        // Stops whatever this player was showing, so the row does not keep the previous article's
        // video.
        nice_video_player.release();
        // With an empty detail URL no request is made, and the player stays released.
        if (!data.getDetailUrl().isEmpty()) {
            loadVideo(data.getDetailUrl());
        }
    }

    @Override
    public void onClick(View v) {

        if (R.id.tv_share == v.getId()) {
            // A share tap stops playback before the tap is forwarded.
            nice_video_player.release();
        }
        itemClickListener.onClick(v, getLayoutPosition());
    }

    public void loadVideo(String url) {
        Request request = new Request.Builder().url(url).build();
        // Builds a new OkHttpClient for each request. enqueue returns at once and runs the call on
        // an OkHttp worker thread, and the saved Call can later be cancelled.
        videoCall = new OkHttpClient().newCall(request);
        videoCall.enqueue(new VideoResponseCallback(this));

    }
}
