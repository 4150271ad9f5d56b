/*
 * Load callback for one placement type that adds the GDT express views to AdManager's queue at
 * index type, then tells AdManager's listener of each view.
 */
package com.tornenor.wuxian.browser.ad;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.Arrays;
import java.util.List;

/**
 * Takes the views of one GDT load into AdManager's queue of its placement and tells AdManager's
 * listener of each. type is an AdType value, which is also the queue's index below.
 */
class GdtAdListener implements NativeExpressAD.NativeExpressADListener {

    final AdManager manager;
    final int type;

    GdtAdListener(AdManager manager, int type) {
        this.manager = manager;
        this.type = type;
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> ads) {
        // Views are queued before the listener runs, so a listener that reads the queue already
        // sees them; type 0 goes to gdtFlashViews.
        Arrays.asList(manager.gdtFlashViews, manager.gdtListViews, manager.gdtVideoViews, manager.gdtDetailViews,
                manager.gdtRecommendViews, manager.gdtUserCenterViews).get(type).addAll(ads);
        // Without a listener, the views are only queued.
        if (manager.listener != null) {
            for (NativeExpressADView view : ads) {
                manager.listener.onAdLoaded(view);
            }
        }
    }
}
