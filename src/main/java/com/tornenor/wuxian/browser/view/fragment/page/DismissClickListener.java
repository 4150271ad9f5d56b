/*
 * Closes the download prompt when its cancel button is pressed: the dialog is dismissed, and
 * nothing is downloaded or reported to the page.
 */
package com.tornenor.wuxian.browser.view.fragment.page;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final DownloadStartListener outer;

    DismissClickListener(DownloadStartListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
