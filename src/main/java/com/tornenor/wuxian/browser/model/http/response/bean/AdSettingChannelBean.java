/*
 * Holds one ad channel's settings in five parallel field groups, with one field per placement
 * (list, video, flash, detail, recommend) in each group. Getters exist only for the switches, the
 * weights and the code lists, so the perday counts and the single code strings have no reader in
 * this class.
 */
package com.tornenor.wuxian.browser.model.http.response.bean;

import java.util.List;

/**
 * One ad channel ("gdt", "baidu", "csj"): per placement a switch (1 = on), a rotation weight and
 * the code ids. The *_perday and *_code fields are kept as the setting carries them.
 */
public class AdSettingChannelBean {

    private String channel;
    private int list, video, flash, detail, recommend;
    /**
     * Rotation weights, read through the *_weight getters; this class neither normalizes nor
     * checks them.
     */
    private int list_weight, video_weight, flash_weight, detail_weight, recommend_weight;
    private int list_perday, video_perday, flash_perday, detail_perday, recommend_perday;
    private String list_code, video_code, flash_code, detail_code, recommend_code;
    /**
     * One code list per placement; a placement's list and its single *_code string are separate
     * fields, and nothing here keeps them in step.
     */
    private List<String> list_code_list, video_code_list, flash_code_list, detail_code_list, recommend_code_list;

    public String getChannel() {
        return channel;
    }

    public int getList() {
        return list;
    }

    public int getVideo() {
        return video;
    }

    public int getFlash() {
        return flash;
    }

    public int getDetail() {
        return detail;
    }

    public int getRecommend() {
        return recommend;
    }

    public int getList_weight() {
        return list_weight;
    }

    public int getVideo_weight() {
        return video_weight;
    }

    public int getFlash_weight() {
        return flash_weight;
    }

    public int getDetail_weight() {
        return detail_weight;
    }

    public int getRecommend_weight() {
        return recommend_weight;
    }

    public List<String> getList_code_list() {
        return list_code_list;
    }

    public List<String> getVideo_code_list() {
        return video_code_list;
    }

    public List<String> getFlash_code_list() {
        return flash_code_list;
    }

    public List<String> getDetail_code_list() {
        return detail_code_list;
    }

    public List<String> getRecommend_code_list() {
        return recommend_code_list;
    }
}
