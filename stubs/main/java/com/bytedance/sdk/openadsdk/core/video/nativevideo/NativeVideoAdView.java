/*
 * Stand-in for the CSJ (Pangle) ad SDK's native video ad view, which no registry serves. This app only
 * checks for it with instanceof, so it is a plain view.
 */
package com.bytedance.sdk.openadsdk.core.video.nativevideo;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeVideoAdView extends FrameLayout {

    public NativeVideoAdView(Context context) {
        super(context);
    }
}
