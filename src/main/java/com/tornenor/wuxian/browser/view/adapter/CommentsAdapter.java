/*
 * Binds the CommentBean items that RecyclerArrayAdapter keeps into item_comment rows, one
 * CommentHolder per row. The adapter holds the click listener, and each holder reads it only at
 * the moment of a tap. So a listener set or changed later also reaches rows that already exist.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.listener.AdapterItemClickListener;
import com.tornenor.wuxian.browser.model.http.response.bean.CommentBean;

/**
 * Comments: each with its author, its text and its likes; a tap on the likes goes to the listener set
 * with setmOnItemClickListener, with the comment's position.
 */
public class CommentsAdapter extends RecyclerArrayAdapter<CommentBean> {

    /**
     * May be null, and taps on the likes are then ignored.
     */
    private AdapterItemClickListener mOnItemClickListener;

    public CommentsAdapter(Context context) {
        super(context);
    }

    public void setmOnItemClickListener(AdapterItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentHolder(parent);
    }

    /**
     * An inner class rather than a static one, so its click lambda reads the adapter's current
     * listener.
     */
    class CommentHolder extends BaseViewHolder<CommentBean> {
        final TextView tv_comment_user;
        final TextView tv_comment_content;
        final TextView tv_comment_digg;

        CommentHolder(ViewGroup parent) {
            super(parent, R.layout.item_comment);
            tv_comment_user = itemView.findViewById(R.id.tv_comment_user);
            tv_comment_content = itemView.findViewById(R.id.tv_comment_content);
            tv_comment_digg = itemView.findViewById(R.id.tv_comment_digg);
            // The position is read at tap time, so it stays right after items above have moved. It
            // is RecyclerView.NO_POSITION (-1) while a layout is pending.
            tv_comment_digg.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, getAdapterPosition());
                }
            });
        }

        /**
         * Every view is set on every bind, because a recycled holder still shows the previous
         * comment.
         */
        @Override
        public void setData(CommentBean data) {
            // The user is absent from some comments.
            tv_comment_user.setText(data.getUser() == null ? "" : data.getUser().getNickname());
            tv_comment_content.setText(data.getContent());
            // String.valueOf writes the count as text, so 12 likes show as "12".
            tv_comment_digg.setText(String.valueOf(data.getDigg()));
        }
    }
}
