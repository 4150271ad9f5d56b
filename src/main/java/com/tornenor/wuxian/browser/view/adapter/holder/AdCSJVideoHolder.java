package com.tornenor.wuxian.browser.view.adapter.holder;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.tornenor.wuxian.browser.R;

/**
 * A CSJ video feed ad, shown with its cover image. InfoListADAdapter picks the CSJ holders by the
 * number of images, which does not tell a video ad, so it does not make this one.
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
