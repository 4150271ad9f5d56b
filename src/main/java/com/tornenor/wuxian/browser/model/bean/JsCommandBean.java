/*
 * Read-only envelope; data stays a string, so reading a command needs a second parse into the bean
 * chosen by cmd.
 */
package com.tornenor.wuxian.browser.model.bean;

/**
 * A command the page sends through the JS bridge: {"cmd":400,"data":"<JSON of the command's bean>"}.
 */
public class JsCommandBean {

    private int cmd;
    private String data;

    public int getCmd() {
        return cmd;
    }

    public String getData() {
        return data;
    }
}
