/*
 * Shows one category's article feed as a paged list with ads mixed in, and caches the article part
 * of it under the category name and page index. The category and page index are read from the
 * arguments in createPresenter, which must run before loadData, onRefresh or loadMore dereference
 * them. A first or refreshed page comes back through onDataLoaded, and further pages come back
 * through appendArticles. Both then ask AdManager to insert ads, so adapter positions mix articles
 * and ads, and the offset for the next request counts articles only. Event bus messages can start
 * a load, a load-more or a call on the list.
 */
package com.tornenor.wuxian.browser.view.fragment.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.tornenor.base.ui.BaseMvpFragment;
import com.tornenor.base.util.DensityUtil;
import com.tornenor.base.util.JsonUtil;
import com.tornenor.base.util.LogUtil;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.ad.AdManager;
import com.tornenor.wuxian.browser.db.ArticleCache;
import com.tornenor.wuxian.browser.event.message.HomePageEvent;
import com.tornenor.wuxian.browser.event.message.MineEvent;
import com.tornenor.wuxian.browser.feed.ArticlePresenter;
import com.tornenor.wuxian.browser.feed.contract.ArticleContract;
import com.tornenor.wuxian.browser.listener.AdapterItemClickListener;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.tornenor.wuxian.browser.model.http.response.bean.CategoryItemBean;
import com.tornenor.wuxian.browser.service.InitService;
import com.tornenor.wuxian.browser.view.adapter.InfoListADAdapter;
import com.tornenor.wuxian.browser.view.fragment.detail.ContentFragment;
import com.xiao.nicevideoplayer.r;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class InfoListPageFragment extends BaseMvpFragment<ArticlePresenter> implements ArticleContract.ArticleView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.e_2, RecyclerArrayAdapter.c_2, AdapterItemClickListener{

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    InfoListADAdapter adapter;

    private CategoryItemBean category;

    /**
     * Page position taken from the arguments. It is part of the cache key, and pageIndex == 2 sets
     * the last flag of every presenter request.
     */
    private int pageIndex;

    View moreView;
    TextView retryText;

    LinearLayout moreLayout;
    private long lastLoadTime;
    private long lastRefreshTime;

    private ArticleCache articleCache;

    private boolean firstLoad = true;
    /**
     * Set once a load has started or delivered data, so a REFRESH_DATA_TAG event starts at most
     * one initial load. onRefreshFailed with code 2 clears it so another load can start.
     */
    private boolean loaded = false;

    /**
     * Event bus tag on which a posted CategoryItemBean reaches onCategoryChange.
     */
    public static final String REFRESH_DATA_TAG = "InfoListPageFragment.REFRSH_DATA_TAG";
    private static final String adDemoTag = "InfoListPage.AD_DEMO";

    /**
     * The category travels as JSON and is parsed back in createPresenter together with the page
     * index.
     */
    public static InfoListPageFragment newInstance(int page, String cateJson){
        Bundle args = new Bundle();
        args.putString("cateJson", cateJson);
        args.putInt("page", page);
        InfoListPageFragment fragment = new InfoListPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_page;
    }

    @Override
    public void showMessage(String message) {
        // The message text is ignored; only recyclerView.d() is called.
        recyclerView.d();
    }

    @Override
    protected void initView(LayoutInflater layoutInflater){
        super.initView(layoutInflater);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        lastLoadTime = 0;
        lastRefreshTime = 0;
        articleCache = new ArticleCache(context);
        setupViews();
    }

    /**
     * Handles a first load or a refresh. With a non-empty list and adapter.d() above 0, the
     * articles go in at position 0, then recyclerView.a(0) is called and ads are filled after the
     * new block. With adapter.d() at 0, the articles are simply added and ads are filled from 0.
     */
    @Override
    public void onDataLoaded(List<ArticleBean> articlelist) {
        loaded = true;
        // Example: 15 fresh articles above an existing list are inserted at position 0 and fillAds
        // is passed 15 and 1, while 15 articles into an empty adapter lead to fillAds being passed
        // 0 and 0.
        if(articlelist.size() > 0){
            if(adapter.d()>0){
                adapter.a(articlelist, 0);
                recyclerView.a(0);
                LogUtil.log("AdDebug","onLoadIndex 3:"+adapter.d());
                AdManager.getInstance(context).fillAds(adapter, articlelist.size(), 1, pageIndex);
            }
            else {
                adapter.a(articlelist);
                LogUtil.log("AdDebug","onLoadIndex 2:"+adapter.d());
                AdManager.getInstance(context).fillAds(adapter, 0, 0, pageIndex);
            }
        }
        else{
            // An empty result still goes through adapter.a(list, 0) and recyclerView.a(0), and no
            // ads are filled.
            adapter.a(articlelist, 0);
            recyclerView.a(0);
        }

        // Cache only the article items, skipping the inserted ads
        List<ArticleBean> onlyArticles = new ArrayList<>();
        for (int i = 0; i < adapter.d(); i++) {
            if(adapter.getItem(i) instanceof ArticleBean)
                onlyArticles.add((ArticleBean) adapter.getItem(i));
        }
        // Nothing is written when the adapter holds no article, so a page cached earlier under
        // this key survives an empty result.
        if(onlyArticles.size() > 0) {
            // Querying first chooses between insert and update, which keeps one row per category
            // name and page index.
            if(articleCache.query(this.category.getName(),String.valueOf(pageIndex)) == null)
                articleCache.insert(this.category.getName(), new Gson().toJson(onlyArticles),String.valueOf(pageIndex));
            else
                articleCache.update(this.category.getName(), new Gson().toJson(onlyArticles),String.valueOf(pageIndex));
        }
        onlyArticles.clear();
        checkFirstLoad();
    }

    public CategoryItemBean getCategory(){
        return category;
    }

    private void checkFirstLoad() {
    }

    /**
     * Builds the adapter, the list decorations and the footer. The footer has a retry text wired
     * to this fragment's onClick and a loading layout, and appendArticles and onLoadFailed switch
     * between the two. moreView is handed to adapter.a together with this fragment.
     */
    private void setupViews(){
        adapter = new InfoListADAdapter(context,this);
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setErrorView(R.layout.view_error);
        moreView = LayoutInflater.from(context).inflate(R.layout.view_more,null);
        retryText = ButterKnife.findById(moreView,R.id.tv_retry);
        moreLayout = ButterKnife.findById(moreView,R.id.ll_more);
        retryText.setOnClickListener(this);
        adapter.a(moreView,this);
        adapter.h(R.layout.view_nomore);
        adapter.setOnItemClickListener(this);

        // Transparent dividers 1dp high, inset on both sides by the small margin dimension.
        DividerDecoration decoration = new DividerDecoration(android.R.color.transparent,
                DensityUtil.dip2px(getContext(), 1),
                getResources().getDimensionPixelSize(R.dimen.margin_x_small),
                getResources().getDimensionPixelSize(R.dimen.margin_x_small));
        decoration.b(false);
        recyclerView.a(decoration);

        // Recycled rows go to VideoRecycleListener, which acts only on the row whose player is
        // r.b().a().
        recyclerView.getRecyclerView().setRecyclerListener(new VideoRecycleListener(this));
    }

    /**
     * Starts the first load when a non-null bean arrives and nothing has loaded yet. The request
     * uses this fragment's own category, not the posted bean, with offset 0 and 15 items.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = REFRESH_DATA_TAG)
    private void onCategoryChange(CategoryItemBean categoryItemBean) {
        if(categoryItemBean != null) {
            if (!loaded) {
                loaded = true;
                presenter.loadArticles(category.getCategory(),0,15, pageIndex == 2);
            }
        }
    }

    @Subscriber(mode = ThreadMode.MAIN)
    private void parseHomePageEvent(HomePageEvent event) {
        // Type 4 calls recyclerView.a(true) and type 5 calls recyclerView.a(0), each only while
        // this fragment is visible, so pages that are not shown are left alone.
        switch (event.getType()) {
            case 4: {
                if (isVisible()) {
                    recyclerView.a(true);
                }
            }
            break;
            case 5:
                if (isVisible()) {
                    recyclerView.a(0);
                }
                break;
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "MineFragment.PROFILE_TAG")
    private void updateProfileAsync(MineEvent event) {
        // Type 13 on the profile tag requests the next page through loadMore; other types are
        // ignored.
        switch (event.getType()) {
            case 13: {
               loadMore();
            }
            break;
        }
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        recyclerView.setRefreshListener(this);
        // Tapping the error view retries through ErrorRetryListener.
        recyclerView.getErrorView().setOnClickListener(new ErrorRetryListener(this));
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Initial request: offset 0, 15 items.
        presenter.loadArticles(category.getCategory(),0,15,pageIndex == 2);
    }

    @Override
    public void g() {
        loadMore();
    }

    /** The number of articles loaded, the ads among them left out. */
    private int articleCount() {
        // Used as the offset for the next request; counting only articles keeps inserted ads from
        // shifting it. Example: if the positions below adapter.d() hold 15 articles and 2 ads, the
        // offset is 15.
        int count = 0;
        for (int i = 0; i < adapter.d(); i++) {
            if (adapter.getItem(i) instanceof ArticleBean)
                count++;
        }
        return count;
    }

    public void loadMore(){
        // Asks for 15 more articles starting after the ones already loaded.
        presenter.loadMoreArticles(category.getCategory(), articleCount(), 15,pageIndex == 2);
    }

    @Override
    public void appendArticles(List<ArticleBean> articlelist) {
        // adapter.d() is read before the append, so fillAds is passed that value with 0 as the
        // next argument. The footer also switches from the retry text back to the loading layout.
        int adIndex = adapter.d();
        adapter.a(articlelist);
        moreLayout.setVisibility(View.VISIBLE);
        retryText.setVisibility(View.GONE);
        LogUtil.log("AdDebug","onLoadMore:"+adapter.d());
        AdManager.getInstance(context).fillAds(adapter, adIndex, 0,pageIndex);
    }

    @Override
    public void onLoadFailed(int code, String message) {
        // Calls adapter.i() and swaps the footer's loading layout for the retry text; tapping that
        // text reissues loadMoreArticles from onClick.
        adapter.i();
        moreLayout.setVisibility(View.GONE);
        retryText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        // Reloads with the current article count as offset and 15 items; the result arrives in
        // onDataLoaded.
        presenter.loadArticles(category.getCategory(),articleCount(),15,pageIndex == 2);

    }

    @Override
    public void onRefreshFailed(int code, String message) {
        // Both timestamps go back to zero, and recyclerView.d() is called for every failure code.
        lastRefreshTime = 0;
        lastLoadTime = 0;
        recyclerView.d();
        // Rerun initialization and allow the category to load again
        if(code == 2) {
            loaded = false;
            getActivity().startService(new Intent(getActivity(), InitService.class));
        }
    }

    @Override
    protected ArticlePresenter createPresenter() {
        // Also parses the arguments. Every method that builds a request dereferences category, so
        // this must run before any of them.
        Bundle args = getArguments();
        this.category = JsonUtil.fromJson(args.getString("cateJson"), CategoryItemBean.class);
        pageIndex = args.getInt("page");
        return new ArticlePresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Footer retry: asks again for the next page from the current article count, then
            // calls recyclerView.e().
            case R.id.tv_retry: {
                presenter.loadMoreArticles(category.getCategory(),articleCount(),15,pageIndex == 2);
                recyclerView.e();
            }
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void a(int position) {
        if (r.b().a() != null) {
            r.b().f();
        }
        if(adapter.getItem(position) instanceof ArticleBean) {
            ((ArticleBean) adapter.getItem(position)).setReaded(true);
            adapter.notifyItemChanged(position);
        }
        if (adapter.getItem(position) instanceof ArticleBean)
            start(ContentFragment.newInstance(((ArticleBean) adapter.getItem(position))));
    }

    @Override
    public void onClick(View view, int position) {
        if(adapter.getItem(position) instanceof ArticleBean) {
            ((ArticleBean) adapter.getItem(position)).setReaded(true);
            adapter.notifyItemChanged(position);
        }
        if (adapter.getItem(position) instanceof ArticleBean) {
            if (((ArticleBean) adapter.getItem(position)).getTopics().get(0).equals("Video")) {
                view.getId();
            } else
                start(ContentFragment.newInstance(((ArticleBean) adapter.getItem(position))));
        }
    }

}
