/*
 * Load callback for one placement type. It appends the delivered Baidu ads to the matching
 * AdManager queue, picked by indexing a list of the six queues with type.
 */
package com.tornenor.wuxian.browser.ad;

import java.util.Arrays;
import java.util.List;

import h.b.a.a.a_2;
import h.b.a.a.e_2;

/**
 * Takes the ads of one Baidu load into AdManager's queue of its placement (type is an AdType value,
 * which is also the queue's index below). AdManager's listener takes GDT views only.
 */
class BaiduAdListener implements a_2.NativeLoadListener {

    final AdManager manager;
    final int type;

    BaiduAdListener(AdManager manager, int type) {
        this.manager = manager;
        this.type = type;
    }

    @Override
    public void onNativeLoad(List<e_2> ads) {
        // The list order sets the index: type 1 puts ads into baiduListAds, and a type outside 0
        // to 5 throws IndexOutOfBoundsException.
        Arrays.asList(manager.baiduFlashAds, manager.baiduListAds, manager.baiduVideoAds, manager.baiduDetailAds,
                manager.baiduRecommendAds, manager.baiduUserCenterAds).get(type).addAll(ads);
    }
}
