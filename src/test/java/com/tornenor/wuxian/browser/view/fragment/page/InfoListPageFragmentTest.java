/*
 * Runs the launcher's news list end to end against the replacement server. Before each test the ad
 * manager singleton and the preferences are reset and the server is started. open then writes any
 * ad setting, initialises the app, builds MainActivity and waits for either the first page or the
 * error view. Rows are read back by position through id, which names every non-article row "ad",
 * and holder scrolls a row into view so it gets bound. The expected positions follow from the
 * server's fixed articles, fifteen per first page, and from the ad interval.
 */
package com.tornenor.wuxian.browser.view.fragment.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.tornenor.base.util.JsonUtil;
import com.tornenor.wuxian.browser.App;
import com.tornenor.wuxian.browser.MainActivity;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.ad.AdManager;
import com.tornenor.wuxian.browser.ad.AppPreferencesTest;
import com.tornenor.wuxian.browser.db.ArticleCache;
import com.tornenor.wuxian.browser.model.http.response.bean.AdSettingBean;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.tornenor.wuxian.browser.server.ReplacementServer;
import com.tornenor.wuxian.browser.service.InitService;
import com.tornenor.wuxian.browser.util.AdListenerManager;
import com.tornenor.wuxian.browser.view.adapter.holder.VideoHolder;
import com.xiao.nicevideoplayer.r;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

/**
 * The news list the launcher opens (World, page 1), against the replacement server, whose World
 * articles are 101..124 (107 a video).
 */
@RunWith(RobolectricTestRunner.class)
public class InfoListPageFragmentTest {

    private String base;
    private MainActivity activity;
    private InfoListPageFragment page;

    @Before
    public void setUp() throws Exception {
        // AdManager keeps a static instance. Clearing it by reflection makes the next App.init
        // build a new manager from the ad setting this test writes, not from the previous test's.
        Field ads = AdManager.class.getDeclaredField("instance");
        ads.setAccessible(true);
        ads.set(null, null);
        AppPreferencesTest.fresh();
        // The server runs for the whole test, and tearDown stops it even when a test stopped and
        // restarted it.
        base = ReplacementServer.start();
    }

    @After
    public void tearDown() throws Exception {
        ReplacementServer.stop();
    }

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField searches only the runtime class itself, so the named field must be
        // declared there, not inherited.
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Sleeps 5 ms between looper passes so background replies can land, and fails with "timed
        // out" once 5 s have passed.
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the app (the ads started with the ad setting given as JSON, if any) and waits for the first page. */
    private void open(String adSetting) throws Exception {
        if (adSetting != null) {
            // fresh() resets preferences, and the setting has to be stored before App.init, which
            // starts the ads from it.
            AppPreferencesTest.fresh().setAdSetting(JsonUtil.fromJson(adSetting, AdSettingBean.class));
        }
        App.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        page = (InfoListPageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Either outcome ends the wait, so a test that opens with the server stopped returns as
        // soon as the error view shows.
        waitFor(() -> page.adapter.d() > 0 || page.recyclerView.getErrorView().isShown());
    }

    private String id(int position) {
        Object item = page.adapter.getItem(position);
        // Any row that is not an ArticleBean counts as an ad, whichever network supplied it.
        return item instanceof ArticleBean ? ((ArticleBean) item).getArticleID() : "ad";
    }

    private RecyclerView.ViewHolder holder(int position) {
        RecyclerView list = page.recyclerView.getRecyclerView();
        // A position that has not been laid out has no view holder. Scrolling there and idling
        // makes the list create and bind the row before the lookup.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void shownPageIsWrittenToTheCacheAndReadBack() throws Exception {
        open(null);
        List<ArticleBean> cached = JsonUtil.fromJson(new ArticleCache(activity).query("World", "1"),
                new TypeToken<List<ArticleBean>>() {}.getType());
        // The first page, stored under World page 1, holds fifteen articles, 101 through 115.
        assertEquals(15, cached.size());
        assertEquals("115", cached.get(14).getArticleID());
    }

    /** Interval 8: the next page goes on at article 116 and its ads keep the spacing from the first page's ad at 8. */
    @Test
    public void loadMoreContinuesAtTheNextArticleAndKeepsTheAdSpacing() throws Exception {
        open("{\"list\":1,\"list_interval\":\"8\",\"channel\":[{\"channel\":\"gdt\",\"list\":1,\"list_weight\":1,\"list_code_list\":[\"G\"]}]}");
        // Binding the last row starts load-more. The first page is 16 rows (15 articles and the ad
        // at 8), so more than 16 rows means the second page arrived.
        holder(page.adapter.getItemCount() - 1);
        waitFor(() -> page.adapter.d() > 16);
        String ads = "";
        int next = 101;
        for (int i = 0; i < page.adapter.d(); i++) {
            if (id(i).equals("ad")) {
                ads += i + " ";
            } else {
                // Articles must run in server order, with none dropped or repeated across the page
                // boundary.
                assertEquals(String.valueOf(next++), id(i));
            }
        }
        assertEquals(125, next);
        // With interval 8 the ads sit at 8, 16 and 24, the last two in the second page. The 24
        // articles 101..124 leave next at 125.
        assertEquals("8 16 24 ", ads);
    }

    @Test
    public void failedLoadMoreShowsRetryAndATapLoadsTheNextPage() throws Exception {
        open(null);
        ReplacementServer.stop();
        holder(page.adapter.getItemCount() - 1);
        // With the server stopped, load-more fails: the retry text shows and the loading layout is
        // hidden.
        waitFor(() -> page.retryText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.moreLayout.getVisibility());
        base = ReplacementServer.start();
        page.retryText.performClick();
        waitFor(() -> page.adapter.d() > 17);
        // The first page took 17 rows, its 15 articles and two others, so the retried page starts
        // at index 17 with article 116.
        assertEquals("116", id(17));
        assertEquals(View.VISIBLE, page.moreLayout.getVisibility());
    }

    @Test
    public void pullToRefreshPutsTheNextArticlesOnTop() throws Exception {
        open(null);
        // Reads the layout's private listener and calls onRefresh on it, the same call a pull
        // gesture ends in.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) page.recyclerView.getChildAt(0);
        ((SwipeRefreshLayout.OnRefreshListener) field(swipe, "mListener")).onRefresh();
        waitFor(() -> page.adapter.d() > 17);
        // New articles go above the old ones: 116 at the top, an ad at 2, and the previous first
        // article 101 pushed down to 10.
        assertEquals("116", id(0));
        assertEquals("ad", id(2));
        assertEquals("101", id(10));
    }

    @Test
    public void errorShowsErrorViewAndRetryLoadsAgain() throws Exception {
        ReplacementServer.stop();
        open(null);
        // open has already returned on the error view, because no page could load.
        assertTrue(page.recyclerView.getErrorView().isShown());
        base = ReplacementServer.start();
        page.recyclerView.getErrorView().performClick();
        waitFor(() -> page.adapter.d() > 0);
        assertFalse(page.recyclerView.getErrorView().isShown());
        assertEquals("101", id(0));
    }

    @Test
    public void code2RerunsStartAndLoadsTheCategoryAgain() throws Exception {
        ReplacementServer.stop();
        open(null);
        base = ReplacementServer.start();
        // Code 2 is passed in directly. The next line takes the service intent the activity
        // started and runs InitService by hand, and the list is then expected to load.
        page.onRefreshFailed(2, "no session");
        Robolectric.buildService(InitService.class, shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> page.adapter.d() > 0);
        assertEquals("101", id(0));
    }

    /** Interval 3: an ad at every third position of the page (3..18); GDT weighs 2, CSJ 1: 4 of the 6 ads are GDT. */
    @Test
    public void adsEveryIntervalRotatingByWeight() throws Exception {
        String channel = "{\"channel\":\"%s\",\"list\":1,\"list_weight\":%d,\"list_code_list\":[\"%s\"]}";
        open("{\"list\":1,\"list_interval\":\"3\",\"channel\":[" + String.format(channel, "gdt", 2, "G")
                + "," + String.format(channel, "csj", 1, "C") + "]}");
        int gdt = 0;
        for (int i = 0; i < page.adapter.d(); i++) {
            Object item = page.adapter.getItem(i);
            // Exactly positions 3, 6, 9, 12, 15 and 18 hold ads, six in all. Position 0 never
            // does, and positions 19 and 20 are the page's last articles.
            assertEquals(i > 0 && i % 3 == 0 && i <= 18, !(item instanceof ArticleBean));
            gdt += item instanceof NativeExpressADView ? 1 : 0;
        }
        // Weights 2 and 1 split the six ads 4 to 2. GDT ads appear as NativeExpressADView rows.
        assertEquals(4, gdt);
    }

    @Test
    public void tapOpensTheArticle() throws Exception {
        open(null);
        ArticleBean article = (ArticleBean) page.adapter.getItem(1);
        // Clicking the bound row opens the article screen.
        holder(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("ContentFragment", top.getClass().getSimpleName());
        // assertSame checks that the arguments carry the list's own bean instance, and that
        // instance is now marked read.
        assertSame(article, top.getArguments().getSerializable("bean"));
        assertTrue(article.isReaded());
    }

    @Test
    public void videoRowGetsItsPlayAddressFromTheServer() throws Exception {
        open(null);
        // Position 7 holds article 107, the video, because the default setting's first ad sits at
        // 6.
        VideoHolder video = (VideoHolder) holder(7);
        assertEquals("World Wire", ((TextView) video.itemView.findViewById(R.id.tv_media_name)).getText());
        // Waits until r.b().a() returns this row's player. The player's private url must then
        // start with the server's address for 107 plus a t parameter.
        waitFor(() -> r.b().a() == video.nice_video_player);
        assertTrue(((String) field(video.nice_video_player, "url")).startsWith("https://video.example/v/107.mp4?t="));
    }

    /** CSJ ads only, every second item: each image mode gets its own holder, whose download listener drives its buttons. */
    @Test
    public void eachCsjImageModeShowsInItsHolder() throws Exception {
        // Interval 2 gives enough CSJ ad rows for the assertion's four image modes, 2 to 5, each
        // in its own holder class.
        open("{\"list\":1,\"list_interval\":\"2\",\"channel\":[{\"channel\":\"csj\",\"list\":1,\"list_weight\":1,\"list_code_list\":[\"C\"]}]}");
        Set<String> shown = new TreeSet<>();
        for (int i = 0; i < page.adapter.d(); i++) {
            if (page.adapter.getItem(i) instanceof TTFeedAd) {
                RecyclerView.ViewHolder ad = holder(i);
                // Collects mode and holder pairs. The TreeSet sorts and dedupes them, so the
                // expected string has a fixed order.
                shown.add(((TTFeedAd) page.adapter.getItem(i)).getImageMode() + " " + ad.getClass().getSimpleName());
                // The listener map is keyed by view holder, and onIdle must put the start-download
                // text on the stop button.
                AdListenerManager.getInstance(activity).getDownloadListenerMap().get(ad).onIdle();
                assertEquals("开始下载", ((TextView) ad.itemView.findViewById(R.id.btn_listitem_stop)).getText());
            }
        }
        assertEquals("[2 AdCSJSmallPicHolder, 3 AdCSJLargePicHolder, 4 AdCSJGroupPicHolder, 5 AdCSJVideoHolder]", shown.toString());
    }

    @Test
    public void adDownloadShowsPercentUntilTheHolderShowsAnotherAd() throws Exception {
        open(null);
        // With the default setting the ads sit at 6 and 12. The test uses 6 if it is a CSJ ad,
        // otherwise 12.
        int at = page.adapter.getItem(6) instanceof TTFeedAd ? 6 : 12;
        RecyclerView.ViewHolder ad = holder(at);
        TextView creative = ad.itemView.findViewById(R.id.btn_listitem_creative);
        TextView stop = ad.itemView.findViewById(R.id.btn_listitem_stop);
        TTAppDownloadListener listener = AdListenerManager.getInstance(activity).getDownloadListenerMap().get(ad);
        // 512 of 2048 bytes gives 512 × 100 / 2048 = 25 percent.
        listener.onDownloadActive(2048, 512, "app.apk", "App");
        assertEquals("下载中 percent: 25", creative.getText());
        assertEquals("下载中", stop.getText());

        // Rebinding the holder registers a new listener in the map in place of the old one.
        page.adapter.onBindViewHolder((BaseViewHolder) ad, at);
        assertNotSame(listener, AdListenerManager.getInstance(activity).getDownloadListenerMap().get(ad));
        // The replaced listener must no longer touch the views, so the text stays at 25 percent.
        listener.onDownloadFinished(2048, "app.apk", "App");
        assertEquals("下载中 percent: 25", creative.getText());
    }
}
