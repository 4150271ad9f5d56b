// Stands in for the outside services the app reads: the news articles service (news/), the trends
// service (trends/) and the weather service (weather/), answering from the data files in
// stubs/server/resources/server.
package com.tornenor.wuxian.browser.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

class OutsideServices {

    private final JsonArray articles = ReplacementServer.read("articles.json").getAsJsonArray("articles");
    private final JsonObject trends = ReplacementServer.read("trends.json").getAsJsonObject("countries");
    private final JsonArray places = ReplacementServer.read("weather.json").getAsJsonArray("places");

    {
        articles.addAll(ReplacementServer.read("news.json").getAsJsonArray("articles"));
    }

    MockResponse answer(String path, Map<String, String> params, HttpUrl url) {
        switch (path) {
            case "news/articles":
                return ReplacementServer.ok(playableHere(ReplacementServer.page(tagged(params.get("tag")),
                        ReplacementServer.number(params, "offset", 0), ReplacementServer.number(params, "limit", 10)), url));
            case "news/video":
                return video(params.get("id"));
            case "trends/dailytrends":
                return trends(params.get("geo"));
            case "weather/forecastrss":
                return weather(params.get("location"));
            default:
                return null;
        }
    }

    /** The articles whose topics hold the tag, or all without a tag. */
    private JsonArray tagged(String tag) {
        JsonArray found = new JsonArray();
        for (JsonElement article : articles) {
            for (JsonElement topic : article.getAsJsonObject().getAsJsonArray("Topics")) {
                if (tag == null || topic.getAsString().equalsIgnoreCase(tag)) {
                    found.add(article);
                    break;
                }
            }
        }
        return found;
    }

    /** Copies of the articles, a video one's DetailUrl pointing at its play information here (news/video). */
    private static JsonArray playableHere(JsonArray page, HttpUrl url) {
        JsonArray copies = new JsonArray();
        for (JsonElement article : page) {
            JsonObject copy = article.getAsJsonObject().deepCopy();
            if ("Video".equals(copy.get("CategoryClass").getAsString())) {
                copy.addProperty("DetailUrl", url.resolve("/news/video?id=" + copy.get("ArticleId").getAsString()).toString());
            }
            copies.add(copy);
        }
        return copies;
    }

    /** The play information of a video article: data.video.source.url; 404 for an id without a video. */
    private MockResponse video(String id) {
        for (JsonElement article : articles) {
            JsonObject fields = article.getAsJsonObject();
            if (fields.get("ArticleId").getAsString().equals(id) && fields.has("Video")) {
                JsonObject source = new JsonObject();
                source.add("url", fields.get("Video"));
                JsonObject video = new JsonObject();
                video.add("source", source);
                JsonObject data = new JsonObject();
                data.add("video", video);
                return ReplacementServer.ok(data);
            }
        }
        return ReplacementServer.fail(404, "no video " + id);
    }

    /** The trending searches of a country, behind the ")]}'," line; 400 for a country it lacks. */
    private MockResponse trends(String geo) {
        if (geo == null || !trends.has(geo)) {
            return new MockResponse().setResponseCode(400).setBody("unknown geo");
        }
        JsonArray searches = new JsonArray();
        for (JsonElement title : trends.getAsJsonArray(geo)) {
            JsonObject search = new JsonObject();
            search.add("title", title);
            searches.add(search);
        }
        JsonObject list = new JsonObject();
        list.add("trendingSearches", searches);
        JsonObject body = new JsonObject();
        body.add("default", list);
        return ReplacementServer.json(")]}',\n" + body);
    }

    /** The current weather of the place of that name; 404 for a place it lacks. */
    private MockResponse weather(String name) {
        JsonObject place = null;
        for (JsonElement element : places) {
            if (element.getAsJsonObject().get("city").getAsString().equalsIgnoreCase(name)) {
                place = element.getAsJsonObject();
            }
        }
        if (place == null) {
            return new MockResponse().setResponseCode(404).setBody("unknown place " + name);
        }
        JsonObject location = new JsonObject();
        location.add("city", place.get("city"));
        JsonObject observation = new JsonObject();
        observation.add("condition", place.getAsJsonArray("days").get(0));
        JsonObject body = new JsonObject();
        body.add("location", location);
        body.add("current_observation", observation);
        return ReplacementServer.json(body.toString());
    }
}
