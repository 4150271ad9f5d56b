// Stands in for the main backend (main/: article pages, search, the articles of a tag or a category,
// the comments of a channel, view counts, channels, red points, and the reports, which it records),
// the autocomplete and trends service (google/, raw bodies behind the ")]}'," line) and the
// categories service (category/, by country and language), answering from articles.json,
// comments.json, trends.json and main.json.
package com.tornenor.wuxian.browser.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;

class MainBackend {

    private final JsonArray articles = ReplacementServer.read("articles.json").getAsJsonArray("articles");
    private final JsonObject comments = ReplacementServer.read("comments.json").getAsJsonObject("comments");
    private final JsonObject trends = ReplacementServer.read("trends.json").getAsJsonObject("countries");
    private final JsonObject data = ReplacementServer.read("main.json");
    private final Map<String, Integer> views = new HashMap<>();
    final List<String> reports = new CopyOnWriteArrayList<>();

    MockResponse answer(String method, String path, Map<String, String> p) {
        String[] part = path.split("/", 3);
        String arg = part.length > 2 ? part[2] : null;
        switch (method + " " + (part.length > 1 ? part[0] + "/" + part[1] : path)) {
            case "GET main/articles":
                return articles(articles, p);
            case "GET main/search":
                return articles(having(p.get("q"), "Header", "Excerpt"), p);
            case "GET main/tags":
                JsonArray tagged = having("\"" + arg + "\"", "Topics");
                return tagged.size() == 0 ? ReplacementServer.fail(404, "no articles tagged " + arg) : articles(tagged, p);
            case "GET main/categories":
                return articles(having("\"" + arg + "\"", "CategoryClass"), p);
            case "GET main/channels":
                if (arg == null) {
                    return ReplacementServer.ok(data.get("channels"));
                }
                return ReplacementServer.ok(ReplacementServer.page(comments.has(arg) ? comments.getAsJsonArray(arg)
                        : new JsonArray(), ReplacementServer.number(p, "offset", 0), ReplacementServer.number(p, "limit", 10)));
            case "GET main/views":
                // Each request counts one view of the article and answers the count so far.
                JsonObject count = new JsonObject();
                count.addProperty("views", views.merge(p.get("id"), 1, Integer::sum));
                return ReplacementServer.ok(count);
            case "GET main/redpoints":
                // The points of each kind newer than ts (seconds).
                JsonObject points = new JsonObject();
                for (JsonElement e : data.getAsJsonArray("redpoints")) {
                    String kind = e.getAsJsonObject().get("kind").getAsString();
                    if (e.getAsJsonObject().get("time").getAsLong() > Long.parseLong(p.get("ts"))) {
                        points.addProperty(kind, points.has(kind) ? points.get(kind).getAsInt() + 1 : 1);
                    }
                }
                return ReplacementServer.ok(points);
            case "POST main/report":
                reports.add(arg + " " + new TreeMap<>(p));
                return ReplacementServer.ok(new JsonObject());
            case "GET google/autocomplete":
            case "GET google/trends":
                return google(part[1].equals("trends") ? "trendingSearches" : "topics", p.get("q"));
            case "GET category/categories":
                // An unknown country-language has no categories.
                JsonObject categories = data.getAsJsonObject("categories");
                String locale = p.get("country") + "-" + p.get("language");
                return ReplacementServer.ok(categories.has(locale) ? categories.get(locale) : new JsonArray());
            default:
                return null;
        }
    }

    /** The articles whose fields (strings, or arrays of strings) hold the text, ignoring case. */
    private JsonArray having(String text, String... fields) {
        JsonArray found = new JsonArray();
        for (JsonElement article : articles) {
            for (String field : fields) {
                if (article.getAsJsonObject().get(field).toString().toLowerCase(Locale.ROOT)
                        .contains(text.toLowerCase(Locale.ROOT))) {
                    found.add(article);
                    break;
                }
            }
        }
        return found;
    }

    /** A page of articles with whether more follow. */
    private static MockResponse articles(JsonArray items, Map<String, String> p) {
        int offset = ReplacementServer.number(p, "offset", 0);
        JsonArray page = ReplacementServer.page(items, offset, ReplacementServer.number(p, "limit", 10));
        JsonObject result = new JsonObject();
        result.addProperty("more", offset + page.size() < items.size());
        result.add("data", page);
        return ReplacementServer.ok(result);
    }

    /** The trending searches of every country (those holding the keyword, if one is given). */
    private MockResponse google(String listName, String keyword) {
        JsonArray list = new JsonArray();
        for (String country : trends.keySet()) {
            for (JsonElement title : trends.getAsJsonArray(country)) {
                if (keyword == null || title.getAsString().contains(keyword.toLowerCase(Locale.ROOT))) {
                    JsonObject item = new JsonObject();
                    item.add("title", title);
                    list.add(item);
                }
            }
        }
        JsonObject inner = new JsonObject();
        inner.add(listName, list);
        JsonObject body = new JsonObject();
        body.add("default", inner);
        return ReplacementServer.json(")]}',\n" + body);
    }
}
