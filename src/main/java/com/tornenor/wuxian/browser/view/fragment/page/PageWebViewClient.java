/*
 * Tracks WebView page loads for WebPageFragment. Each URL the WebView navigates to is stored in
 * the fragment. Network failures switch the loading wrapper to its retry view and clear
 * loadSuccess. A finished page shows the content only if no such failure happened since loadData
 * last set loadSuccess to true.
 */
package com.tornenor.wuxian.browser.view.fragment.page;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageWebViewClient extends WebViewClient {

    final WebPageFragment fragment;

    PageWebViewClient(WebPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        if(fragment.loadSuccess) {
            fragment.loadingHelper.showContent();
        }
        super.onPageFinished(webView, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        fragment.url = url;
        return super.shouldOverrideUrlLoading(webView, url);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        // Show the retry view on network-level failures
        if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT
                || errorCode == WebViewClient.ERROR_TIMEOUT) {
            fragment.loadingHelper.showRetry();
            fragment.loadSuccess = false;
        }
    }
}
