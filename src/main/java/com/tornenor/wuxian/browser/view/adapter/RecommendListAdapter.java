package com.tornenor.wuxian.browser.view.adapter;

/**
 * The related articles under an article. The article screen only declares a field of this type and
 * never fills it, so it has no members.
 */
public class RecommendListAdapter {
}
