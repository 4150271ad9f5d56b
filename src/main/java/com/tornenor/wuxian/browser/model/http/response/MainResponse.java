/*
 * Read-only and generic; each service method's declared type fixes T, so for example
 * MainResponse<UserBean> makes getData return a UserBean.
 */
package com.tornenor.wuxian.browser.model.http.response;

/**
 * The servers' response wrapper: code 0 means success and data holds the result; any other code
 * is a failure described by msg.
 */
public class MainResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
