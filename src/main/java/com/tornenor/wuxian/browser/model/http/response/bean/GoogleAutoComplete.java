/*
 * Top-level wrapper that maps the JSON key "default" onto mDefault, because default is a Java
 * keyword and cannot be a field name.
 */
package com.tornenor.wuxian.browser.model.http.response.bean;

import com.google.gson.annotations.SerializedName;

public class GoogleAutoComplete {
    @SerializedName("default")
    private GoogleAutoCompleteDefault mDefault;

    public GoogleAutoCompleteDefault getmDefault() {
        return mDefault;
    }

    public void setmDefault(GoogleAutoCompleteDefault mDefault) {
        this.mDefault = mDefault;
    }
}
