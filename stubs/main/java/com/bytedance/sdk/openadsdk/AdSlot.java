/*
 * Stand-in for the CSJ (Pangle) ad SDK's AdSlot, which no registry serves. Not the SDK: the request
 * of one feed load (code id, ad count, accepted image size, deep-link support).
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    final String codeId;
    final int adCount;
    final boolean supportDeepLink;
    final int imageWidth;
    final int imageHeight;

    private AdSlot(Builder b) {
        codeId = b.codeId;
        adCount = b.adCount;
        supportDeepLink = b.supportDeepLink;
        imageWidth = b.imageWidth;
        imageHeight = b.imageHeight;
    }

    public static class Builder {
        private String codeId;
        private int adCount = 1;
        private boolean supportDeepLink;
        private int imageWidth;
        private int imageHeight;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            this.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            imageWidth = width;
            imageHeight = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
