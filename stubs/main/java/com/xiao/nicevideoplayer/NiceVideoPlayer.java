/*
 * Stand-in for NiceVideoPlayer's player view (obfuscated build), which no registry serves.
 * Written from this app's callers: a view that is given a play URL (and headers), becomes the
 * manager's current player when set up that way, and can be paused and released (letting go of its URL).
 * It decodes no media.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {

    private String url;
    private Map<String, String> headers;
    private boolean playing;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** setUp and start: any other current player is released and this one becomes current. */
    public void a(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
        r manager = r.b();
        if (manager.current != this) {
            manager.d();
            manager.current = this;
        }
        playing = true;
    }

    void pause() {
        playing = false;
    }

    public void release() {
        playing = false;
        url = null;
        headers = null;
        if (r.b().current == this) {
            r.b().current = null;
        }
    }
}
