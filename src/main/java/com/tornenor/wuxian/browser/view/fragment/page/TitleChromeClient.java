/*
 * Forwards page title changes from the fragment's WebView as a type-3 WebPageEvent on the web page
 * event tag. It posts only when the title differs from the one last stored in the fragment, so
 * repeated reports of the same title post nothing.
 */
package com.tornenor.wuxian.browser.view.fragment.page;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tornenor.wuxian.browser.event.message.WebPageEvent;

import org.simple.eventbus.EventBus;

class TitleChromeClient extends WebChromeClient {

    final WebPageFragment fragment;

    TitleChromeClient(WebPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if(!title.equals(fragment.title)){
            EventBus.getDefault().post(new WebPageEvent(3, title), WebPageFragment.webPageEventTag);
            fragment.title = title;
        }
        super.onReceivedTitle(view, title);
    }
}
