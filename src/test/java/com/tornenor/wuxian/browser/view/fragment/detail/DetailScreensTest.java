/*
 * Drives the article and comment screens inside a running MainActivity against the test server
 * that ServerTestBase provides. Before each test a Host screen is added to the activity's
 * container. The screen under test is opened from Host with start, and the main looper is then
 * pumped so the transaction and any posted work finish. until keeps pumping while asynchronous
 * server replies arrive, and back navigation is checked by looking up which fragment the container
 * holds afterwards.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.tornenor.base.ui.BaseFragment;
import com.tornenor.wuxian.browser.MainActivity;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.ad.JsNativeHandler;
import com.tornenor.wuxian.browser.feed.ServerTestBase;
import com.tornenor.wuxian.browser.feed.SuggestPresenter;
import com.tornenor.wuxian.browser.model.bean.JSNativeBean;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.tornenor.wuxian.browser.server.ReplacementServer;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.r;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/**
 * The article and comments screens, each opened with BaseFragment.start from a screen in MainActivity's
 * container, as the news list opens them.
 */
public class DetailScreensTest extends ServerTestBase {

    /**
     * Built afresh in openHost and torn down in close, so no fragment outlives the activity it was
     * added to.
     */
    private ActivityController<MainActivity> controller;
    private Host host;

    /** A screen of the container that opens the others. */
    public static class Host extends BaseFragment {
        @Override
        protected int getLayoutId() {
            return R.layout.view_nomore;
        }
    }

    /** The article screen with its presenter within reach and the image it was told of kept. */
    public static class Content extends ContentFragment {
        /**
         * Set only by onNativeCmd below, so it stays null until the bridge forwards an image
         * command.
         */
        String image;

        SuggestPresenter presenter() {
            return presenter;
        }

        @Override
        public void onNativeCmd(JSNativeBean bean) {
            // Replaces the screen's own handling, so the test can read the forwarded URL without
            // anything being opened.
            image = bean.getData().getUrl();
        }
    }

    @Before
    public void openHost() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        host = new Host();
        // commitNow makes Host the container's fragment synchronously, before any test calls start
        // on it.
        controller.get().getSupportFragmentManager().beginTransaction().add(R.id.container, host).commitNow();
    }

    @After
    public void close() {
        // Pause, stop and destroy run in lifecycle order, so the screens' teardown callbacks run
        // between tests.
        controller.pause().stop().destroy();
    }

    private static ArticleBean article(String url) {
        ArticleBean article = new ArticleBean();
        article.setArticleID("1");
        article.setUrl(url);
        // The detail URL already has a query, so the screen appends its theme parameter with an
        // ampersand, as the first test asserts.
        article.setDetailUrl("https://news.example/d?id=1");
        return article;
    }

    private <F extends Fragment> F start(F screen) {
        // start commits its transaction asynchronously. The looper must be idled before the
        // screen's views exist, because callers read webView or adapters right after it returns.
        host.start(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private Content content(ArticleBean article) {
        Content content = new Content();
        // Reuses the argument bundle that newInstance builds, so the subclass starts with exactly
        // the bean the real factory stores.
        content.setArguments(ContentFragment.newInstance(article).getArguments());
        return start(content);
    }

    /** Runs the main looper until the condition holds (at most 5 s). */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // Wall-clock deadline: past 5000 ms the assertion fails the test instead of spinning
        // forever on a reply that never comes. The 5 ms sleep lets server threads deliver between
        // looper passes.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    private Fragment top() {
        // Idles first, so a pop queued by onBackPressed is applied before the container is
        // queried.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void articleLoadsItsUrlOrItsDetailPageWithTheBridge() {
        ContentFragment page = start(ContentFragment.newInstance(article("https://news.example/a/1")));
        assertEquals("https://news.example/a/1", shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(shadowOf(page.webView).getJavascriptInterface("nativeHandler") instanceof JsNativeHandler);
        // With an empty url the screen falls back to the detail URL with theme=template2 appended.
        ContentFragment detail = start(ContentFragment.newInstance(article("")));
        assertEquals("https://news.example/d?id=1&theme=template2", shadowOf(detail.webView).getLastLoadedUrl());
    }

    @Test
    public void openImageReachesTheScreen() {
        Content page = content(article("https://news.example/a/1"));
        ((JsNativeHandler) shadowOf(page.webView).getJavascriptInterface("nativeHandler")).openImage("https://news.example/p.png");
        // The handler passes the command on to the main thread, so the looper must run before
        // image is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://news.example/p.png", page.image);
    }

    @Test
    public void backClosesTheArticleReleasingTheCurrentPlayer() {
        ContentFragment page = start(ContentFragment.newInstance(article("https://news.example/a/1")));
        controller.get().onBackPressed();
        // The first back press pops the article while no player has been started.
        assertSame(host, top());
        start(ContentFragment.newInstance(article("https://news.example/a/2")));
        NiceVideoPlayer player = new NiceVideoPlayer(controller.get());
        // Starts a player on the second article before pressing back, after which the assertion
        // expects r.b().a() to return null.
        player.a("https://news.example/v.mp4", null);
        controller.get().onBackPressed();
        assertNull(r.b().a());
        assertSame(host, top());
        // The first article screen, popped earlier, must still be detached.
        assertFalse(page.isAdded());
    }

    @Test
    public void commentPostedByThePresenterReachesTheCommentList() throws Exception {
        Content page = content(article("https://news.example/a/1"));
        // The presenter's update must come back through the screen into its comment adapter, which
        // the next line waits for.
        page.presenter().updateItem("https://news.example/a/1", "Well said.");
        until(() -> page.commentAdapter.d() == 1);
        assertEquals("Well said.", page.commentAdapter.getItem(0).getContent());
    }

    @Test
    public void topicCommentsAndTheNextPageOnScrollingToTheEnd() throws Exception {
        CommentFragment comments = start(CommentFragment.newInstance("topic"));
        // The server's first page for this topic fills ten rows, and the empty-state layout stays
        // hidden.
        until(() -> comments.adapter.d() == 10);
        assertEquals(View.GONE, comments.ll_cotent_count_0.getVisibility());
        // Scrolling to the end triggers the next page, whose one comment carries uuid t11.
        comments.recyclerView.getRecyclerView().scrollToPosition(10);
        until(() -> comments.adapter.d() == 11);
        assertEquals("t11", comments.adapter.getItem(10).getUuid());
    }

    @Test
    public void topicWithoutCommentsShowsTheTipAndReturns() throws Exception {
        CommentFragment comments = start(CommentFragment.newInstance("none"));
        until(() -> comments.ll_cotent_count_0.getVisibility() == View.VISIBLE);
        assertEquals("No comments yet", comments.tv_tip_content.getText().toString());
        // The return link on the empty tip pops the comment screen, leaving Host on top.
        comments.tv_return_collect.performClick();
        assertSame(host, top());
    }

    @Test
    public void serverFailureShowsTheErrorViewAndATapRetries() throws Exception {
        // With the server stopped before the screen opens, the first request fails. The server is
        // restarted before the tap, so the retry gets topic "1"'s two comments.
        ReplacementServer.stop();
        CommentFragment comments = start(CommentFragment.newInstance("1"));
        View error = comments.recyclerView.getErrorView();
        until(() -> error.getVisibility() == View.VISIBLE);
        ReplacementServer.start();
        error.performClick();
        until(() -> comments.adapter.d() == 2);
        assertEquals(View.GONE, error.getVisibility());
    }
}
