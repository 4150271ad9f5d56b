/*
 * Serializable holder for a single video entry, video_1. Its nested Video_1 carries the stream's
 * description as flat fields: integer dimensions, bitrate and size, string labels for definition,
 * quality and codec, an encryption flag, a file hash, a main and a backup URL, and a group of
 * preload and buffering integers. The outer class adds nothing beyond access to that one entry and
 * a toString that embeds Video_1's own. No field has a default or a name annotation, so keys must
 * match the snake_case field names exactly. Absent numbers read as 0 and absent strings as null.
 */
package com.tornenor.wuxian.browser.model.http.response.bean;

import java.io.Serializable;

public class ArticleVideoDataVideoBean implements Serializable {

    /**
     * There is only one video slot. When video_1 is never set it stays null, so getVideo_1 callers
     * must check before reading the nested fields.
     */
    private Video_1 video_1;

    public Video_1 getVideo_1() {
        return video_1;
    }

    public void setVideo_1(Video_1 video_1) {
        this.video_1 = video_1;
    }

    /**
     * The nested part comes from Video_1.toString, and a null video_1 prints as the word null.
     */
    @Override
    public String toString() {
        return "ArticleVideoDataVideoBean{" +
                "video_1=" + video_1 +
                '}';
    }

    /**
     * Declared as a non-static inner class, so every Video_1 keeps a hidden reference to an
     * enclosing ArticleVideoDataVideoBean. Java serialization of a Video_1 therefore writes that
     * outer object too, which requires the outer class to stay Serializable.
     */
    public class Video_1 implements Serializable {

        private String definition;
        private String vtype;
        /**
         * vwidth, vheight, bitrate and size are int fields, so each holds at most 2147483647. A
         * byte size above about 2 GB cannot be represented here.
         */
        private int vwidth;
        private int vheight;
        private int bitrate;
        private int size;
        private String quality;
        private String codec_type;
        private String logo_type;
        /**
         * A primitive boolean, so it reads false whenever it was never set.
         */
        private boolean encrypt;
        private String file_hash;
        /**
         * main_url and backup_url_1 are stored side by side, and this class never chooses between
         * them.
         */
        private String main_url;
        private String backup_url_1;
        /**
         * An int rather than a boolean, so any on/off meaning of its values is up to the code that
         * reads it.
         */
        private int user_video_proxy;
        private int socket_buffer;
        /**
         * socket_buffer and the four preload values are plain ints with no range checks. Their
         * setters accept zero and negative numbers as given.
         */
        private int preload_size;
        private int preload_interval;
        private int preload_min_step;
        private int preload_max_step;
        private String spade_a;

        public String getBackup_url_1() {
            return backup_url_1;
        }

        public int getBitrate() {
            return bitrate;
        }

        public String getCodec_type() {
            return codec_type;
        }

        public String getDefinition() {
            return definition;
        }

        public String getFile_hash() {
            return file_hash;
        }

        public String getLogo_type() {
            return logo_type;
        }

        public String getMain_url() {
            return main_url;
        }

        public int getPreload_interval() {
            return preload_interval;
        }

        public int getPreload_max_step() {
            return preload_max_step;
        }

        public int getPreload_min_step() {
            return preload_min_step;
        }

        public int getPreload_size() {
            return preload_size;
        }

        public String getQuality() {
            return quality;
        }

        public int getSize() {
            return size;
        }

        public int getSocket_buffer() {
            return socket_buffer;
        }

        public String getSpade_a() {
            return spade_a;
        }

        public int getUser_video_proxy() {
            return user_video_proxy;
        }

        public int getVheight() {
            return vheight;
        }

        public String getVtype() {
            return vtype;
        }

        public int getVwidth() {
            return vwidth;
        }

        public boolean isEncrypt() {
            return encrypt;
        }

        public void setBackup_url_1(String backup_url_1) {
            this.backup_url_1 = backup_url_1;
        }

        public void setBitrate(int bitrate) {
            this.bitrate = bitrate;
        }

        public void setCodec_type(String codec_type) {
            this.codec_type = codec_type;
        }

        public void setDefinition(String definition) {
            this.definition = definition;
        }

        public void setEncrypt(boolean encrypt) {
            this.encrypt = encrypt;
        }

        public void setFile_hash(String file_hash) {
            this.file_hash = file_hash;
        }

        public void setLogo_type(String logo_type) {
            this.logo_type = logo_type;
        }

        public void setMain_url(String main_url) {
            this.main_url = main_url;
        }

        public void setPreload_interval(int preload_interval) {
            this.preload_interval = preload_interval;
        }

        public void setPreload_max_step(int preload_max_step) {
            this.preload_max_step = preload_max_step;
        }

        public void setPreload_min_step(int preload_min_step) {
            this.preload_min_step = preload_min_step;
        }

        public void setPreload_size(int preload_size) {
            this.preload_size = preload_size;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setSocket_buffer(int socket_buffer) {
            this.socket_buffer = socket_buffer;
        }

        public void setSpade_a(String spade_a) {
            this.spade_a = spade_a;
        }

        public void setUser_video_proxy(int user_video_proxy) {
            this.user_video_proxy = user_video_proxy;
        }

        public void setVheight(int vheight) {
            this.vheight = vheight;
        }

        public void setVtype(String vtype) {
            this.vtype = vtype;
        }

        public void setVwidth(int vwidth) {
            this.vwidth = vwidth;
        }

        @Override
        public String toString() {
            // Prints every field in declaration order with string fields wrapped in quotes, so a
            // null string appears as 'null'.
            return "Video_1{" +
                    "definition='" + definition + '\'' +
                    ", vtype='" + vtype + '\'' +
                    ", vwidth=" + vwidth +
                    ", vheight=" + vheight +
                    ", bitrate=" + bitrate +
                    ", size=" + size +
                    ", quality='" + quality + '\'' +
                    ", codec_type='" + codec_type + '\'' +
                    ", logo_type='" + logo_type + '\'' +
                    ", encrypt=" + encrypt +
                    ", file_hash='" + file_hash + '\'' +
                    ", main_url='" + main_url + '\'' +
                    ", backup_url_1='" + backup_url_1 + '\'' +
                    ", user_video_proxy=" + user_video_proxy +
                    ", socket_buffer=" + socket_buffer +
                    ", preload_size=" + preload_size +
                    ", preload_interval=" + preload_interval +
                    ", preload_min_step=" + preload_min_step +
                    ", preload_max_step=" + preload_max_step +
                    ", spade_a='" + spade_a + '\'' +
                    '}';
        }
    }
}
