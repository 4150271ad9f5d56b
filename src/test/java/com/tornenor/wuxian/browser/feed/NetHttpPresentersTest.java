/*
 * Runs each net.http presenter against the replacement server and checks what its recording view
 * receives. Most tests use one presenter; a few use a second presenter to read back what the first
 * saved. The server keeps state within a test, so balances, feedback counts, request keys and sent
 * codes carry from one call to the next, and each test starts with a fresh server. The last three
 * tests cover errors: an HTTP error status, no server at all, and a body that cannot be parsed.
 * Each reaches the view as an error call instead of data.
 */
package com.tornenor.wuxian.browser.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.tornenor.wuxian.browser.feed.contract.*;
import com.tornenor.wuxian.browser.model.http.response.HotWordsBean;
import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.*;
import com.tornenor.wuxian.browser.net.http.api.ApiClient;
import com.tornenor.wuxian.browser.presenter.contract.ContentContract;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Each net.http presenter against the replacement server: its data or its error reaches the view.
 */
@SuppressWarnings("unchecked")
public class NetHttpPresentersTest extends ServerTestBase {

    @Test
    public void accountNameIsSavedAndReadBack() throws Exception {
        AccountPresenter account = new AccountPresenter();
        account.attachView(view(AccountContract.View.class));
        // The name is saved through one presenter and read back through another, which shows the
        // server stored it rather than only echoing it.
        account.updateAccountName("alipay", "Ann Lee");
        assertEquals("Ann Lee", ((UserBean) next("showAccount")[0]).getAlipay_name());
        UserInfoPresenter info = new UserInfoPresenter();
        info.attachView(view(UserInfoContract.View.class));
        info.loadUserInfo();
        assertEquals("Ann Lee", ((UserBean) next("showUserInfo")[0]).getAlipay_name());
    }

    @Test
    public void amountsMoveTheBalanceAndTooMuchIsRefused() throws Exception {
        AmountPresenter amount = new AmountPresenter();
        amount.attachView(view(AmountContract.View.class));
        // The balance works out as 10.50 submitted minus 4 withdrawn, leaving 6.50 with two
        // decimals. Withdrawing 7 would go below zero, so the view gets showError with code 2 and
        // a message instead.
        amount.submitAmount("10.50");
        assertEquals("10.50", next("showSubmitted")[0]);
        amount.withdrawAmount("4");
        assertEquals("6.50", next("showWithdrawn")[0]);
        amount.loadBalance();
        assertEquals("6.50", next("showBalance")[0]);
        amount.withdrawAmount("7");
        Object[] error = next("showError");
        assertEquals(2, error[0]);
        assertEquals("balance too low", error[1]);
    }

    @Test
    public void articleListPagesByOffset() throws Exception {
        ArticleListPresenter list = new ArticleListPresenter();
        list.attachView(view(ArticleListContract.View.class));
        // The second argument tells whether the page is appended: false after refresh, true after
        // loadMore, which continues at offset 10 and gets ids 11 and 12.
        list.refresh();
        Object[] first = next("showArticleList");
        assertEquals("1 2 3 4 5 6 7 8 9 10", ids(first[0]));
        assertEquals(false, first[1]);
        list.loadMore();
        Object[] more = next("showArticleList");
        assertEquals("11 12", ids(more[0]));
        assertEquals(true, more[1]);
    }

    @Test
    public void newsListGetsTaggedArticlesAndMoreFromItsCount() throws Exception {
        ArticlePresenter news = new ArticlePresenter();
        news.attachView(view(ArticleContract.View.class));
        // as the news list calls it: (category, offset, limit, shuffle)
        news.loadArticles("sports", 0, 15, false);
        // Only sports articles come back here. The follow-up call with offset 3 and limit 2
        // returns ids 4 and 5, the fourth and fifth of the whole list.
        assertEquals("2 4 8 12", ids(next("showArticles")[0]));
        news.loadMoreArticles("sports", 3, 2, true);
        assertEquals("4 5", ids(next("showMoreArticles")[0]));
    }

    @Test
    public void avatarAndProfileAreSaved() throws Exception {
        AvatarUploadPresenter profile = new AvatarUploadPresenter();
        profile.attachView(view(AvatarUploadContract.View.class));
        // A three-byte temp file is enough. The returned URL ends with the file's own name under
        // /app/avatars/, and it is passed on to updateProfile, which echoes the name and URL back.
        File image = File.createTempFile("avatar", ".png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        profile.uploadAvatar(image);
        String url = (String) next("showAvatar")[0];
        assertTrue(url, url.endsWith("/app/avatars/" + image.getName()));
        profile.updateProfile("Ann", "2", url);
        Object[] saved = next("showProfile");
        assertEquals("Ann", saved[0]);
        assertEquals(url, saved[2]);
    }

    @Test
    public void commentsAroundAnIndexAndOfAnItem() throws Exception {
        CommentListPresenter comments = new CommentListPresenter();
        comments.attachView(view(CommentListContract.View.class));
        // loadPrevious(2) gives a page that starts at c3, with the flag true. loadComments echoes
        // its second argument, 2, next to the response.
        comments.loadPrevious(2);
        Object[] page = next("showCommentList");
        assertEquals("c3", ((List<CommentBean>) page[0]).get(0).getUuid());
        assertEquals(true, page[1]);
        comments.loadComments("1", 2);
        Object[] item = next("showComments");
        assertEquals(2, ((MainResponse<List<CommentBean>>) item[0]).getData().size());
        assertEquals(2, item[1]);
    }

    @Test
    public void feedbackIsKept() throws Exception {
        FeedbackPresenter feedback = new FeedbackPresenter();
        feedback.attachView(view(FeedbackContract.View.class));
        // The server counts each submission, so the second one reports 2.
        feedback.submitFeedback("too many ads");
        assertEquals(1, next("showFeedbackSent")[0]);
        feedback.submitFeedback("dark theme please");
        assertEquals(2, next("showFeedbackSent")[0]);
    }

    @Test
    public void hotWordsOfTheCountry() throws Exception {
        HotWordsPresenter hotWords = new HotWordsPresenter();
        hotWords.attachView(view(HotWordsContract.View.class));
        // Hot words are kept per country code, and NO has three.
        hotWords.loadHotWords("NO", 0, 10);
        List<HotWordsBean> words = (List<HotWordsBean>) next("showHotWords")[0];
        assertEquals(3, words.size());
        assertEquals("fjord ferry", words.get(0).getWord());
    }

    @Test
    public void itemByIdWithItsCode() throws Exception {
        ItemPresenter item = new ItemPresenter();
        item.attachView(view(ItemContract.View.class));
        // A missing id still reaches showItem, carrying code 404 in the response instead of
        // triggering an error call.
        item.loadItem(3);
        assertEquals("New phone chips use less power",
                ((MainResponse<ArticleBean>) next("showItem")[0]).getData().getHeader());
        item.loadItem(99);
        assertEquals(404, ((MainResponse<ArticleBean>) next("showItem")[0]).getCode());
    }

    @Test
    public void listFromAnIndex() throws Exception {
        ListPresenter list = new ListPresenter();
        list.attachView(view(ListContract.View.class));
        // The items after index 8 are ids 9 to 12, and the flag is false.
        list.loadNext(8);
        Object[] page = next("showList");
        assertEquals("9 10 11 12", ids(page[0]));
        assertEquals(false, page[1]);
    }

    @Test
    public void openIdIsBound() throws Exception {
        OpenIdPresenter openId = new OpenIdPresenter();
        openId.attachView(view(OpenIdContract.View.class));
        openId.bindOpenId("oid-7", "Ann");
        UserBean user = (UserBean) next("showOpenIdBound")[0];
        assertEquals("oid-7", user.getOpenid());
        assertEquals("Ann", user.getNickname());
    }

    @Test
    public void phoneIsVerifiedWithTheCodeSent() throws Exception {
        PhonePresenter phone = new PhonePresenter();
        phone.attachView(view(PhoneContract.View.class));
        // The code the server sent is passed back into verifyPhone, so these two calls must run in
        // this order.
        phone.sendCode("13800000000");
        String code = (String) next("showCodeSent")[0];
        phone.verifyPhone("13800000000", code);
        assertEquals("13800000000", ((UserBean) next("showPhoneVerified")[0]).getMobile());
    }

    @Test
    public void signedCallsAndRequestKeysUsedOnce() throws Exception {
        SignedRequestPresenter signed = new SignedRequestPresenter();
        signed.attachView(view(SignedRequestContract.View.class));
        signed.loadSignedData();
        assertEquals("1001", ((UserBean) next("showSignedData")[0]).getUid());
        // A request key is accepted only once, so sending rk-1 again gets error 409.
        signed.submitSignedRequest("rk-1");
        assertEquals("rk-1", next("showSignedRequest")[0]);
        signed.submitSignedRequest("rk-1");
        assertEquals(409, next("showError")[0]);
        signed.requestWithFlag(false, "https://news.example/a/1");
        // requestWithFlag with false returns the article's header and an empty description.
        ArticleBean page = (ArticleBean) next("showFlagResult")[0];
        assertEquals("Harbour bridge reopens after repairs", page.getHeader());
        assertEquals("", page.getDesc());
    }

    @Test
    public void articleCommentsPagesAndChangesReachTheContentView() throws Exception {
        SuggestPresenter suggest = new SuggestPresenter();
        suggest.attachView(view(ContentContract.ContentView.class));
        suggest.loadSuggestions("https://news.example/a/1");
        assertEquals(2, ((List<CommentBean>) next("onCommentsLoaded")[0]).size());
        // The second argument is a time in milliseconds, and the page it yields starts at c2.
        suggest.fetchPage("https://news.example/a/1", 1714600000000L);
        assertEquals("c2", ((List<CommentBean>) next("onCommentsLoaded")[0]).get(0).getUuid());
        suggest.updateItem("https://news.example/sport", "Sports");
        Object[] updated = next("onCommentPosted");
        assertEquals("Sports", ((MainResponse<SuggestBean>) updated[0]).getData().getData());
        assertEquals("Sports", updated[1]);
        suggest.deleteItem("1");
        assertEquals("https://news.example/", ((MainResponse<SuggestBean>) next("onCollectResponse")[0]).getData().getUrl());
        // The URL that deleteItem returned is already gone, so removeItem on it gets code 404.
        suggest.removeItem("https://news.example/");
        assertEquals(404, ((MainResponse<SuggestBean>) next("onFollowResponse")[0]).getCode());
    }

    @Test
    public void taskListSendsOffsetAndLimit() throws Exception {
        TaskListPresenter tasks = new TaskListPresenter();
        tasks.attachView(view(TaskListContract.View.class));
        // A first page of 4 tasks moves offset to 4, the number of tasks received.
        tasks.refresh();
        Object[] page = next("showTasks");
        assertEquals("Read three articles", ((List<TaskBean>) page[0]).get(0).getTitle());
        assertEquals(4, ((List<TaskBean>) page[0]).size());
        assertEquals(false, page[1]);
        assertEquals(4, tasks.offset);
    }

    @Test
    public void userIsCreated() throws Exception {
        UserInfoPresenter info = new UserInfoPresenter();
        info.attachView(view(UserInfoContract.View.class));
        UserBean user = new UserBean();
        user.setNickname("Neo");
        // The saved user comes back with a uuid assigned by the server, which is not u-1.
        info.saveUserInfo(user, 0);
        UserBean saved = (UserBean) next("showUserSaved")[0];
        assertEquals("Neo", saved.getNickname());
        assertNotEquals("u-1", saved.getUuid());
    }

    @Test
    public void videosAndOneVideo() throws Exception {
        VideoListPresenter videos = new VideoListPresenter();
        videos.attachView(view(VideoListContract.View.class));
        videos.refresh();
        assertEquals("4 7 10", ids(next("showVideos")[0]));
        // loadItem echoes its first argument and returns the video whose id is the second.
        videos.loadItem(5, 7);
        Object[] item = next("showVideoItem");
        assertEquals("7", ((MainResponse<ArticleBean>) item[0]).getData().getArticleID());
        assertEquals(5, item[1]);
    }

    @Test
    public void weatherOfThePlaceAndItsForecast() throws Exception {
        WeatherPresenter weather = new WeatherPresenter();
        weather.attachView(view(WeatherContract.View.class));
        weather.loadWeather("Shanghai");
        // Each known city returns its own location. An unknown one ends in showWeatherError, with
        // 404 in its text.
        assertEquals("Shanghai", ((YahooWeatherBean) next("showWeather")[0]).getLocation().getCity());
        weather.loadWeather("London");
        assertEquals("London", ((YahooWeatherBean) next("showWeather")[0]).getLocation().getCity());
        weather.loadWeather("Atlantis");
        assertTrue(((String) next("showWeatherError")[0]).contains("404"));
        weather.loadForecast("Beijing", 1, 3);
        // The forecast for Beijing with arguments 1 and 3 returns two days, starting with Windy.
        List<YahooWeatherCondition> days = (List<YahooWeatherCondition>) next("showForecast")[0];
        assertEquals("Windy", days.get(0).getText());
        assertEquals(2, days.size());
    }

    // The errors the network layer turns into one ApiError.

    @Test
    public void httpErrorReachesTheView() throws Exception {
        HotWordsPresenter hotWords = new HotWordsPresenter();
        hotWords.attachView(view(HotWordsContract.View.class));
        // The server refuses ZZ with HTTP 400, and that status ends up in the error text.
        hotWords.loadHotWords("ZZ", 0, 10);
        assertTrue(((String) next("showHotWordsError")[0]).contains("400"));
    }

    @Test
    public void noServerReachesTheView() throws Exception {
        // Stopping the server first makes the request fail to connect, which becomes code -1 with
        // the message Network unavailable.
        stopServer();
        FeedbackPresenter feedback = new FeedbackPresenter();
        feedback.attachView(view(FeedbackContract.View.class));
        feedback.submitFeedback("hello?");
        Object[] error = next("showError");
        assertEquals(-1, error[0]);
        assertEquals("Network unavailable", error[1]);
    }

    @Test
    public void malformedTrendsBodyReachesTheView() throws Exception {
        // A MockWebServer answers with a body that is not valid JSON, and ApiClient.BASE_SETTING
        // points the presenter at it. The parse failure reaches the view as an error naming
        // JsonSyntaxException.
        MockWebServer broken = new MockWebServer();
        broken.enqueue(new MockResponse().setBody(")]}',\n{\"default\": [not json"));
        broken.start();
        System.setProperty(ApiClient.BASE_SETTING, broken.url("/").toString());
        HotWordsPresenter hotWords = new HotWordsPresenter();
        hotWords.attachView(view(HotWordsContract.View.class));
        hotWords.loadHotWords("US", 0, 10);
        assertTrue(((String) next("showHotWordsError")[0]).contains("JsonSyntaxException"));
        broken.shutdown();
    }
}
