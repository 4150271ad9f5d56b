/*
 * Wraps the suggested words in one mutable list field, the form in which SearchView receives them.
 */
package com.tornenor.wuxian.browser.model.http.response;

import java.util.List;

/**
 * The words suggested for a keyword.
 */
public class AssociateBean {

    private List<String> words;

    public List<String> getWords() {
        return words;
    }

    public void setWords(List<String> words) {
        this.words = words;
    }
}
