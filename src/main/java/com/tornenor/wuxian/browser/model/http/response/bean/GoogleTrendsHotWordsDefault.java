/*
 * Maps the JSON array trendingSearches to searches, a list of GoogleTrendsHotWordsSearchItem. The
 * list is null when the key is missing, so callers must check it before iterating.
 */
package com.tornenor.wuxian.browser.model.http.response.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoogleTrendsHotWordsDefault {
    @SerializedName("trendingSearches")
    private List<GoogleTrendsHotWordsSearchItem> searches;

    public List<GoogleTrendsHotWordsSearchItem> getSearches() {
        return searches;
    }

    public void setSearches(List<GoogleTrendsHotWordsSearchItem> searches) {
        this.searches = searches;
    }
}
