/*
 * Exercises the web page screen inside MainActivity: the JavaScript bridge, reloading on login,
 * share and copy commands, back navigation, renamed downloads and the error-retry view. setUp
 * resets preferences, adds a screen for URL to the container and registers this test on the
 * EventBus. The private subscriber methods then record each posted event in events, in arrival
 * order. send wraps a command and its data as the JSON a page passes to nativeCmd, then idles the
 * looper so work the handler posts to the main thread has run.
 */
package com.tornenor.wuxian.browser.view.fragment.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.google.gson.Gson;
import com.tornenor.base.util.Md5Util;
import com.tornenor.wuxian.browser.MainActivity;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.ad.AppPreferences;
import com.tornenor.wuxian.browser.ad.AppPreferencesTest;
import com.tornenor.wuxian.browser.ad.JsNativeHandler;
import com.tornenor.wuxian.browser.event.message.LoginEvent;
import com.tornenor.wuxian.browser.event.message.SessionEvent;
import com.tornenor.wuxian.browser.event.message.ShareEvent;
import com.tornenor.wuxian.browser.event.message.WebPageEvent;
import com.tornenor.wuxian.browser.model.bean.JSNativeBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebPageFragmentTest {

    private static final String URL = "http://m.app.example/page";
    /**
     * JUnit creates a new instance for each test, so every test starts with an empty list.
     */
    private final List<Object> events = new ArrayList<>();
    private AppPreferences prefs;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private WebPageFragment page;

    @Before
    public void setUp() throws Exception {
        prefs = AppPreferencesTest.fresh();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        page = WebPageFragment.newInstance(URL);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container, page).commitNow();
        // Registered after the screen is added, so only events posted during the test body are
        // recorded.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistered before the activity is destroyed, so the bus keeps no subscriber from a
        // finished test.
        EventBus.getDefault().unregister(this);
        controller.pause().stop().destroy();
    }

    @Subscriber(tag = WebPageFragment.webPageEventTag)
    private void onPage(WebPageEvent event) {
        events.add(event.getType() + ":" + event.getData());
    }

    @Subscriber
    private void onSession(SessionEvent event) {
        events.add("session");
    }

    @Subscriber(tag = "MainActivity.SHARE_TAG")
    private void onShare(ShareEvent event) {
        events.add(event.getMedia());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String lastUrl(WebPageFragment fragment) {
        return shadowOf(fragment.web).getLastLoadedUrl();
    }

    private JsNativeHandler bridge() {
        return (JsNativeHandler) shadowOf(page.web).getJavascriptInterface("nativeHandler");
    }

    /** The page sends a command through the bridge, its data as a JSON string. */
    private void send(int cmd, String data) {
        // data stays a JSON string nested inside the outer JSON object.
        bridge().nativeCmd(new Gson().toJson(Map.of("cmd", cmd, "data", data)));
        idle();
    }

    @Test
    public void loadsUrlAndReloadsWithAuthParamsOnLogin() {
        assertEquals(URL, lastUrl(page));
        AppPreferencesTest.logIn(prefs);
        // The login event is posted with the mine screen's tag, and the screen then reloads its
        // URL with auth parameters added.
        EventBus.getDefault().post(new LoginEvent(10), "MineFragment.LOGIN_TAG");
        Uri signed = Uri.parse(lastUrl(page));
        assertEquals("/page", signed.getPath());
        assertEquals("tok", signed.getQueryParameter("k"));
        // The path is unchanged and k is the logged-in token. s has 32 characters, the length of a
        // hex MD5 digest.
        assertTrue(signed.getQueryParameter("s").length() == 32);
    }

    @Test
    public void titleChangePostsEventOnce() {
        shadowOf(page.web).getWebChromeClient().onReceivedTitle(page.web, "News");
        shadowOf(page.web).getWebChromeClient().onReceivedTitle(page.web, "News");
        // The second, identical title posts nothing: only a changed title produces an event of
        // type 3.
        assertEquals(Arrays.asList("3:News"), events);
    }

    @Test
    public void command400OpensPageAndPostsEvents() {
        // Type 0 opens a new web screen on top for the given URL.
        send(400, "{\"type\":0,\"url\":\"http://other.test/x\"}");
        WebPageFragment top = (WebPageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertNotSame(page, top);
        assertEquals("http://other.test/x", lastUrl(top));
        send(400, "{\"type\":1,\"param\":\"p\"}");
        send(400, "{\"type\":2,\"param\":\"3\"}");
        // Across the type 1 and type 2 commands, three events arrive in this order: the page event
        // with param p, a session event, then page event 2:3.
        assertEquals(Arrays.asList("6:p", "session", "2:3"), events);
    }

    @Test
    public void backGoesBackInThePageThenLeavesTheScreen() {
        send(400, "{\"type\":0,\"url\":\"http://other.test/x\"}");
        WebPageFragment top = (WebPageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Two history entries are pushed by hand, so the screen has somewhere to go back to.
        shadowOf(top.web).pushEntryToHistory("http://other.test/x");
        shadowOf(top.web).pushEntryToHistory("http://other.test/y");
        activity.onBackPressed();
        idle();
        // The first back press goes back inside the web view and leaves the screen on top.
        assertEquals(1, shadowOf(top.web).getGoBackInvocations());
        assertSame(top, activity.getSupportFragmentManager().findFragmentById(R.id.container));
        activity.onBackPressed();
        idle();
        // The second press closes the screen and returns to the first page.
        assertSame(page, activity.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    @Test
    public void command104SharesOrCopies() {
        send(104, "{\"platform\":\"weixin\",\"title\":\"T\",\"content\":\"http://app.example/s\"}");
        // The weixin platform posts a ShareEvent on the share tag and also starts a chooser.
        assertEquals(Arrays.asList(SHARE_MEDIA.WEIXIN), events);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the content field.
        assertEquals("http://app.example/s", send.getStringExtra(Intent.EXTRA_TEXT));

        send(104, "{\"platform\":\"copy\",\"content\":\"code42\"}");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy platform puts content on the clipboard and confirms with a toast.
        assertEquals("code42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherSitesPageCannotUseTheBridge() {
        // Once another host is loaded, the bridge must ignore both commands: no events are posted
        // and call loads nothing.
        page.web.loadUrl("http://other.test/x");
        send(400, "{\"type\":1,\"param\":\"p\"}");
        bridge().call("{\"data\":{\"url\":\"http://files.test/a\"},\"callback\":\"done\"}");
        idle();
        assertEquals(Arrays.asList(), events);
        assertEquals("http://other.test/x", lastUrl(page));
    }

    /** Starts a download of the URL and answers the dialog with the name. */
    private void download(String url, String name) {
        // The dialog must propose app.apk, the file name at the end of the URL.
        shadowOf(page.web).getDownloadListener().onDownloadStart(url, "ua", "", "application/octet-stream", 10);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText text = dialog.findViewById(R.id.et_name);
        assertEquals("app.apk", text.getText().toString());
        text.setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void renameDialogDownloadsUnderTypedNameAndCallsBack() {
        String file = "http://files.test/dl/app.apk";
        // call first loads the given URL in the web view.
        bridge().call("{\"data\":{\"url\":\"" + file + "\"},\"callback\":\"done\"}");
        idle();
        assertEquals(file, lastUrl(page));
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

        // A blank name is rejected: no request reaches DownloadManager and an error toast shows.
        download(file, " ");
        assertEquals(0, shadowOf(manager).getRequestCount());
        assertEquals(activity.getString(R.string.content_size_error), ShadowToast.getTextOfLatestToast());

        // Pins SERIAL and clears the fingerprint so the callback id can be rebuilt as md5 of "SN1"
        // in the last assertion.
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "SN1");
        ShadowBuild.setFingerprint("");
        download(file, "mine.apk");
        assertEquals(1, shadowOf(manager).getRequestCount());
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        assertEquals(file, shadowOf(request).getUri().toString());
        // The request keeps the original URL and saves the file under the typed name.
        assertEquals("mine.apk", shadowOf(request).getDestination().getLastPathSegment());
        // The callback named in the call, done, is invoked by loading a javascript: URL whose data
        // carries the id.
        assertTrue(lastUrl(page).startsWith("javascript:done({\"data\":{\"id\":\"" + Md5Util.md5("SN1") + "\""));
    }

    @Test
    public void networkErrorShowsRetryAndRetryReloads() {
        WebViewClient client = shadowOf(page.web).getWebViewClient();
        View retry = page.getLoadingLayout().getRetryView();
        client.onReceivedError(page.web, WebViewClient.ERROR_FILE_NOT_FOUND, "missing", URL);
        // A missing-file error leaves retry hidden.
        assertEquals(View.GONE, retry.getVisibility());
        client.onReceivedError(page.web, WebViewClient.ERROR_HOST_LOOKUP, "no host", URL);
        client.onPageFinished(page.web, URL);
        // A host lookup error followed by a finished load shows retry and hides the web view.
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, page.web.getVisibility());

        // With about:blank loaded first, the assertion below shows that retry reloads the screen's
        // own URL, not the web view's latest one.
        page.web.loadUrl("about:blank");
        retry.performClick();
        assertEquals(URL, lastUrl(page));
        client.onPageFinished(page.web, URL);
        // A finished load with no new error shows the page again and hides retry.
        assertEquals(View.VISIBLE, page.web.getVisibility());
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void bridgeHandsImageTapsAndBadCommandsToListener() {
        List<String> got = new ArrayList<>();
        // A handler built outside any screen, so it is checked on its own.
        JsNativeHandler handler = new JsNativeHandler(new JsNativeHandler.JsBridgeListener() {
            @Override
            public void onNativeCmdFailed(String error) {
                got.add("failed " + error);
            }

            @Override
            public void onNativeCmd(JSNativeBean bean) {
                got.add(bean.getData().getUrl());
            }
        });
        handler.openImage("http://img.test/a.png");
        handler.nativeCmd("not json");
        idle();
        // openImage reaches onNativeCmd with the URL, and unparseable input reaches
        // onNativeCmdFailed with the raw text as the error.
        assertEquals(Arrays.asList("http://img.test/a.png", "failed not json"), got);
    }
}
