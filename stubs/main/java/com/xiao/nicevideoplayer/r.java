/*
 * Stand-in for NiceVideoPlayer's player manager (obfuscated build, NiceVideoPlayerManager), which no
 * registry serves. Written from this app's callers: one instance that knows the current player.
 */
package com.xiao.nicevideoplayer;

public class r {

    private static final r INSTANCE = new r();

    NiceVideoPlayer current;

    /** instance */
    public static r b() {
        return INSTANCE;
    }

    /** The current player, or null. */
    public NiceVideoPlayer a() {
        return current;
    }

    /**
     * Back press: true when the current player consumed it by leaving full screen or a tiny window.
     * This stand-in has neither mode, so the back press is always left to the caller.
     */
    public boolean c() {
        return false;
    }

    /** Releases the current player. */
    public void d() {
        if (current != null) {
            current.release();
        }
    }

    /** Pauses the current player. */
    public void f() {
        if (current != null) {
            current.pause();
        }
    }
}
