/*
 * Immutable EventBus message carrying one int action type for its receivers to branch on.
 */
package com.tornenor.wuxian.browser.event.message;

/**
 * Posted with tag "MineFragment.PROFILE_TAG": 13 asks the news lists for their next page.
 */
public class MineEvent {

    private final int type;

    public MineEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
