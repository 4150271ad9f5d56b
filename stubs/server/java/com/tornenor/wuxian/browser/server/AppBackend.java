// Stands in for the app's own backend (paths under app/): every answer is the response wrapper with
// data taken from the request or from the state kept here (account, balance, feedback, phone codes,
// used request keys, suggestions; an article's comments by its URL), starting from app.json,
// articles.json, comments.json and weather.json.
package com.tornenor.wuxian.browser.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tornenor.base.util.JniUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

class AppBackend {

    /**
     * Picks the quoted file name out of a multipart part header: the text between filename=" and
     * the closing quote that ends the line with CRLF. user/avatar takes the first match in the
     * body.
     */
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]+)\"\r\n");

    private final JsonObject state = ReplacementServer.read("app.json");
    /**
     * Not final because user/create swaps in a new object. After that, state still holds the
     * object read from app.json, and every later user answer uses the new one.
     */
    private JsonObject user = state.getAsJsonObject("user");
    private final JsonArray suggestions = state.getAsJsonArray("suggestions");
    private final JsonArray articles = ReplacementServer.read("articles.json").getAsJsonArray("articles");
    private final JsonObject comments = ReplacementServer.read("comments.json").getAsJsonObject("comments");
    private final JsonArray places = ReplacementServer.read("weather.json").getAsJsonArray("places");
    /**
     * videos and allComments are filled once by the constructor from the loaded files, before any
     * request is answered.
     */
    private final JsonArray videos = new JsonArray();
    private final JsonArray allComments = new JsonArray();
    private BigDecimal balance = BigDecimal.ZERO;
    private final List<String> feedback = new ArrayList<>();
    /**
     * Phone codes by mobile number; each is removed from the map on its first check.
     */
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> usedKeys = new HashSet<>();
    private final Random random = new Random();
    /**
     * Incremented before use, so the first added suggestion gets id "101", the next "102".
     */
    private int suggestionIds = 100;

    AppBackend() {
        for (JsonElement article : articles) {
            // Keeps the articles whose CategoryClass is exactly "Video"; every article must carry
            // that field, since get would give null and getAsString would then throw.
            if ("Video".equals(article.getAsJsonObject().get("CategoryClass").getAsString())) {
                videos.add(article);
            }
        }
        // Flattens the per-article comment lists into one array, so GET comments without an id
        // pages across all of them.
        for (String item : comments.keySet()) {
            allComments.addAll(comments.getAsJsonArray(item));
        }
    }

    MockResponse answer(String method, String path, Map<String, String> p, String body, HttpUrl url) {
        String[] part = path.split("/");
        // Dispatches on the method and the first path segment, e.g. "POST amount" for POST
        // amount/withdraw. Cases read further segments from part where they need them, and null
        // comes back when no case matches.
        switch (method + " " + part[0]) {
            case "POST account":
                // matches needs the whole value to fit, so only alipay or weixin passes; the name
                // is then stored under e.g. alipay_name.
                if (!p.get("account").matches("alipay|weixin")) {
                    return ReplacementServer.fail(404, "no account " + p.get("account"));
                }
                user.addProperty(p.get("account") + "_name", p.get("name"));
                return ReplacementServer.ok(user);
            case "GET amount":
                return ReplacementServer.ok(balance.toPlainString());
            case "POST amount":
                BigDecimal amount = new BigDecimal(p.get("amount"));
                // Only a second segment of withdraw subtracts; any other adds. With balance 5,
                // withdrawing 8 fails with code 2 and leaves 5, while withdrawing 3 leaves 2.
                // BigDecimal keeps the scale, so 5 plus "1.50" reads back as 6.50.
                if (part[1].equals("withdraw")) {
                    if (amount.compareTo(balance) > 0) {
                        return ReplacementServer.fail(2, "balance too low");
                    }
                    amount = amount.negate();
                }
                balance = balance.add(amount);
                return ReplacementServer.ok(balance.toPlainString());
            case "GET articles":
                return page(articles, p, "offset");
            case "GET items":
                // A second segment is an ArticleId looked up with find; without it the list is
                // paged from the index parameter rather than offset.
                return part.length > 1 ? find(articles, part[1]) : page(articles, p, "index");
            case "GET videos":
                return part.length > 1 ? find(videos, part[1]) : page(videos, p, "offset");
            case "GET comments":
                return part.length > 1
                        ? ReplacementServer.ok(comments.has(part[1]) ? comments.get(part[1]) : new JsonArray())
                        : page(allComments, p, "index");
            case "POST feedback":
                feedback.add(p.get("content"));
                return ReplacementServer.ok(feedback.size());
            case "GET user":
                return ReplacementServer.ok(user);
            case "POST user":
                return user(path, p, body, url);
            case "GET signed":
            case "POST signed":
                // The a parameter must equal the JniUtil key, and s must equal the JniUtil sign of
                // t. Either mismatch gives 401 before the method is looked at.
                if (!JniUtil.getInstance().getKeyFromJNI().equals(p.get("a"))
                        || !JniUtil.getInstance().getSignFromJNI(p.get("t")).equals(p.get("s"))) {
                    return ReplacementServer.fail(401, "bad signature");
                }
                if (method.equals("GET")) {
                    return ReplacementServer.ok(user);
                }
                // Set.add is false for a key already seen, so each rk succeeds once and the same
                // rk sent again gives 409.
                return usedKeys.add(p.get("rk")) ? ReplacementServer.ok(p.get("rk"))
                        : ReplacementServer.fail(409, "request key already used");
            case "GET page":
                for (JsonElement article : articles) {
                    // The copy lets Excerpt be dropped from the answer without removing it from
                    // the stored article, so a later full=true request still gets it.
                    JsonObject page = article.getAsJsonObject().deepCopy();
                    if (page.get("URL").getAsString().equals(p.get("url"))) {
                        // parseBoolean gives false for null and for any text other than true (in
                        // any case), so Excerpt is kept only when full is true.
                        if (!Boolean.parseBoolean(p.get("full"))) {
                            page.remove("Excerpt");
                        }
                        return ReplacementServer.ok(page);
                    }
                }
                return ReplacementServer.fail(404, "no page " + p.get("url"));
            case "GET suggestions":
                // The comments of the article at url, newest first; a non-zero next keeps those older than it.
                JsonArray older = new JsonArray();
                // The url is matched against the article's URL, while comments are keyed by its
                // ArticleId. created_at must be below next, e.g. next 1000 keeps 999 but not 1000.
                for (JsonElement article : articles) {
                    String id = field(article, "ArticleId");
                    if (field(article, "URL").equals(p.get("url")) && comments.has(id)) {
                        for (JsonElement c : comments.getAsJsonArray(id)) {
                            long next = Long.parseLong(p.get("next"));
                            if (next == 0 || c.getAsJsonObject().get("created_at").getAsLong() < next) {
                                older.add(c);
                            }
                        }
                    }
                }
                return page(older, p, "offset");
            case "DELETE suggestions":
                // A second path segment deletes by id, else the url parameter is used. Only the
                // first match is removed, and the return ends the loop right after the removal.
                String key = part.length > 1 ? "id" : "url";
                String value = part.length > 1 ? part[1] : p.get("url");
                for (JsonElement s : suggestions) {
                    if (field(s, key).equals(value)) {
                        suggestions.remove(s);
                        return ReplacementServer.ok(s);
                    }
                }
                return ReplacementServer.fail(404, "no suggestion " + value);
            case "POST suggestions":
                // An existing url has its data replaced in place; otherwise a new entry with the
                // next id is appended.
                for (JsonElement s : suggestions) {
                    if (field(s, "url").equals(p.get("url"))) {
                        s.getAsJsonObject().addProperty("data", p.get("data"));
                        return ReplacementServer.ok(s);
                    }
                }
                JsonObject added = new JsonObject();
                added.addProperty("id", String.valueOf(++suggestionIds));
                added.addProperty("url", p.get("url"));
                added.addProperty("data", p.get("data"));
                suggestions.add(added);
                return ReplacementServer.ok(added);
            case "GET tasks":
                return page(state.getAsJsonArray("tasks"), p, "offset");
            case "GET forecast":
                for (JsonElement place : places) {
                    // The city match ignores case. With seven days, start 2 and no page parameter,
                    // the count passed is 7 minus 2, asking for the days from index 2 on.
                    if (field(place, "city").equalsIgnoreCase(p.get("location"))) {
                        JsonArray days = place.getAsJsonObject().getAsJsonArray("days");
                        int start = ReplacementServer.number(p, "start", 0);
                        return ReplacementServer.ok(ReplacementServer.page(days, start,
                                ReplacementServer.number(p, "page", days.size()) - start));
                    }
                }
                return ReplacementServer.fail(404, "unknown place " + p.get("location"));
            default:
                return null;
        }
    }

    /** The account calls: avatar, profile, open id, phone code and check, create, update, bind. */
    private MockResponse user(String path, Map<String, String> p, String body, HttpUrl url) {
        switch (path) {
            case "user/avatar":
                // The stored avatar is the request URL resolved to /app/avatars/ plus the uploaded
                // file name, e.g. filename="me.png" gives /app/avatars/me.png on the same host and
                // port.
                Matcher file = FILE_NAME.matcher(body);
                if (!file.find()) {
                    return ReplacementServer.fail(400, "no image");
                }
                user.addProperty("avatar", url.resolve("/app/avatars/" + file.group(1)).toString());
                return ReplacementServer.ok(user.get("avatar"));
            case "user/profile":
                // \\d+ needs one or more digits and nothing else, so parseInt below only sees
                // digits.
                if (!p.get("gender").matches("\\d+")) {
                    return ReplacementServer.fail(400, "bad gender " + p.get("gender"));
                }
                user.addProperty("nickname", p.get("nickname"));
                user.addProperty("gender", Integer.parseInt(p.get("gender")));
                user.addProperty("avatar", p.get("avatar"));
                return ReplacementServer.ok(user);
            case "user/openid":
                user.addProperty("openid", p.get("openid"));
                user.addProperty("nickname", p.get("name"));
                return ReplacementServer.ok(user);
            case "user/phone/code":
                // No text message here: the code comes back in the answer.
                String code = String.valueOf(100000 + random.nextInt(900000));
                // nextInt(900000) gives 0 to 899999, so the code is always six digits, 100000 to
                // 999999. A later request for the same mobile overwrites the earlier code.
                codes.put(p.get("mobile"), code);
                return ReplacementServer.ok(code);
            case "user/phone":
                // remove runs whenever verifycode is present, so a wrong guess also discards the
                // stored code and a new one must be asked for. A missing verifycode fails without
                // touching it.
                if (p.get("verifycode") == null || !p.get("verifycode").equals(codes.remove(p.get("mobile")))) {
                    return ReplacementServer.fail(3, "wrong code");
                }
                user.addProperty("mobile", p.get("mobile"));
                return ReplacementServer.ok(user);
            case "user/create":
                // The body replaces the whole user, then a random UUID is added, overwriting any
                // uuid the body carried.
                user = JsonParser.parseString(body).getAsJsonObject();
                user.addProperty("uuid", UUID.randomUUID().toString());
                return ReplacementServer.ok(user);
            case "user/update":
            case "user/bind":
                // The body's top-level fields overwrite or add to the user one by one. Fields the
                // body leaves out stay as they were, and nested objects are replaced whole, not
                // merged.
                for (Map.Entry<String, JsonElement> field : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    user.add(field.getKey(), field.getValue());
                }
                return ReplacementServer.ok(user);
            default:
                return null;
        }
    }

    private static String field(JsonElement item, String name) {
        return item.getAsJsonObject().get(name).getAsString();
    }

    /**
     * The start key differs by caller (offset or index) and limit gives the count; 0 and 10 are
     * what number is passed as its third argument.
     */
    private static MockResponse page(JsonArray items, Map<String, String> p, String from) {
        return ReplacementServer.ok(ReplacementServer.page(items, ReplacementServer.number(p, from, 0),
                ReplacementServer.number(p, "limit", 10)));
    }

    /**
     * Matches on ArticleId only, also for the videos list, and answers 404 when no item has that
     * id.
     */
    private static MockResponse find(JsonArray items, String id) {
        for (JsonElement item : items) {
            if (field(item, "ArticleId").equals(id)) {
                return ReplacementServer.ok(item);
            }
        }
        return ReplacementServer.fail(404, "no item " + id);
    }
}
