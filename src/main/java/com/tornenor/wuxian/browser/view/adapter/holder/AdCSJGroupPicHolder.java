/*
 * The three-image variant of AdCSJHolder. It passes item_ad_csj_group and three image ids, filled
 * in the ad's image order, and supplies GroupPicDownloadListener for download ads.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.tornenor.wuxian.browser.R;

/**
 * A CSJ feed ad in the news list, shown with three images.
 */
public class AdCSJGroupPicHolder extends AdCSJHolder {

    public AdCSJGroupPicHolder(ViewGroup parent) {
        super(parent, R.layout.item_ad_csj_group, R.id.iv_listitem_image1, R.id.iv_listitem_image2, R.id.iv_listitem_image3);
    }

    @Override
    TTAppDownloadListener createDownloadListener() {
        return new GroupPicDownloadListener(this, btn_listitem_creative);
    }
}
