/*
 * One callback carries both the clicked view and the row position, so a single listener can tell
 * apart clicks on different child views of the same row.
 */
package com.tornenor.wuxian.browser.listener;

import android.view.View;

/**
 * A click on a view inside a list item, with the item's position (one name for the list fragments
 * and the holders that report to them).
 */
public interface AdapterItemClickListener {
    void onClick(View view, int position);
}
