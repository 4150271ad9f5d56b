/*
 * Stand-in for the GDT (Tencent) ad SDK's NativeExpressAD, which no registry serves. Not the SDK:
 * a load answers at once, on the calling thread, with the requested number of plain ad views.
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> ads);
    }

    private final Context context;
    private final ADSize size;
    private final String posId;
    private final NativeExpressADListener listener;

    /**
     * appId is ignored here, while the SDK uses it to identify the requesting app.
     */
    public NativeExpressAD(Context context, ADSize size, String appId, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.size = size;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(int count) {
        List<NativeExpressADView> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ads.add(new NativeExpressADView(context, size, posId));
        }
        listener.onADLoaded(ads);
    }
}
