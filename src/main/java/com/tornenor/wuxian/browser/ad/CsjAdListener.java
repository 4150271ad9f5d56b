/*
 * Feed-load callback for one placement type that appends the CSJ feed ads to the AdManager queue
 * at index type in the six-queue list.
 */
package com.tornenor.wuxian.browser.ad;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.Arrays;
import java.util.List;

/**
 * Takes the ads of one CSJ feed load into AdManager's queue of its placement (type is an AdType
 * value, which is also the queue's index below). AdManager's listener takes GDT views only.
 */
class CsjAdListener implements TTAdNative.FeedAdListener {

    final AdManager manager;
    final int type;

    CsjAdListener(AdManager manager, int type) {
        this.manager = manager;
        this.type = type;
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        // The list order sets the index: type 3 lands in csjDetailAds, and a type outside 0 to 5
        // throws IndexOutOfBoundsException.
        Arrays.asList(manager.csjFlashAds, manager.csjListAds, manager.csjVideoAds, manager.csjDetailAds,
                manager.csjRecommendAds, manager.csjUserCenterAds).get(type).addAll(ads);
    }
}
