/*
 * Stand-in for the CSJ (Pangle) ad SDK's feed ad, which no registry serves. Not the SDK: a plain
 * TTNativeAd made by a TTAdNative feed load.
 */
package com.bytedance.sdk.openadsdk;

public class TTFeedAd extends TTNativeAd {

    TTFeedAd(String codeId, int imageMode) {
        super(codeId, imageMode);
    }
}
