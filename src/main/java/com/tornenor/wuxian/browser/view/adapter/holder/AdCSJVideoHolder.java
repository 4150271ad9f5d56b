package com.tornenor.wuxian.browser.view.adapter.holder;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.tornenor.wuxian.browser.R;

/**
 * A CSJ video feed ad (image mode video), shown with its cover image.
 */
public class AdCSJVideoHolder extends AdCSJHolder {

    public AdCSJVideoHolder(ViewGroup parent) {
        super(parent, R.layout.item_ad_csj_video, R.id.iv_listitem_image);
    }

    @Override
    TTAppDownloadListener createDownloadListener() {
        return new VideoDownloadListener(this, btn_listitem_creative);
    }
}
