// Stands in for every server the app calls: its own backend (AppBackend), the news articles,
// trends and weather services (OutsideServices), and the main backend with the autocomplete and
// categories services (MainBackend), each under its own path below one base URL.
package com.tornenor.wuxian.browser.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tornenor.wuxian.browser.net.http.api.ApiClient;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * start() runs a fresh server (fresh state) on a free loopback port and points the setting
 * WUXIAN_API_BASE at it.
 */
public class ReplacementServer extends Dispatcher {

    static final Gson GSON = new Gson();
    private static MockWebServer server;
    private static ReplacementServer current;

    private final AppBackend app = new AppBackend();
    private final OutsideServices outside = new OutsideServices();
    private final MainBackend main = new MainBackend();

    public static synchronized String start() throws IOException {
        stop();
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        server = new MockWebServer();
        server.setDispatcher(current = new ReplacementServer());
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        String base = server.url("/").toString();
        System.setProperty(ApiClient.BASE_SETTING, base);
        return base;
    }

    public static synchronized void stop() throws IOException {
        if (server != null) {
            server.shutdown();
            server = null;
        }
    }

    /** The reports the running server's main backend recorded, oldest first, as "kind {name=value, ...}". */
    public static synchronized List<String> reports() {
        return current.main.reports;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath().substring(1);
        Map<String, String> params = new HashMap<>();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        String body = request.getBody().readUtf8();
        String type = request.getHeader("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
        }
        synchronized (this) {
            MockResponse response = path.startsWith("app/")
                    ? app.answer(request.getMethod(), path.substring(4), params, body, url)
                    : outside.answer(path, params, url);
            if (response == null) {
                response = main.answer(request.getMethod(), path, params);
            }
            return response != null ? response : new MockResponse().setResponseCode(404);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static JsonObject read(String name) {
        return JsonParser.parseReader(new InputStreamReader(
                ReplacementServer.class.getResourceAsStream("/server/" + name), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static JsonArray page(JsonArray items, int offset, int limit) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(offset, 0); i < items.size() && page.size() < limit; i++) {
            page.add(items.get(i));
        }
        return page;
    }

    static int number(Map<String, String> params, String name, int otherwise) {
        String value = params.get(name);
        return value == null ? otherwise : Integer.parseInt(value);
    }

    /** The response wrapper with code 0 and the data. */
    static MockResponse ok(Object data) {
        JsonObject wrapper = new JsonObject();
        wrapper.addProperty("code", 0);
        wrapper.addProperty("msg", "ok");
        wrapper.add("data", GSON.toJsonTree(data));
        return json(wrapper.toString());
    }

    /** The response wrapper with a non-zero code and its message. */
    static MockResponse fail(int code, String msg) {
        JsonObject wrapper = new JsonObject();
        wrapper.addProperty("code", code);
        wrapper.addProperty("msg", msg);
        return json(wrapper.toString());
    }

    static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }
}
