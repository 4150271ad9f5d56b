/*
 * Mirrors the nested JSON of a play answer with one small class per level; reaching the source url
 * means walking data, video and source, and each getter returns null when its level was not
 * filled, so callers check code and every step.
 */
package com.tornenor.wuxian.browser.model.bean;

/**
 * A video's play information: code 0 and data.video.source.url, the address of its source.
 */
public class VideoResBean {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private Video video;

        public Video getVideo() {
            return video;
        }
    }

    public static class Video {
        private Source source;

        public Source getSource() {
            return source;
        }
    }

    public static class Source {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
