/*
 * Tests the AppPreferences singleton on Robolectric storage. Each test starts from fresh(), which
 * clears the singleton by reflection so that getInstance builds a new one. Calling fresh() again
 * within a test therefore acts like an app restart, and it proves a value was stored rather than
 * only held in memory. The tests cover URL signing while logged in, the capped history, built-in
 * lists and their icon URIs, and the storage of lists, options and share links.
 */
package com.tornenor.wuxian.browser.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.util.Base64;

import com.tornenor.base.util.JniUtil;
import com.tornenor.base.util.JsonUtil;
import com.tornenor.base.util.Md5Util;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.constant.BrowserOption;
import com.tornenor.wuxian.browser.model.http.response.bean.CategoryItemBean;
import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;
import com.tornenor.wuxian.browser.model.http.response.bean.WebNavBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    private static final String RES = "android.resource://com.tornenor.wuxian.browser/";
    private AppPreferences prefs;

    /** Drops the singleton, so the next getInstance reads this test's storage. */
    public static AppPreferences fresh() throws Exception {
        // Reaches the private static field named instance by reflection. If that field is renamed,
        // every test here fails with NoSuchFieldException.
        Field instance = AppPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return AppPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Logs in user "7" with token "tok". */
    public static void logIn(AppPreferences prefs) {
        // Both the user and the tokens are needed: the signing tests hash the token together with
        // the uid, so token tok and uid 7 give the suffix tok7.
        prefs.setUser(JsonUtil.fromJson("{\"uid\":\"7\",\"state\":1}", UserBean.class));
        prefs.saveTokens("tok", "refresh");
    }

    @Before
    public void setUp() throws Exception {
        prefs = fresh();
    }

    @Test
    public void appendAuthParamsSignsListedHostsWhileLoggedIn() {
        String other = "https://news.test/a";
        // Before login the URL comes back unchanged.
        assertEquals("http://m.app.example/a", prefs.appendAuthParams("http://m.app.example/a"));
        logIn(prefs);
        Uri signed = Uri.parse(prefs.appendAuthParams("http://m.app.example/a?id=5"));
        assertEquals("5", signed.getQueryParameter("id"));
        // The signature s is the MD5 of the added time t followed by the token and the uid. The k
        // parameter carries the token, and the existing id parameter is kept.
        assertEquals(Md5Util.md5(signed.getQueryParameter("t") + "tok7"), signed.getQueryParameter("s"));
        assertEquals("tok", signed.getQueryParameter("k"));
        // A host outside the signed set is left unchanged, even while logged in.
        assertEquals(other, prefs.appendAuthParams(other));
    }

    @Test
    public void historyKeepsTenNewestAndNothingWhileBrowserNothing() throws Exception {
        // Twelve entries u0 to u11 are added, then u5 again. The repeat moves u5 to the front
        // instead of adding a duplicate, and the cap of ten has already dropped the oldest two, u0
        // and u1.
        for (int i = 0; i < 12; i++) {
            prefs.addHistory(0, "u" + i);
        }
        prefs.addHistory(0, "u5");
        List<String> history = fresh().getHistory(0);
        assertEquals(10, history.size());
        assertEquals("u5", history.get(0));
        assertEquals("u11", history.get(1));
        assertFalse(history.contains("u1"));
        // With BROWSER_NOTHING enabled, addHistory stores nothing, so the list read after a
        // restart equals the earlier one.
        fresh().setBrowserOption(BrowserOption.BROWSER_NOTHING, true);
        fresh().addHistory(0, "x");
        assertEquals(history, fresh().getHistory(0));
    }

    @Test
    public void builtInListsResolveIconsToResources() {
        // Built-in entries return their icons as android.resource URIs of the app's mipmaps. The
        // default search engine is the exception: its icon stays a bare name until an engine is
        // chosen, as the restart test below shows.
        assertEquals(15, prefs.getExtraCategories().size());
        assertEquals("w", prefs.getExtraCategories().get(0).getCategory());
        assertEquals(RES + R.mipmap.nav_software, prefs.getWebNavList().get(0).getIcon());
        assertEquals(RES + R.mipmap.ic_nav_amazon, prefs.getWebRecList().get(10).getIcon());
        assertEquals(RES + R.mipmap.ic_nav_bing_s, prefs.getWebSearchList().get(1).getIcon());
        assertEquals("ic_nav_google", prefs.getCurrentSearchEngine().getIcon());
        assertEquals("我的", prefs.getMineCategories().get(0).getName());
        assertEquals(6, prefs.getAdSetting().getList_interval());
        assertEquals("csj", prefs.getAdSetting().getChannel().get(1).getChannel());
    }

    @Test
    public void setWebNavListStoresOnlyOnChange() throws Exception {
        // Passing the unchanged list returns false, and the 4 built-in entries remain. A different
        // list returns true and replaces them.
        assertFalse(prefs.setWebNavList(prefs.getWebNavList()));
        assertEquals(4, fresh().getWebNavList().size());
        WebNavBean nav = new WebNavBean();
        nav.setIcon("i");
        assertTrue(fresh().setWebNavList(Collections.singletonList(nav)));
        assertEquals("i", fresh().getWebNavList().get(0).getIcon());
    }

    @Test
    public void chosenSearchEngineListsAndCategoriesSurviveARestart() throws Exception {
        // Each setter is checked after a simulated restart. Sublists make the stored sizes differ
        // from the built-in ones; the third of categories 0 to 2 is b.
        prefs.setCurrentSearchEngine(prefs.getWebSearchList().get(1));
        prefs.setWebSearchList(prefs.getWebSearchList().subList(1, 2));
        prefs.setWebRecList(prefs.getWebRecList().subList(0, 2));
        prefs.setCategories(prefs.getExtraCategories().subList(0, 3));
        prefs.setMineCategories(prefs.getExtraCategories().subList(5, 6));
        AppPreferences restarted = fresh();
        assertEquals(RES + R.mipmap.ic_nav_bing_s, restarted.getCurrentSearchEngine().getIcon());
        assertEquals(RES + R.mipmap.ic_nav_bing_s, restarted.getWebSearchList().get(0).getIcon());
        assertEquals(1, restarted.getWebSearchList().size());
        assertEquals(2, restarted.getWebRecList().size());
        assertEquals("b", restarted.getCategories().get(2).getCategory());
        assertEquals("Sports", restarted.getMineCategories().get(0).getName());
        // The list from getCategories can be edited and stored back: removing one of three leaves
        // 2 after a restart.
        List<CategoryItemBean> edited = restarted.getCategories();
        edited.remove(0);
        restarted.setCategories(edited);
        assertEquals(2, fresh().getCategories().size());
    }

    @Test
    public void browserOptionsAreStoredEach() throws Exception {
        // Options are stored one by one: enabling no-pictures leaves full screen off.
        prefs.setBrowserOption(BrowserOption.BROWSER_NO_PICUTURE, true);
        assertTrue(fresh().isBrowserOptionEnabled(BrowserOption.BROWSER_NO_PICUTURE));
        assertFalse(fresh().isBrowserOptionEnabled(BrowserOption.BROWSER_FULL_SCREEN));
    }

    @Test
    public void buildShareUrlIsSignedWithTheKeySetting() {
        // The key is read from a system property here. It is cleared in finally so that other
        // tests do not see it.
        System.setProperty(JniUtil.KEY_SETTING, "key1");
        try {
            logIn(prefs);
            Uri url = Uri.parse(prefs.buildShareUrl("https://news.test/a"));
            String t = url.getQueryParameter("t");
            String l = url.getQueryParameter("l");
            // The path ends with the uid, a carries the key, and l is the page URL in Base64. The
            // s parameter is the MD5 of key, uid, t and l, in that order.
            assertEquals("/share/7", url.getPath());
            assertEquals("key1", url.getQueryParameter("a"));
            assertEquals("https://news.test/a", new String(Base64.decode(l, Base64.DEFAULT)));
            assertEquals(Md5Util.md5("key1" + "7" + t + l), url.getQueryParameter("s"));
        } finally {
            System.clearProperty(JniUtil.KEY_SETTING);
        }
    }
}
