/*
 * Stand-in for the CSJ (Pangle) ad SDK's constants, which no registry serves: the image modes a feed
 * ad reports (getImageMode), the ones this app tells apart.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {

    int IMAGE_MODE_SMALL_IMG = 2;
    int IMAGE_MODE_LARGE_IMG = 3;
    int IMAGE_MODE_GROUP_IMG = 4;
    int IMAGE_MODE_VIDEO = 5;
}
