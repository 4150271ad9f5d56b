/*
 * Stand-in for the Baidu mobile ad SDK's native ad loader (obfuscated build), which no registry serves.
 * Not the SDK: a load answers at once, on the calling thread, with the requested number of plain ads.
 */
package h.b.a.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    /** Told the ads of each load. */
    public interface NativeLoadListener {
        void onNativeLoad(List<e_2> ads);
    }

    private final NativeLoadListener listener;

    /**
     * Context and codeId are dropped here; the SDK requests ads for that id.
     */
    public a_2(Context context, String codeId, NativeLoadListener listener) {
        this.listener = listener;
    }

    /** makeRequest */
    public void a(g_2 params) {
        List<e_2> ads = new ArrayList<>();
        for (int i = 0; i < params.count; i++) {
            ads.add(new e_2());
        }
        listener.onNativeLoad(ads);
    }
}
