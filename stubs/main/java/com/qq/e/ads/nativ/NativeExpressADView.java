/*
 * Stand-in for the GDT (Tencent) ad SDK's NativeExpressADView, which no registry serves. Not the SDK:
 * a plain view sized as requested, carrying its placement id as its description.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {

    /**
     * An empty view with no render(); the SDK's view shows its ad only after render().
     */
    NativeExpressADView(Context context, ADSize size, String posId) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(size.width == ADSize.FULL_WIDTH ? ViewGroup.LayoutParams.MATCH_PARENT : size.width,
                size.height == ADSize.AUTO_HEIGHT ? ViewGroup.LayoutParams.WRAP_CONTENT : size.height));
        setContentDescription(posId);
    }

    /** Frees the ad: it leaves its parent and drops its content. */
    public void destroy() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
    }
}
