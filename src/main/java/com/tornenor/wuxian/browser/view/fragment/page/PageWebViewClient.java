package com.tornenor.wuxian.browser.view.fragment.page;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageWebViewClient extends WebViewClient {

    final WebPageFragment fragment;

    PageWebViewClient(WebPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        if(fragment.loadSuccess) {
            fragment.loadingHelper.showContent();
        }
        super.onPageFinished(webView, s);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        fragment.url = s;
        return super.shouldOverrideUrlLoading(webView, s);
    }

    @Override
    public void onReceivedError(WebView webView, int i, String s, String s1) {
        super.onReceivedError(webView, i, s, s1);
        // Show the retry view on network-level failures
        if (i == WebViewClient.ERROR_HOST_LOOKUP || i == WebViewClient.ERROR_CONNECT
                || i == WebViewClient.ERROR_TIMEOUT) {
            fragment.loadingHelper.showRetry();
            fragment.loadSuccess = false;
        }
    }
}
