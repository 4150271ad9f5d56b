/*
 * Stand-in for the CSJ (Pangle) ad SDK's TTAdNative feed loader, which no registry serves. Not the
 * SDK: a feed load answers at once, on the calling thread, with the slot's number of plain ads, each
 * in the next of the four image modes in turn.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {

    public interface FeedAdListener {
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    private static final int[] MODES = {TTAdConstant.IMAGE_MODE_SMALL_IMG, TTAdConstant.IMAGE_MODE_LARGE_IMG,
            TTAdConstant.IMAGE_MODE_GROUP_IMG, TTAdConstant.IMAGE_MODE_VIDEO};
    private static int made;

    public TTAdNative(Context context) {
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        List<TTFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < slot.adCount; i++) {
            // Static made rotates modes across all loads; each SDK ad brings its served mode.
            ads.add(new TTFeedAd(slot.codeId, MODES[made++ % MODES.length]));
        }
        listener.onFeedAdLoad(ads);
    }
}
