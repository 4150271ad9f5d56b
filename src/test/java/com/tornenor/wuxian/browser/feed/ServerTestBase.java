/*
 * Gives each test a newly started replacement server and a way to watch presenters. view() builds
 * a proxy of a view interface that logs every call into a shared list. next() waits for the oldest
 * logged call, checks its name and returns its arguments, so tests consume calls in arrival order.
 * ids() turns the article lists those calls carry into a short string for comparison.
 */
package com.tornenor.wuxian.browser.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleResBean;
import com.tornenor.wuxian.browser.server.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A fresh replacement server per test, and views that record what reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    /**
     * Holds calls in the order they arrived; next() removes them from the front.
     */
    private final List<Object[]> calls = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        ReplacementServer.start();
    }

    @After
    public void stopServer() throws Exception {
        ReplacementServer.stop();
    }

    /** A view of the contract that records each call as {name, args...}. */
    protected <V> V view(Class<V> contract) {
        return contract.cast(Proxy.newProxyInstance(contract.getClassLoader(), new Class<?>[]{contract},
                (proxy, method, args) -> {
                    List<Object> call = new ArrayList<>();
                    call.add(method.getName());
                    // A method with no parameters receives null args, so only its name is
                    // recorded.
                    call.addAll(Arrays.asList(args == null ? new Object[0] : args));
                    calls.add(call.toArray());
                    // Returning null suits the void view methods.
                    return null;
                }));
    }

    /** The ids of a list of articles or of an ArticleResBean's articles, space-separated. */
    @SuppressWarnings("unchecked")
    protected static String ids(Object articles) {
        StringBuilder ids = new StringBuilder();
        // Accepts either a list or an ArticleResBean. For example, articles 1, 2 and 3 give "1 2
        // 3", and an empty list gives an empty string once trim removes the trailing space.
        for (ArticleBean a : articles instanceof ArticleResBean ? ((ArticleResBean) articles).getData()
                : (List<ArticleBean>) articles) {
            ids.append(a.getArticleID()).append(' ');
        }
        return ids.toString().trim();
    }

    /** Runs the main looper until the view got its next call (at most 5 s); checks its name, gives its args. */
    protected Object[] next(String method) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // Idling the looper delivers results that were posted to the main thread. The loop fails
        // with "the view got nothing" if no call arrives within 5 s.
        while (calls.isEmpty()) {
            assertTrue("the view got nothing", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        Object[] call = calls.remove(0);
        // The assertion message shows the whole call, so a wrong name reveals what arrived
        // instead.
        assertEquals(Arrays.toString(call), method, call[0]);
        return Arrays.copyOfRange(call, 1, call.length);
    }
}
