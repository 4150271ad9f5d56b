/*
 * Share request built with the nested Builder, which fills one ShareEvent field by field and
 * returns that same instance from build. Fields that are not set stay null, and MainActivity's
 * share reads only the title and content.
 */
package com.tornenor.wuxian.browser.event.message;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Posted with tag "MainActivity.SHARE_TAG": what the page asks to share, and on which platform.
 */
public class ShareEvent {

    private String title;
    private String description;
    private String content;
    private SHARE_MEDIA media;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public SHARE_MEDIA getMedia() {
        return media;
    }

    public static class Builder {

        /**
         * One event per builder: build returns this instance, so a setter called after build
         * changes the event already returned.
         */
        private final ShareEvent event = new ShareEvent();

        public Builder title(String title) {
            event.title = title;
            return this;
        }

        public Builder description(String description) {
            event.description = description;
            return this;
        }

        public Builder content(String content) {
            event.content = content;
            return this;
        }

        public Builder media(SHARE_MEDIA media) {
            event.media = media;
            return this;
        }

        public ShareEvent build() {
            return event;
        }
    }
}
