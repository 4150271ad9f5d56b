/*
 * Read-only ad setting with getters for the three placement switches, list_interval and the
 * per-channel settings in channel; flash_interval is held as a string and has no getter, so it
 * cannot be read through this class.
 */
package com.tornenor.wuxian.browser.model.http.response.bean;

import java.util.List;

/**
 * The ad setting: switches per placement (1 = on), the list interval and the channels.
 */
public class AdSettingBean {

    private int flash;
    private int list;
    private int detail;
    private int list_interval;
    private String flash_interval;
    private List<AdSettingChannelBean> channel;

    public List<AdSettingChannelBean> getChannel() {
        return channel;
    }

    public int getFlash() {
        return flash;
    }

    public int getList() {
        return list;
    }

    public int getDetail() {
        return detail;
    }

    public int getList_interval() {
        return list_interval;
    }
}
