/*
 * Drives the main-API presenters against the replacement server and reads back what each one
 * passes to its recording view. The stats and search presenters are attached in an instance
 * initializer, so JUnit's new instance per test gives each test fresh presenters and an empty call
 * log; other presenters are built inside their own tests. Each request is followed by next(),
 * which waits for the view's call and checks its name, so calls are consumed in the order they
 * were made. Stopping the server partway through a test turns the next request into a failure.
 */
package com.tornenor.wuxian.browser.feed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tornenor.wuxian.browser.ad.AppPreferences;
import com.tornenor.wuxian.browser.feed.contract.article.ArticleFeedView;
import com.tornenor.wuxian.browser.feed.contract.channel.ChannelView;
import com.tornenor.wuxian.browser.feed.contract.search.SearchView;
import com.tornenor.wuxian.browser.feed.contract.stats.StatsView;
import com.tornenor.wuxian.browser.feed.contract.tag.TagView;
import com.tornenor.wuxian.browser.model.http.response.AssociateBean;
import com.tornenor.wuxian.browser.model.http.response.HotWordsBean;
import com.tornenor.wuxian.browser.model.http.response.bean.*;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.server.ReplacementServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The main-API presenters (feed, channel, search, stats, tag) against the replacement server.
 */
@SuppressWarnings("unchecked")
public class MainApiPresentersTest extends ServerTestBase {

    private final StatsPresenter stats = new StatsPresenter();
    private final SearchPresenter search = new SearchPresenter();

    {
        // The superclass's call list is already initialized when this block runs, so these proxies
        // can record into it.
        stats.attachView(view(StatsView.class));
        search.attachView(view(SearchView.class));
    }

    @Test
    public void feedOffsetGrowsByTheItemsReceived() throws Exception {
        ArticleFeedPresenter feed = new ArticleFeedPresenter();
        feed.attachView(view(ArticleFeedView.class));
        // The first page holds 10 items, and loadMore continues at offset 10, which returns the
        // last two. A second refresh resets the offset, so ids 1 to 10 come back again.
        feed.refresh();
        assertEquals("1 2 3 4 5 6 7 8 9 10", ids(next("onArticlesLoaded")[0]));
        feed.loadMore();
        assertEquals("11 12", ids(next("onMoreArticlesLoaded")[0]));
        feed.refresh();
        assertEquals("1 2 3 4 5 6 7 8 9 10", ids(next("onArticlesLoaded")[0]));
        // With the server gone, loadMore reports a failure instead of delivering items.
        ReplacementServer.stop();
        feed.loadMore();
        next("onLoadMoreFailed");
    }

    @Test
    public void viewsAreCountedByUrlAndEchoTheNewsId() throws Exception {
        ArticleFeedPresenter feed = new ArticleFeedPresenter();
        feed.attachView(view(ArticleFeedView.class));
        // The first argument is echoed back, and the count rises from 1 to 2 across two calls that
        // share the second argument.
        feed.loadViews(5, 3);
        assertArrayEquals(new Object[]{5, 1}, next("onViewsLoaded"));
        feed.loadViews(6, 3);
        assertArrayEquals(new Object[]{6, 2}, next("onViewsLoaded"));
    }

    @Test
    public void channelCommentsPageFromTheItemsReceived() throws Exception {
        ChannelPresenter channel = new ChannelPresenter();
        channel.attachView(view(ChannelView.class));
        // The first load returns 2 comments. Loading more finds none, so offset ends at 2, the
        // number of comments received so far.
        channel.loadChannelArticles("1");
        assertEquals(2, ((List<CommentBean>) next("showComments")[0]).size());
        channel.loadMoreChannelArticles("1");
        assertTrue(((List<CommentBean>) next("appendComments")[0]).isEmpty());
        assertEquals(2, channel.offset);
    }

    @Test
    public void searchMoreContinuesAndSearchStartsOver() throws Exception {
        // The search matches ids 2 and 10. searchMore finds nothing past them, and a new search
        // starts again from the first result.
        search.search("city", "en-US");
        assertEquals("2 10", ids(next("onArticlesLoaded")[0]));
        search.searchMore("city", "en-US");
        assertEquals("", ids(next("onMoreArticlesLoaded")[0]));
        search.search("city", "en-US");
        assertEquals("2 10", ids(next("onArticlesLoaded")[0]));
    }

    @Test
    public void suggestionsHoldTheKeyword() throws Exception {
        // Both suggestions contain the keyword even though it was typed in upper case.
        search.loadSuggestions("RA");
        assertEquals(Arrays.asList("marathon record", "rain warning"),
                ((AssociateBean) next("onSuggestionsLoaded")[0]).getWords());
    }

    @Test
    public void hotWordsAreTheTrendingSearches() throws Exception {
        // Empty and zero arguments still return all 12 words, led by cup final.
        search.loadHotWords("", 0, 0);
        List<HotWordsBean> words = (List<HotWordsBean>) next("onHotWordsLoaded")[0];
        assertEquals(12, words.size());
        assertEquals("cup final", words.get(0).getWord());
    }

    @Test
    public void categoriesFallBackOnceToUsEnglish() throws Exception {
        // German has its own categories. French has none, so the presenter falls back to US
        // English. With no server, the failure reaches the view as ApiError.NETWORK.
        stats.loadCategories("de", "de");
        assertEquals("Nachrichten", ((CategoryBean) next("onCategoriesLoaded")[0]).getNews().getDefaultX().get(0).getName());
        stats.loadCategories("fr", "fr");
        CategoryItemBean first = ((CategoryBean) next("onCategoriesLoaded")[0]).getNews().getDefaultX().get(0);
        assertEquals("News", first.getName());
        assertEquals("news", first.getCategory());
        ReplacementServer.stop();
        stats.loadCategories("de", "de");
        assertEquals(ApiError.NETWORK, next("onCategoriesFailed")[0]);
    }

    @Test
    public void categoryArticlesAndChannels() throws Exception {
        // loadFeed and loadChannels each answer with one view call, which next() reads in order.
        stats.loadFeed("video", 1, 5);
        assertEquals("7 10", ids(next("onFeedLoaded")[0]));
        stats.loadChannels();
        assertEquals("sports", ((List<CategoryItemBean>) next("onChannelsLoaded")[0]).get(1).getCategory());
    }

    @Test
    public void redpointsKeepTheirTimeInSecondsAndSendItNextTime() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The stored time is in seconds, so both bounds are taken in seconds, before and after the
        // call.
        long before = System.currentTimeMillis() / 1000;
        stats.loadRedpoints(context);
        assertEquals(6, ((RedpointsBean) next("onRedpointsLoaded")[0]).getAllPoints());
        long stored = AppPreferences.getInstance(context).getRedpointTime();
        assertTrue(stored >= before && stored <= System.currentTimeMillis() / 1000);
        // The second call sends the stored time, so no points are newer and the count drops from 6
        // to 0.
        stats.loadRedpoints(context);
        assertEquals(0, ((RedpointsBean) next("onRedpointsLoaded")[0]).getAllPoints());
    }

    @Test
    public void reportsReachTheServer() throws Exception {
        stats.reportExpose("{\"id\":\"e1\",\"ts\":1714600000,\"sign\":\"s1\"}", true, "cmcc");
        stats.reportCategory("sports");
        // Reports get no view callback, so the test polls the server's record of reports for up to
        // 5 s instead of calling next().
        long end = System.currentTimeMillis() + 5000;
        while (ReplacementServer.reports().size() < 2) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
        // The expose JSON fields and the two extra arguments arrive together as one parameter map.
        assertTrue(ReplacementServer.reports().contains("expose {id=e1, sign=s1, sim=true, simdata=cmcc, ts=1714600000}"));
        assertTrue(ReplacementServer.reports().contains("category {category=sports}"));
    }

    @Test
    public void tagArticlesOrNullOnFailure() throws Exception {
        TagPresenter tag = new TagPresenter();
        tag.attachView(view(TagView.class));
        tag.loadTagArticles("Tech", 1);
        assertEquals("6 7", ids(next("tagLoaded")[0]));
        // A tag with no articles makes tagLoaded receive null rather than an empty list.
        tag.loadTagArticles("Cooking", 0);
        assertNull(next("tagLoaded")[0]);
    }
}
