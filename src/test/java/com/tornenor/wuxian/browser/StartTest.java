/*
 * Starts the launcher Activity under Robolectric against the replacement server and checks the
 * first page of its news list. The test waits for the list adapter to fill, then prints each row
 * as its index and either an article header or an ad label. It then checks the first header, the
 * number of articles, and that at least one ad was mixed in.
 */
package com.tornenor.wuxian.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.tornenor.wuxian.browser.server.ReplacementServer;
import com.tornenor.wuxian.browser.view.adapter.InfoListADAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the replacement server runs and the launcher Activity opens the news list of the first
 * built-in category. Run alone, it is the README's start command and prints the list: the headers of
 * the first page, with the ads placed among them.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsFirstPageWithAds() throws Exception {
        // The server starts before the Activity is built, so anything the Activity loads during
        // setup() can reach it; the finally block stops it even when an assertion fails.
        ReplacementServer.start();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            InfoListADAdapter list = (InfoListADAdapter) ((EasyRecyclerView) activity.findViewById(R.id.recyclerView))
                    .getRecyclerView().getAdapter();
            // Polls for at most 5 s: idling the main looper runs callbacks posted to it, and the 5
            // ms sleep leaves time for background work. The loop ends early once list.d() is
            // nonzero; if it stays zero, the assertions below fail.
            for (long end = System.currentTimeMillis() + 5000; list.d() == 0 && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            StringBuilder screen = new StringBuilder();
            int ads = 0;
            for (int i = 0; i < list.d(); i++) {
                Object item = list.getItem(i);
                // Every row that is not an ArticleBean counts as an ad. The label separates the
                // two ad types the code checks for and uses a third name for any other object.
                if (item instanceof ArticleBean) {
                    screen.append(i).append("  ").append(((ArticleBean) item).getHeader()).append('\n');
                } else {
                    ads++;
                    screen.append(i).append("  [ad] ").append(item instanceof NativeExpressADView ? "GDT "
                            + ((NativeExpressADView) item).getContentDescription() : item instanceof TTFeedAd
                            ? "CSJ " + ((TTFeedAd) item).getTitle() : "Baidu").append('\n');
                }
            }
            System.out.println(screen);
            assertEquals("Leaders meet for climate talks in Oslo", ((ArticleBean) list.getItem(0)).getHeader());
            // Subtracting the ads makes the check independent of where ads are placed: for
            // example, 18 rows with 3 ads leave 15 articles.
            assertEquals(15, list.d() - ads);
            assertTrue(ads > 0);
        } finally {
            ReplacementServer.stop();
        }
    }
}
