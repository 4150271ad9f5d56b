package com.tornenor.wuxian.browser.view.adapter.holder;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.tornenor.wuxian.browser.R;

/**
 * A CSJ feed ad in the news list, shown with one large image.
 */
public class AdCSJLargePicHolder extends AdCSJHolder {

    public AdCSJLargePicHolder(ViewGroup parent) {
        super(parent, R.layout.item_ad_csj_large, R.id.iv_listitem_image);
    }

    @Override
    TTAppDownloadListener createDownloadListener() {
        return new LargePicDownloadListener(this, btn_listitem_creative);
    }
}
