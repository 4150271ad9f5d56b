/*
 * Checks the values that several response beans derive from their JSON fields, plus one Java
 * serialization round trip. Each bean is built from a JSON literal through the bean helper. The
 * announcement test depends on the order of its steps: preferences are reset before the logged-out
 * checks and the login comes after them, so the same bean yields two different URLs.
 */
package com.tornenor.wuxian.browser.model.http.response.bean;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import com.tornenor.base.util.JsonUtil;
import com.tornenor.wuxian.browser.ad.AppPreferences;
import com.tornenor.wuxian.browser.ad.AppPreferencesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BeanLogicTest {

    /**
     * Parses with JsonUtil.fromJson, so bean fields are filled from JSON keys the same way a
     * server response fills them.
     */
    private static <T> T bean(String json, Class<T> type) {
        return JsonUtil.fromJson(json, type);
    }

    @Test
    public void announcementWebUrl() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AnnouncementBean open = bean("{\"url\":\"http://app.example/a?id=5\",\"need_login\":0}", AnnouncementBean.class);
        AnnouncementBean login = bean("{\"url\":\"http://app.example/a\",\"need_login\":1}", AnnouncementBean.class);
        AppPreferences prefs = AppPreferencesTest.fresh();
        assertEquals("http://app.example/a?id=5", open.getWebUrl(context));
        // With need_login 1 and nobody logged in, app and platform parameters are appended. With
        // need_login 0 the URL above came back unchanged, its query included.
        assertEquals("http://app.example/a?app=br&platform=android", login.getWebUrl(context));
        // After login the same bean builds a URL carrying the token as k, so getWebUrl reads login
        // state on each call, not at parse time.
        AppPreferencesTest.logIn(prefs);
        Uri url = Uri.parse(login.getWebUrl(context));
        assertEquals("android", url.getQueryParameter("platform"));
        assertEquals("tok", url.getQueryParameter("k"));
    }

    @Test
    public void videoBeanWithItsVideoSerializes() throws Exception {
        ArticleVideoDataVideoBean video = bean("{\"video_1\":{\"main_url\":\"http://v.test/1.mp4\"}}", ArticleVideoDataVideoBean.class);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The nested video object must survive the round trip as well, so both bean classes need
        // to be serializable.
        new ObjectOutputStream(bytes).writeObject(video);
        Object copy = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("http://v.test/1.mp4", ((ArticleVideoDataVideoBean) copy).getVideo_1().getMain_url());
    }

    @Test
    public void userOrderNameMaskDurationAndGender() {
        UserBean user = bean("{\"nickname\":\"abc\",\"mobile\":\"12345678901\",\"duration\":61,\"gender\":2}", UserBean.class);
        // Nickname and mobile are joined by a bar. The mobile keeps its first three and last four
        // digits with four stars between: 12345678901 gives 123****8901.
        assertEquals("abc|123****8901", user.getOrderName());
        // A duration of 61 reads back as 2, so the getter derives its value instead of returning
        // the stored number.
        assertEquals(2, user.getDuration());
        assertEquals("女", user.getGenderName());
        user.setNickname("");
        user.setMobile("1234");
        // An empty nickname leaves only the mobile, and a four-digit mobile comes back unmasked
        // with no separator.
        assertEquals("1234", user.getOrderName());
        user.setGenderName("男");
        // Setting the name string maps back to code 1, and code 0 then yields the fallback name
        // string.
        assertEquals(1, user.getGender());
        user.setGender(0);
        assertEquals("未知", user.getGenderName());
    }

    @Test
    public void exchangeInfoJoinsValues() {
        // The entries' values are concatenated with no separator: "a" and "b" give "ab".
        assertEquals("ab", bean("{\"info\":[{\"value\":\"a\"},{\"value\":\"b\"}]}", ExchangeBean.class).getInfo());
    }

    @Test
    public void redpointsAddUp() {
        // Every count is summed, the zero included: 2 + 0 + 3 = 5.
        assertEquals(5, bean("{\"reminder\":2,\"announcement\":0,\"message\":3}", RedpointsBean.class).getAllPoints());
    }
}
