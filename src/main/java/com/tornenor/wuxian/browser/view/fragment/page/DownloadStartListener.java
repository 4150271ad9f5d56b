/*
 * Intercepts downloads started from the fragment's WebView and asks the user to confirm each one
 * in a dialog whose text field starts with h.g.b.a_2.a(url). The confirm button hands the same
 * field and URL to DownloadRenameClickListener, and the cancel button only dismisses the dialog.
 */
package com.tornenor.wuxian.browser.view.fragment.page;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.DownloadListener;
import android.widget.EditText;

import com.tornenor.wuxian.browser.R;

class DownloadStartListener implements DownloadListener {

    final WebPageFragment fragment;

    DownloadStartListener(WebPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype,
                                long contentLength) {
        View layout = View.inflate(fragment.context, R.layout.view_rename, null);
        EditText text = layout.findViewById(R.id.et_name);
        text.setText(h.g.b.a_2.a(url));
        new AlertDialog.Builder(fragment.context)
                .setTitle(R.string.download_tips)
                .setView(layout)
                .setPositiveButton(R.string.direct_download, new DownloadRenameClickListener(this, text, url))
                .setNegativeButton(R.string.cancel, new DismissClickListener( this))
                .setCancelable(false)
                .show();
    }
}
