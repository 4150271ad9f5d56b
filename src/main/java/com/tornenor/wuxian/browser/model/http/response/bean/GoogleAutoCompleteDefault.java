/*
 * Inner part of the suggestion response. topics is read from the key of the same name and stays
 * null when that key is absent.
 */
package com.tornenor.wuxian.browser.model.http.response.bean;

import java.util.List;

public class GoogleAutoCompleteDefault {

    private List<GoogleAutoCompleteItem> topics;

    public List<GoogleAutoCompleteItem> getTopics() {
        return topics;
    }

    public void setTopics(List<GoogleAutoCompleteItem> topics) {
        this.topics = topics;
    }
}
