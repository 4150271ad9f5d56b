/*
 * Stand-in for the CSJ (Pangle) ad SDK's TTAdNative feed loader, which no registry serves. Not the
 * SDK: a feed load answers at once, on the calling thread, with the slot's number of plain ads.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {

    public interface FeedAdListener {
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public TTAdNative(Context context) {
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        List<TTFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < slot.adCount; i++) {
            ads.add(new TTFeedAd(slot.codeId));
        }
        listener.onFeedAdLoad(ads);
    }
}
