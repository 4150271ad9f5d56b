/*
 * One hot word, the element type of the hot-word lists in the search and hot-words views.
 */
package com.tornenor.wuxian.browser.model.http.response;

public class HotWordsBean {

    private String word;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
