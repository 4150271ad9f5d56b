/*
 * Shows the comment list for one topic, whose id arrives through the argument bundle written by
 * newInstance. Every load path (first load, pull-to-refresh, tapping the error view) calls
 * presenter.loadComments with the same topicId, and the presenter answers through showComments or
 * onError. Paging goes through g(), which asks for the next page; results come back through
 * appendComments or onLoadMoreError. A footer view with a retry text and a "more" layout is
 * inflated by hand, and an empty-state panel is shown whenever a full load returns no items.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.tornenor.base.ui.BaseMvpBackFragment;
import com.tornenor.base.util.DensityUtil;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.listener.AdapterItemClickListener;
import com.tornenor.wuxian.browser.model.http.response.bean.CommentBean;
import com.tornenor.wuxian.browser.feed.ChannelPresenter;
import com.tornenor.wuxian.browser.presenter.contract.ChannelContract;
import com.tornenor.wuxian.browser.view.adapter.CommentsAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class CommentFragment extends BaseMvpBackFragment<ChannelPresenter> implements ChannelContract.ChannelView, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.e_2, RecyclerArrayAdapter.c_2 {
    /**
     * Read from the "topicID" argument in getLayoutId and passed to every presenter request; it
     * stays null when the fragment has no arguments.
     */
    private String topicId;
    CommentsAdapter adapter;
    TextView retryText;
    LinearLayout moreLayout;
    View footerView;

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_more)
    TextView tv_toolbar_more;
    @BindView(R.id.tv_toolbar)
    TextView tv_toolbar;
    @BindView(R.id.tv_return_collect)
    TextView tv_return_collect;
    @BindView(R.id.ll_cotent_count_0)
    LinearLayout ll_cotent_count_0;
    @BindView(R.id.tv_tip_content)
    TextView tv_tip_content;
    private boolean isLoading = false;
    private AdapterItemClickListener itemClickListener = new AdapterItemClickListener() {
        @Override
        public void onClick(View view, int position) {
        }
    };

    /**
     * 带参数实例化当前对象
     */
    public static CommentFragment newInstance(String topicId) {

        Bundle args = new Bundle();
        // The key "topicID" must match the one getLayoutId reads back, or topicId stays null.
        args.putString("topicID", topicId);
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        //是否带有参数
        Bundle bundle = getArguments();
        // Without a bundle, topicId keeps its default null and later requests are sent with that
        // null.
        if (bundle != null) {
            topicId = bundle.getString("topicID");//获取传过来的params
        }
        return R.layout.fragment_recycler_view;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        recyclerView.setRefreshListener(this);
        // Tapping the error view repeats the full first-page load, the same request loadData and
        // onRefresh make.
        recyclerView.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadComments(topicId);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The first load runs here, after the base class has finished its own loading step.
        presenter.loadComments(topicId);
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        EventBus.getDefault().register(this);
        initToolbar(toolbar);

        // The toolbar title, the back text and the empty-state message are set from resources at
        // run time, because the shared recycler layout is also used by other screens.
        tv_toolbar.setText(getResources().getString(R.string.topic_comment));
        tv_return_collect.setText(getResources().getString(R.string.return_comment));
        tv_tip_content.setText(getResources().getString(R.string.error_comment_count_0));

        adapter = new CommentsAdapter(context);
        recyclerView.setAdapterWithProgress(adapter);
        // 指定列表的显示方式
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setErrorView(R.layout.view_error);

        // Inflated with a null parent, so the footer's root layout params are not resolved against
        // any container at this point.
        footerView = LayoutInflater.from(context).inflate(R.layout.view_more, null);
        retryText = ButterKnife.findById(footerView, R.id.tv_retry);
        moreLayout = ButterKnife.findById(footerView, R.id.ll_more);
        adapter.a(footerView, this);
        adapter.h(R.layout.view_nomore);
        adapter.setOnItemClickListener(this);
        // The divider is transparent, its height comes from DensityUtil.dp2px with 1.0F, and it is
        // inset by margin_x_small on both sides, so rows are separated by a gap rather than a
        // drawn line.
        DividerDecoration itemDecoration = new DividerDecoration(android.R.color.transparent, DensityUtil.dp2px(getContext(), 1.0F), getResources().getDimensionPixelSize(R.dimen.margin_x_small), getResources().getDimensionPixelSize(R.dimen.margin_x_small));
        itemDecoration.b(false);
        recyclerView.a(itemDecoration);

        adapter.setmOnItemClickListener(itemClickListener);
    }

    /**
     * onClick方法    针对未处理的点击事件
     */
    @OnClick({R.id.tv_return_collect})
    public void initOnClickListener(View v) {
        // Only tv_return_collect is handled; clicks from any other id fall through the switch and
        // do nothing.
        switch (v.getId()) {
            case R.id.tv_return_collect:
                pop();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 刷新:重新获取
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from the first page with the same call as the initial load, so
        // showComments replaces the list instead of adding to it.
        presenter.loadComments(topicId);
    }

    @Override
    protected ChannelPresenter createPresenter() {
        return new ChannelPresenter();
    }

    @Override
    public void showComments(List<CommentBean> comments) {
        // The items are copied into a fresh list before they reach the adapter, so the list passed
        // in by the presenter is not handed to it.
        List<CommentBean> list = new ArrayList<>();
        for (CommentBean item : comments) {
            list.add(item);
        }
        // An empty result shows the ll_cotent_count_0 panel, whose text initViews sets to
        // error_comment_count_0; any result with items hides it again.
        if (list.size() <= 0) {
            ll_cotent_count_0.setVisibility(View.VISIBLE);
        } else {
            ll_cotent_count_0.setVisibility(View.GONE);
        }
        adapter.a();
        adapter.a(list);
    }

    @Override
    public void onError(String msg) {
        recyclerView.d();
    }

    /**
     * 加载更多数据
     */
    @Override
    public void g() {
        // Requests the next page for the same topicId; the presenter replies through
        // appendComments on success or onLoadMoreError on failure.
        presenter.loadMoreComments(topicId);
    }

    /**
     * onLoadMoreError    加载更多报错误
     */
    @Override
    public void onLoadMoreError(String msg) {
        adapter.i();
    }

    /**
     * onLoadMore  加载更多刷新数据
     */
    @Override
    public void appendComments(List<CommentBean> comments) {
        // The page is copied in the same way as in showComments before it is added.
        ArrayList<CommentBean> commentBeen = new ArrayList<>();
        for (CommentBean item : comments) {
            commentBeen.add(item);
        }
        adapter.a(commentBeen);
        // After a successful page the footer shows moreLayout again and hides retryText.
        moreLayout.setVisibility(View.VISIBLE);
        retryText.setVisibility(View.GONE);
        // A page shorter than ChannelPresenter.getPageSize() triggers the extra call with an empty
        // array. For example, 7 items when the page size is 20 trigger it, while a full page of 20
        // does not.
        if (comments.size() < ChannelPresenter.getPageSize()) {
            adapter.a(new CommentBean[0]);
        }
    }

    @Override
    public void onCommentPosted(String result) {

    }

    @Override
    public void a(int position) {

    }
}
