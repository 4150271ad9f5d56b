/*
 * Static configuration: the host list that other classes match page URLs against, where an entry
 * also covers its subdomains.
 */
package com.tornenor.wuxian.browser.config;

public class BrowserConfig {

    /**
     * Hosts (and their subdomains) whose pages get the login's time, signature and token appended
     * by AppPreferences.appendAuthParams, and the only pages whose bridge calls WebPageFragment acts on: the
     * app's own domain, as in its share links.
     */
    public static final String[] DEFAULT_LIST = {"app.example"};
}
