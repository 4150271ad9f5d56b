/*
 * Top-level wrapper that maps the JSON key "default", a reserved Java word, onto the field
 * mDefault.
 */
package com.tornenor.wuxian.browser.model.http.response.bean;

import com.google.gson.annotations.SerializedName;

public class GoogleTrendsHotWords {
    @SerializedName("default")
    private GoogleTrendsHotWordsDefault mDefault;

    public GoogleTrendsHotWordsDefault getmDefault() {
        return mDefault;
    }

    public void setmDefault(GoogleTrendsHotWordsDefault mDefault) {
        this.mDefault = mDefault;
    }
}
