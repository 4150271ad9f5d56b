package com.tornenor.wuxian.browser.view.adapter.holder;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.tornenor.wuxian.browser.R;

/**
 * A CSJ feed ad in the news list, shown with one small image beside the text.
 */
public class AdCSJSmallPicHolder extends AdCSJHolder {

    public AdCSJSmallPicHolder(ViewGroup parent) {
        super(parent, R.layout.item_ad_csj_small, R.id.iv_listitem_image);
    }

    @Override
    TTAppDownloadListener createDownloadListener() {
        return new SmallPicDownloadListener(this, btn_listitem_creative);
    }
}
