/*
 * defaultX is stored and returned by reference, so changes to the returned list change this bean.
 */
package com.tornenor.wuxian.browser.model.http.response.bean;

import java.util.List;

/**
 * The news categories, in server order.
 */
public class NewsCategoryBean {

    private List<CategoryItemBean> defaultX;

    public List<CategoryItemBean> getDefaultX() {
        return defaultX;
    }

    public void setDefaultX(List<CategoryItemBean> defaultX) {
        this.defaultX = defaultX;
    }
}
