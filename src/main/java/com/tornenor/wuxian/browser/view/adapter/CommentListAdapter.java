/*
 * Reuses CommentsAdapter unchanged for an article's comments, so both screens bind the same
 * item_comment rows and the same like-tap listener.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.content.Context;

/**
 * The comments under an article: shown as the comments screen shows a topic's.
 */
public class CommentListAdapter extends CommentsAdapter {

    public CommentListAdapter(Context context) {
        super(context);
    }
}
