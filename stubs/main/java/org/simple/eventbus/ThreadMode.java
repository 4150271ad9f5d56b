/*
 * Stand-in for AndroidEventBus's thread modes (org.simple.eventbus), which no registry serves.
 * MAIN delivers on the Android main thread, ASYNC on a background thread.
 */
package org.simple.eventbus;

public enum ThreadMode {
    /**
     * Only two modes here, while AndroidEventBus also has POST, which calls the subscriber on the
     * thread that posts.
     */
    MAIN, ASYNC
}
