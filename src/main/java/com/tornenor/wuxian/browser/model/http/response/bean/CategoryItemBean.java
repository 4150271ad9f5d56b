/*
 * Mutable category entry: name and category can be replaced after parsing, while editable has
 * neither getter nor setter and so cannot be read through this class.
 */
package com.tornenor.wuxian.browser.model.http.response.bean;

/**
 * A news category: its shown name and its request code. editable is 0 for a fixed tab.
 */
public class CategoryItemBean {

    private String name;
    private String category;
    private int editable;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
