/*
 * One category entry, with a code and a name read from the JSON key native_name.
 */
package com.tornenor.wuxian.browser.model.http.response.bean;

import com.google.gson.annotations.SerializedName;

public class JcCateItemBean {

    /**
     * The fields are package-private, so classes in this package can read them without the
     * getters.
     */
    String code;

    @SerializedName("native_name")
    String nativeName;

    public String getCode() {
        return code;
    }

    public String getNativeName() {
        return nativeName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNativeName(String nativeName) {
        this.nativeName = nativeName;
    }
}
