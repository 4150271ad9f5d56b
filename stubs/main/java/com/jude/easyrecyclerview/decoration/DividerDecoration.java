/*
 * Stand-in for EasyRecyclerView's DividerDecoration (obfuscated build), which no registry serves.
 * Draws a divider of the given color and height under each item, inset by the paddings; the footer
 * of a RecyclerArrayAdapter gets none, and the last item only when b(true) was called.
 */
package com.jude.easyrecyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final ColorDrawable drawable;
    private final int height;
    private final int paddingLeft;
    private final int paddingRight;
    private boolean drawLastItem = true;

    public DividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
        this.drawable = new ColorDrawable(color);
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    /** setDrawLastItem */
    public void b(boolean drawLastItem) {
        this.drawLastItem = drawLastItem;
    }

    private boolean hasDivider(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position < 0 || adapter == null) {
            return false;
        }
        int count = adapter instanceof RecyclerArrayAdapter ? ((RecyclerArrayAdapter) adapter).d() : adapter.getItemCount();
        return position < count - 1 || (drawLastItem && position == count - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(parent, parent.getChildAdapterPosition(view)) ? height : 0);
    }

    /**
     * Dividers go only below each child and across the list's width: this stub ignores the layout
     * manager's orientation, while the library's DividerDecoration draws dividers beside items in
     * a horizontal list.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + paddingLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - paddingRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(parent, parent.getChildAdapterPosition(child))) {
                int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
                drawable.setBounds(left, top, right, top + height);
                drawable.draw(c);
            }
        }
    }
}
