/*
 * Handles the confirm button of the download prompt. It reads the name typed into the dialog and
 * passes the URL and trimmed name to h.g.b.a_2.a(context).b. When the page has registered a
 * JavaScript callback, it then calls that callback in the fragment's WebView with a JSON bean that
 * carries an id. An empty name shows a toast instead. The dialog is dismissed last in every case.
 */
package com.tornenor.wuxian.browser.view.fragment.page;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.tornenor.base.util.Md5Util;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.bean.JSNativeBean;

import com.google.gson.Gson;

class DownloadRenameClickListener implements DialogInterface.OnClickListener {

    final DownloadStartListener outer;
    final EditText text;
    final String url;

    DownloadRenameClickListener(DownloadStartListener outer, EditText text, String url) {
        this.outer = outer;
        this.text = text;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        String fileName = text.getText().toString().trim();
        // Trimming first means a name made only of spaces counts as empty and is refused.
        if(fileName.length() > 0) {
            h.g.b.a_2.a(outer.fragment.context).b(url, fileName);
            if(outer.fragment.jsCallback != null){
                JSNativeBean callbackBean = new JSNativeBean();
                JSNativeBean.DataBean dataBean = new JSNativeBean.DataBean();
                // Each id getter runs only while the id is still null or empty, so the first
                // non-empty result wins and later getters are skipped.
                dataBean.setId(Md5Util.getPrimaryId());
                if(TextUtils.isEmpty(dataBean.getId())) {
                    dataBean.setId(Md5Util.getSecondaryId());
                }
                if(TextUtils.isEmpty(dataBean.getId())){
                    dataBean.setId(Md5Util.getTertiaryId());
                }
                if(TextUtils.isEmpty(dataBean.getId())) {
                    dataBean.setId(Md5Util.getFallbackId());
                }
                callbackBean.setData(dataBean);
                // The callback name comes from the bean stored by the fragment's onJsCall, and the
                // script runs as callbackName(json).
                outer.fragment.web.loadUrl("javascript:" + outer.fragment.jsCallback.getCallback() + "(" + new Gson().toJson(callbackBean) + ")");
            }
        }else{
            Toast.makeText(outer.fragment.context, outer.fragment.getResources().getString(R.string.content_size_error), Toast.LENGTH_SHORT).show();
        }
        dialogInterface.dismiss();
    }
}
