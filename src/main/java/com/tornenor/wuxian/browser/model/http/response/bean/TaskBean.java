/*
 * Only title has a getter; id and bean are held but cannot be read through this class.
 */
package com.tornenor.wuxian.browser.model.http.response.bean;

/**
 * A task of the task list and the beans it rewards.
 */
public class TaskBean {

    private int id;
    private String title;
    private int bean;

    public String getTitle() {
        return title;
    }
}
