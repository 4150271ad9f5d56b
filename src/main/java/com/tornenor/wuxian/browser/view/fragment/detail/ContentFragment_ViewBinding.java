/*
 * Connects ContentFragment's view fields to the inflated layout and later disconnects them. The
 * constructor looks up nine views by id in source and assigns them to the fragment's fields; each
 * lookup fails with the given field description if the view is missing or has the wrong type.
 * unbind sets those fields back to null and forgets the target. Fields without @BindView, such as
 * commentListView and relatedContainer, are not touched here.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tornenor.wuxian.browser.R;

public class ContentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which is how unbind detects a second call.
   */
  private ContentFragment target;

  @UiThread
  public ContentFragment_ViewBinding(ContentFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll_toolbar_media = Utils.findRequiredViewAsType(source, R.id.ll_toolbar_media, "field 'll_toolbar_media'", LinearLayout.class);
    target.tv_toolbar_favors = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_favors, "field 'tv_toolbar_favors'", TextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", SimpleDraweeView.class);
    target.tv_media_name = Utils.findRequiredViewAsType(source, R.id.tv_media_name, "field 'tv_media_name'", TextView.class);
    target.tv_media_follow = Utils.findRequiredViewAsType(source, R.id.tv_media_follow, "field 'tv_media_follow'", TextView.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentFragment target = this.target;
    // A second unbind throws instead of running again, because the target was cleared by the first
    // one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the fragment's references to the views once the views are torn
    // down.
    target.toolbar = null;
    target.ll_toolbar_media = null;
    target.tv_toolbar_favors = null;
    target.iv_avatar = null;
    target.tv_media_name = null;
    target.tv_media_follow = null;
    target.app_bar = null;
    target.ll_content = null;
    target.webView = null;
  }
}
