/*
 * Shows one article in a WebView and links that page to native code. The page is loaded from the
 * article's url, or from its detailUrl when url is empty. A JsNativeHandler is exposed to the page
 * as "nativeHandler", and after each page finishes two scripts are injected: one removes the
 * page's top menu and one routes image taps back to native code. SuggestPresenter callbacks update
 * the comment adapter, show toasts for comment and favourite results, and clear the
 * isCollectPending flag. Ad exposure is reported to WebPageFragment over EventBus only once both
 * the exposure flag and the duration flag are set. The TTFeedAd helpers fill in a feed-ad row and
 * its download buttons.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.androidquery.AQuery;
import com.bytedance.sdk.openadsdk.DownloadStatusController;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.tornenor.base.ui.BaseMvpBackFragment;
import com.tornenor.base.util.LogUtil;
import com.tornenor.base.util.Md5Util;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.event.message.WebPageEvent;
import com.tornenor.wuxian.browser.ad.AdManager;
import com.tornenor.wuxian.browser.ad.AppPreferences;
import com.tornenor.wuxian.browser.ad.JsNativeHandler;
import com.tornenor.wuxian.browser.model.bean.JSNativeBean;
import com.tornenor.wuxian.browser.model.bean.JsCommandBean;
import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.tornenor.wuxian.browser.model.http.response.bean.CommentBean;
import com.tornenor.wuxian.browser.model.http.response.bean.ExposeBean;
import com.tornenor.wuxian.browser.model.http.response.data.ContentData;
import com.tornenor.wuxian.browser.feed.SuggestPresenter;
import com.tornenor.wuxian.browser.presenter.contract.ContentContract;
import com.tornenor.wuxian.browser.view.adapter.CommentListAdapter;
import com.tornenor.wuxian.browser.view.adapter.RecommendListAdapter;
import com.tornenor.wuxian.browser.view.fragment.page.WebPageFragment;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.simple.eventbus.EventBus;

public class ContentFragment extends BaseMvpBackFragment<SuggestPresenter> implements ContentContract.ContentView,
        JsNativeHandler.JsBridgeListener, TxVideoPlayerController.b_2, TxVideoPlayerController.a_2,
        SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.e_2, RecyclerArrayAdapter.c_2, JsNativeHandler.AdActionListener {
    RecommendListAdapter recommendAdapter;
    CommentListAdapter commentAdapter;
    TextView titleText, emptyText, loadMoreText;
    View footerView;
    LinearLayout moreLayout;
    @BindView(R.id.tv_media_name)
    TextView tv_media_name;
    @BindView(R.id.tv_media_follow)
    TextView tv_media_follow;
    @BindView(R.id.tv_toolbar_favors)
    TextView tv_toolbar_favors;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView iv_avatar;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    ListView commentListView;
    RelativeLayout relatedContainer;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_toolbar_media)
    LinearLayout ll_toolbar_media;
    private NativeExpressAD expressAd, expressAdBackup;
    private NativeExpressADView expressAdView, expressAdViewBackup;
    /**
     * Set from the "bean" argument in getLayoutId and replaced by onContentLoaded; loadContent and
     * reportExpose both read it, so it must be non-null by then.
     */
    private ArticleBean article; //文章内容
    /**
     * 收藏请求是否处理中
     */
    private boolean isCollectPending = false;

    /**
     * 当前广告是否可以曝光
     */
    private boolean isAdExpose = false;
    /**
     * 时长准备好没有
     */
    boolean isDurationReady = false;
    /**
     * 时长上报没有
     */
    boolean isDurationReported = false;
    /**
     * commentIndex, lastPlayTime and lastExposeTime are plain counters and timestamps that start
     * at zero.
     */
    private int commentIndex = 0;
    private long lastPlayTime = 0;
    private long lastExposeTime = 0;
    private TxVideoPlayerController videoController;
    private AQuery query;
    private List<CommentBean> comments = new ArrayList<>();
    /**
     * The constructor runs with 15000 ms in total and a 1000 ms tick. The two constants are static
     * final compile-time values, so they can be used here even though they are declared further
     * down.
     */
    private CountDownTimer exposeTimer = new CountDownTimer(totalDurationMs, intervalMs) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // When the 15 s run ends the duration condition is met, and the exposure is reported
            // at once if the ad is already visible.
            isDurationReady = true;
            if (isAdExpose) {
                reportExpose();
            }
        }
    };
    /**
     * Starts at the current time in milliseconds in initViews and then moves to the created_at
     * value of the last comment in each loaded batch.
     */
    private long lastCommentTime;
    private static final long totalDurationMs = 15000;
    private static final long intervalMs = 1000;
    private static final String adLogTag = "ContentFragment.AD_DEMO";
    private static final int commentTimeoutMs = 15000;
    private static final int scrollDelayMs = 10000;
    private static final int followDelayMs = 1500;

    /**
     * 触发曝光
     */
    final void reportExpose() {
        LogUtil.d("===>expose   isAdExpose:" + isAdExpose + "<=>idDuration:" + isDurationReady);

        // Both flags must be true; otherwise the method only logs and returns, so an early call
        // sends nothing.
        if (!isAdExpose || !isDurationReady) return;
        // The timestamp is in whole seconds: for example, 12345678 ms gives 12345. The same value
        // goes into ts and into the signed text.
        long now = System.currentTimeMillis() / 1000;
        ExposeBean exposeBean = new ExposeBean();
        exposeBean.setId(article.getArticleID());
        exposeBean.setTs(now);
        // The signature is the lower-cased MD5 of "token_articleId_seconds", built from the stored
        // token, the article id and the seconds value above.
        exposeBean.setSign(Md5Util.md5(AppPreferences.getInstance(context).getToken() + "_" + article.getArticleID() + "_" + now).toLowerCase());

        // The exposure is posted as a WebPageEvent with code 4 and the JSON of the ExposeBean,
        // under WebPageFragment.webPageEventTag, so only subscribers registered with that tag
        // receive it.
        EventBus.getDefault().post(new WebPageEvent(4, new Gson().toJson(exposeBean)), WebPageFragment.webPageEventTag);
    }

    public static ContentFragment newInstance(ArticleBean bean) {
        Bundle bundle = new Bundle();
        // Stored as Serializable under "bean", the key getLayoutId reads the article back from.
        bundle.putSerializable("bean", bean);
        ContentFragment fragment = new ContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPlayerPause() {
        onExposeChanged();
    }

    private void onExposeChanged() {
    }

    @Override
    public void onPlayerComplete() {
        onExposeChanged();
    }

    @Override
    protected int getLayoutId() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            //获取传过来的params
            article = (ArticleBean) bundle.getSerializable("bean");
        }
        return R.layout.fragment_content;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        // This registration is undone by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        query = new AQuery(getContext());
        commentAdapter = new CommentListAdapter(context);

        initToolbar(toolbar);

        toolbar.findViewById(R.id.tv_toolbar_more).setVisibility(View.INVISIBLE);

        // Seeds lastCommentTime so it has a value before any comments arrive.
        lastCommentTime = System.currentTimeMillis();

        initTouchListener();
        initWebView();

        // Runs last, so the page loads only after the WebView settings, the bridge and the clients
        // are in place.
        loadContent();
    }

    private void loadContent() {
        // An empty url falls back to detailUrl. The appended "&theme=template2" expects detailUrl
        // to already contain a query string.
        if (article.getUrl().isEmpty()) {
            webView.loadUrl(article.getDetailUrl() + "&theme=template2");
        } else {
            webView.loadUrl(article.getUrl());
        }
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        // JavaScript must be on for the injected menu and image scripts and for the nativeHandler
        // bridge.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Only this later setLayoutAlgorithm call takes effect, so the layout is SINGLE_COLUMN.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Cached copies are used whenever present, even if expired, and the network is used only
        // when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press to the WebView's default handling.
                return false;
            }
        });

        // The name "nativeHandler" must match window.nativeHandler in injectImageClick, or image
        // taps will find no handler.
        webView.addJavascriptInterface(new JsNativeHandler(this, this), "nativeHandler");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Both scripts run after every finished page, including later navigations, because
                // the injected handlers are lost when a new document loads.
                removeTopMenu(view);
                injectImageClick(view);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                LogUtil.d(adLogTag, "onReceivedTitle:" + title);
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
            }
        });
    }

    // 移除文章页顶部菜单
    private void removeTopMenu(WebView view) {
        // Removes only the first element with class article-top-menu; if there is none, the script
        // fails inside the page and the app is not affected.
        view.loadUrl("javascript:(function(){document.getElementsByClassName(\"article-top-menu\")[0].remove()})()");
    }

    private void injectImageClick(WebView view) {
        // Gives every img element present at that moment a click handler that passes its src to
        // nativeHandler.openImage; images added to the page later get no handler.
        view.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++) "
                + "{ objs[i].onclick=function()  "
                + "{   window.nativeHandler.openImage(this.src);  "
                + "} }" + "})()");
    }

    @Override
    public void onContentLoaded(ContentData data) {
        this.article = data.getArticle();
    }

    @Override
    public void onCommentsLoaded(List<CommentBean> beans) {
        LogUtil.d("");
        if (beans.size() > 0) {
            // Only the newest batch's last item moves lastCommentTime; an empty batch leaves it
            // unchanged.
            lastCommentTime = beans.get(beans.size() - 1).getCreated_at();
        }
        commentAdapter.a(beans);
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCommentPosted(MainResponse response, String comment) {
        LogUtil.d("");
        // A response code of 0 counts as success; any other code only shows the failure toast.
        if (response.getCode() == 0) {
            Toast.makeText(context, "评论成功！", Toast.LENGTH_SHORT).show();
            // The new comment is built from local data: the typed text, the current time in
            // milliseconds and the user saved in AppPreferences. Nothing is read back from the
            // server.
            CommentBean bean = new CommentBean();
            bean.setContent(comment);
            bean.setCreated_at(System.currentTimeMillis());
            bean.setUser(AppPreferences.getInstance(context).getUser());
            commentAdapter.a(bean, 0);
        } else {
            Toast.makeText(context, "评论失败！", Toast.LENGTH_SHORT).show();
        }
    }

    private void setMediaToolbarHidden(boolean hidden) {
        if (hidden) {
            ll_toolbar_media.setVisibility(View.GONE);
        } else {
            ll_toolbar_media.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNativeCmd(JSNativeBean bean) {
    }

    @Override
    public void onNativeCmdFailed(String error) {
        //调用js命令失败
        LogUtil.d("mydebug", "onNativeCmdFaild:" + error);
    }

    @Override
    public void onUrlFailed(String error) {
    }

    @Override
    public void onSomeError(int index, String error) {
    }

    @Override
    public void onFollowResponse(MainResponse response) {

    }

    @Override
    public void g() {
        LogUtil.d("");
    }

    @Override
    public void a(int position) {
    }

    @Override
    public boolean onBackPressed() {
        // Back is handled here only when r.b().c() is true; otherwise d() is called when r.b().a()
        // is non-null, and the base class then decides.
        if (com.xiao.nicevideoplayer.r.b().c()) {
            return true;
        }
        if (com.xiao.nicevideoplayer.r.b().a() != null) {
            com.xiao.nicevideoplayer.r.b().d();
        }
        return super.onBackPressed();
    }

    @Override
    public void onCommentFailed(int index, String error) {
        Toast.makeText(context, "评论失败,请稍后再试！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCollectResponse(MainResponse response) {
        // Clearing the flag lets the next favourite request through; the failure callbacks below
        // clear it as well.
        isCollectPending = false;
    }

    @Override
    public void onTitleChanged(String title) {
    }

    @Override
    public void onJsReady() {
    }

    @Override
    public void onJsMessage(String message) {
    }

    @Override
    public void onJsCommand(JsCommandBean bean) {
    }

    @Override
    public void onAdShow() {
        onExposeChanged();
    }

    @Override
    public void onCollectFailed(int code, String msg) {
        isCollectPending = false;
        Toast.makeText(context, "添加收藏失败，请稍后再试！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUncollectFailed(int code, String msg) {
        Toast.makeText(context, "删除收藏失败，请稍后再试！", Toast.LENGTH_SHORT).show();
        isCollectPending = false;
    }

    @Override
    public void onAddCollectFailed(int code, String msg) {
        Toast.makeText(context, "添加收藏失败，请稍后再试！", Toast.LENGTH_SHORT).show();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        LogUtil.d("");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 销毁时注销事件、取消计时并移除广告监听
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the register call in initViews, so EventBus keeps no reference to this destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        if (exposeTimer != null) {
            // Cancelling the timer stops a late onFinish from calling reportExpose after the
            // fragment is gone.
            exposeTimer.cancel();
        }
        // Clears the AdManager listener so the singleton no longer points at this fragment.
        AdManager.getInstance(context).setListener(null);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initTouchListener() {

    }

    private boolean shouldInterceptTouch() {
        return false;
    }

    public void requestUrl(String url) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();
        // The call is queued on OkHttp's own threads and the result is ignored. Closing the
        // response frees its connection.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
            }
        });
    }

    @Override
    public void pauseVideoOnHide() {
        // Both pause methods act only when the page-loaded preference is set and r.b().a() is
        // non-null.
        if (AppPreferences.getInstance(getContext()).isPageLoaded() && com.xiao.nicevideoplayer.r.b().a() != null) {
            com.xiao.nicevideoplayer.r.b().f();
        }
    }

    @Override
    public void pauseVideoOnDetach() {
        if (AppPreferences.getInstance(getContext()).isPageLoaded() && com.xiao.nicevideoplayer.r.b().a() != null) {
            com.xiao.nicevideoplayer.r.b().f();
        }
    }

    @Override
    public void onVideoEnd() {
        onExposeChanged();
    }

    @Override
    protected SuggestPresenter createPresenter() {
        return new SuggestPresenter();
    }

    private void bindDownloadListener(Button creativeBtn, Button stopBtn, TTFeedAd ad) {
        // Maps each download state of the ad to the text of creativeBtn, and shows stopBtn only
        // while a download is running or paused.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                creativeBtn.setText("开始下载");
                stopBtn.setVisibility(View.GONE);
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                stopBtn.setVisibility(View.VISIBLE);
                //计算百分比
                int val = totalBytes > 0 ? (int) (currBytes * 100 / totalBytes) : 0;
                creativeBtn.setText("下载" + val + "%");
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                stopBtn.setVisibility(View.VISIBLE);
                creativeBtn.setText("继续下载");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                creativeBtn.setText("下载失败,请重试");
                stopBtn.setVisibility(View.GONE);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                creativeBtn.setText("点击安装");
                stopBtn.setVisibility(View.GONE);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                creativeBtn.setText("点击使用");
                stopBtn.setVisibility(View.GONE);
            }
        });
    }

    private void bindDownloadButtons(Button stopBtn, Button removeBtn, TTFeedAd ad) {
        // The controller may be null. Each button checks it on every click, so a tap without a
        // controller does nothing.
        final DownloadStatusController controller = ad.getDownloadStatusController();
        //停止下载按钮
        stopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (controller != null) {
                    //更新下载状态
                    controller.changeDownloadStatus();
                }
            }
        });

        //删除下载按钮
        removeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (controller != null) {
                    //删除下载状态
                    controller.cancelDownload();
                }
            }
        });
    }

    /**
     * 穿山甲的广告绑定布局
     */
    private void bindAdView(ViewGroup view, TTFeedAd ad) {
        RelativeLayout relativeLayout = view.findViewById(R.id.rl_container);
        TextView titleTV = view.findViewById(R.id.tv_listitem_ad_title);
        TextView sourceTV = view.findViewById(R.id.tv_listitem_ad_source);
        TextView descTV = view.findViewById(R.id.tv_listitem_ad_desc);
        ImageView imageView = view.findViewById(R.id.iv_listitem_image);
        Button creativeBtn = view.findViewById(R.id.btn_listitem_creative);
        Button stopBtn = view.findViewById(R.id.btn_listitem_stop);
        Button removeBtn = view.findViewById(R.id.btn_listitem_remove);
        ImageView logoView = view.findViewById(R.id.iv_logo_icon);

        // The whole ad view is registered as a click area, while creativeBtn and the image are
        // registered as creative views, so their clicks are reported to onAdCreativeClick.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(view);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(creativeBtn);
        creativeViews.add(imageView);
        ad.registerViewForInteraction(view, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View clickedView, TTNativeAd nativeAd) {
            }

            @Override
            public void onAdCreativeClick(View clickedView, TTNativeAd nativeAd) {
            }

            @Override
            public void onAdShow(TTNativeAd nativeAd) {
            }
        });
        titleTV.setText(ad.getTitle());
        descTV.setText(ad.getDescription());
        // Shows a fixed placeholder text when the ad has no source.
        sourceTV.setText(ad.getSource() == null ? "广告来源" : ad.getSource());
        logoView.setImageBitmap(ad.getAdLogo());
        switch (ad.getInteractionType()) {
            case 4: // 下载类
                // The download call gets an Activity only when the fragment's context is one.
                if (getContext() instanceof Activity) {
                    ad.setActivityForDownloadApp((Activity) getContext());
                }
                creativeBtn.setVisibility(View.VISIBLE);
                stopBtn.setVisibility(View.VISIBLE);
                removeBtn.setVisibility(View.VISIBLE);
                bindDownloadListener(creativeBtn, stopBtn, ad);
                bindDownloadButtons(stopBtn, removeBtn, ad);
                break;
            case 2:
            case 3: // 浏览器或落地页
                creativeBtn.setVisibility(View.VISIBLE);
                creativeBtn.setText("查看详情");
                stopBtn.setVisibility(View.GONE);
                removeBtn.setVisibility(View.GONE);
                break;
            case 5: // 拨打电话
                creativeBtn.setVisibility(View.VISIBLE);
                creativeBtn.setText("立即拨打");
                stopBtn.setVisibility(View.GONE);
                removeBtn.setVisibility(View.GONE);
                break;
            default:
                creativeBtn.setVisibility(View.GONE);
                stopBtn.setVisibility(View.GONE);
                removeBtn.setVisibility(View.GONE);
                LogUtil.d(adLogTag, "交互类型异常");
                break;
        }
        //显示广告图片
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                query.id(imageView).image(image.getImageUrl());
            }
        }

    }
}
