/*
 * Stand-in for the Umeng share SDK's platform enum (com.umeng.socialize.bean.SHARE_MEDIA), which no registry
 * serves. Only the platforms the web page names; MainActivity shares through the system share sheet.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN_CIRCLE, WEIXIN, QQ, SMS
}
