/*
 * Hosts a WebView inside a loading-and-retry wrapper and loads the URL from its arguments, with
 * auth parameters added by AppPreferences. initView sets up the WebView and attaches the helpers
 * that track titles, errors, downloads and long presses, plus a JavaScript interface named
 * nativeHandler. Calls through that interface arrive in onJsCall and onNativeCmd. Both act only
 * when the current page's URL passes AppPreferences.isListedUrl, and they then open pages, post
 * event bus messages, share or copy text. Login events and retry taps reload the page.
 */
package com.tornenor.wuxian.browser.view.fragment.page;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Toast;

import butterknife.BindView;

import com.tornenor.base.ui.BaseFragment;
import com.tornenor.base.util.JsonUtil;
import com.tornenor.base.util.LogUtil;
import com.tornenor.base.widget.NestedScrollWebView;
import com.tornenor.base.widget.loadandretry.LoadingAndRetryHelper;
import com.tornenor.base.widget.loadandretry.LoadingAndRetryLayout;
import com.tornenor.base.widget.loadandretry.LoadingAndRetryProvider;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.ad.AppPreferences;
import com.tornenor.wuxian.browser.ad.JsNativeHandler;
import com.tornenor.wuxian.browser.event.message.LoginEvent;
import com.tornenor.wuxian.browser.event.message.SessionEvent;
import com.tornenor.wuxian.browser.event.message.ShareEvent;
import com.tornenor.wuxian.browser.event.message.WebPageEvent;
import com.tornenor.wuxian.browser.model.bean.JSNativeBean;
import com.tornenor.wuxian.browser.model.bean.JsCommandBean;
import com.tornenor.wuxian.browser.model.bean.ShareBean;
import com.tornenor.wuxian.browser.model.bean.WebCtrlBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class WebPageFragment extends BaseFragment implements JsNativeHandler.JsBridgeListener, LoadingAndRetryProvider {

    public static final String TAG = "WebPageFragment";

    public static WebPageFragment newInstance(String url){
        Bundle args = new Bundle();
        args.putString("url", url);
        WebPageFragment ret = new WebPageFragment();
        ret.setArguments(args);
        return ret;
    }

    /**
     * Set from the arguments in getLayoutId, then overwritten by PageWebViewClient with each URL
     * the WebView navigates to, so loadData reads the latest one.
     */
    protected String url;
    /**
     * Last title posted by TitleChromeClient, kept so the same title is not posted twice.
     */
    protected String title;

    /**
     * PageWebViewClient clears this on network errors; while it is false, a finished page does not
     * reveal the content.
     */
    protected boolean loadSuccess = true;

    /**
     * Bean from the last accepted onJsCall. DownloadRenameClickListener uses it to call back into
     * the page after a download is confirmed.
     */
    JSNativeBean jsCallback = null;

    /**
     * Created together with the fragment, so onCreate can hand it saved state before any view
     * exists.
     */
    LoadingAndRetryHelper loadingHelper = new LoadingAndRetryHelper(this);

    @BindView(R.id.web)
    public NestedScrollWebView web;

    /**
     * Tag for WebPageEvent posts, used by TitleChromeClient and onNativeCmd and listened to by
     * parseWebPageMessage.
     */
    public static final String webPageEventTag = "WebPageFragment.WEBPAGE_TAG";

    /**
     * Login codes -1 and 10 call reloadData; all other codes are ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "MineFragment.LOGIN_TAG")
    private void parseLoginAsync(LoginEvent event) {
        int msgId = event.getCode();
        switch (msgId) {
            case -1:
            case 10: {
                reloadData();
            }
            break;
        }
    }
    @Subscriber(mode = ThreadMode.ASYNC, tag = webPageEventTag)
    private void parseWebPageMessage(WebPageEvent event) {
        switch (event.getType()){

        }
    }

    @Override
    protected int getLayoutId() {
        // Also reads the URL argument; without arguments, url keeps whatever value it had.
        Bundle args = getArguments();
        if(args != null){
            url = args.getString("url");
        }
        return R.layout.fragment_web_page;
    }

    @Override
    protected void bindListeners(){
        super.bindListeners();
        // The wrapper starts in its loading state until PageWebViewClient shows either the content
        // or the retry view.
        loadingHelper.setListener(new WebRetryListener(this));
        loadingHelper.showLoading();
    }

    @Override
    protected void loadData(){
        super.loadData();
        // Reset before each load, so only an error during this load can keep the content hidden.
        loadSuccess = true;
        web.loadUrl(AppPreferences.getInstance(context).appendAuthParams(url));
    }

    public boolean goBackIfPossible(){
        // Returns false when the view is not bound yet or there is no history, which leaves back
        // handling to the caller.
        if(web != null && web.canGoBack()){
            web.goBack();
            return true;
        }
        return false;
    }

    public void reload(){
        reloadData();
    }

    @Override
    public boolean getUserVisibleHint(){
        tryLazyLoad();
        return super.getUserVisibleHint();
    }

    @Override
    public void onCallFailed(String error) {
        LogUtil.log("mydebug", "onCallFaild:" + error);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingHelper.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle){
        // The inflated layout is wrapped by the loading helper, so the view returned is the
        // wrapper, not the layout itself.
        return wrapWithLoading(super.onCreateView(inflater, parent, bundle));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public LoadingAndRetryLayout getLoadingLayout() {
        return loadingHelper.getLayout();
    }

    @Override
    protected void initView(LayoutInflater layoutInflater){
        LogUtil.log(WebPageFragment.class.getSimpleName(), "initview");
        EventBus.getDefault().register(this);
        WebSettings webSettings = web.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        web.setOnLongClickListener(new WebLongClickListener(this));
        // Page scripts reach this fragment through the global nativeHandler object. Their calls
        // return in onJsCall, onNativeCmd and the two failure callbacks.
        web.addJavascriptInterface(new JsNativeHandler(this), "nativeHandler");
        web.setWebChromeClient(new TitleChromeClient(this));
        web.setWebViewClient(new PageWebViewClient(this));
        web.setDownloadListener(new DownloadStartListener(this));
    }

    @Override
    public void onNativeCmdFailed(String error) {
        LogUtil.log("onNativeCmdFaild", error);
    }

    @Override
    public void onJsCall(JSNativeBean callbackBean) {
        LogUtil.log("mydebug", "onCall:" + callbackBean.getData());
        if (!AppPreferences.getInstance(context).isListedUrl(web.getUrl())) {
            return;
        }
        jsCallback = callbackBean;
        web.loadUrl(callbackBean.getData().getUrl());
    }

    @Override
    public void onNativeCmd(JsCommandBean command) {
        LogUtil.log("mydebug", "onNativeCmd:" + command.getCmd() + ":" + command.getData());
        if (!AppPreferences.getInstance(context).isListedUrl(web.getUrl())) {
            return;
        }
        switch (command.getCmd()) {
            case 400: {
                WebCtrlBean ctrlBean = JsonUtil.fromJson(command.getData(), WebCtrlBean.class);
                if (ctrlBean != null) {
                    if(ctrlBean.getType() == 0) {
                        start(WebPageFragment.newInstance(ctrlBean.getUrl()));
                    }
                    else if(ctrlBean.getType() == 1){
                        EventBus.getDefault().post(new WebPageEvent(6, ctrlBean.getParam()),webPageEventTag);
                    }
                    else if (ctrlBean.getType() == 2){
                        if(ctrlBean.getParam().equals("3")){
                            EventBus.getDefault().post(new SessionEvent(0, 2));
                            EventBus.getDefault().post(new WebPageEvent(2, ctrlBean.getParam()),webPageEventTag);
                        }
                    }
                }
            } break;
            case 104: {
                ShareBean shareBean = JsonUtil.fromJson(command.getData(), ShareBean.class);
                if(shareBean != null) {
                    SHARE_MEDIA media = null;
                    // Known platform names map to share targets. Any other name leaves media null
                    // and moves on to the two clipboard branches below.
                    switch (shareBean.getPlatform()) {
                        case "weixin_circle":
                            media = SHARE_MEDIA.WEIXIN_CIRCLE;
                            break;
                        case "weixin":
                            media = SHARE_MEDIA.WEIXIN;
                            break;
                        case "qq":
                            media = SHARE_MEDIA.QQ;
                            break;
                        case "sms":
                            media = SHARE_MEDIA.SMS;
                            break;

                    }
                    if(media != null){
                        // Known platforms are shared by posting a ShareEvent with the title,
                        // description and content on the MainActivity.SHARE_TAG tag.
                        EventBus.getDefault().post(new ShareEvent.Builder().title(shareBean.getTitle()).description(shareBean.getDescription()).content(shareBean.getContent()).media(media).build(), "MainActivity.SHARE_TAG");
                    } else if(shareBean.getPlatform().equals("copy")){
                        // "copy" puts the content on the clipboard and confirms with a toast.
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText("Label", shareBean.getContent()));
                        Toast.makeText(context,R.string.copy_success,Toast.LENGTH_SHORT).show();
                    }
                    else if(shareBean.getPlatform().equals("alipay")){
                        // This branch also copies the content first, then launches another app by
                        // its package name. Any exception from the launch leads to the web
                        // fallback below.
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText("Label", shareBean.getContent()));
                        try{
                            startActivity(getContext().getPackageManager().getLaunchIntentForPackage("com.eg.android.AlipayGphone"));
                        }catch (Exception ex){
                            // Fall back to the Alipay web page when the app cannot be launched
                            Intent alipayIntent = new Intent("android.intent.action.VIEW");
                            Uri alipaymentUri = Uri.parse("https://ds.alipay.com/?from=mobileweb");
                            alipayIntent.setData(alipaymentUri);
                            startActivity(alipayIntent);
                        }
                    }
                }
            } break;
        }
    }
    @Override
    public View wrapWithLoading(View view) {
        // Returns the helper's wrapper around the given view.
        return loadingHelper.wrap(view);
    }
}
