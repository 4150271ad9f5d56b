/*
 * Binds the fragment's web field to the NestedScrollWebView found under id web in the source view,
 * and sets it back to null on unbind. Each binding can be unbound only once.
 */
package com.tornenor.wuxian.browser.view.fragment.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenor.base.widget.NestedScrollWebView;
import com.tornenor.wuxian.browser.R;

public class WebPageFragment_ViewBinding implements Unbinder {
  private WebPageFragment target;

  @UiThread
  public WebPageFragment_ViewBinding(WebPageFragment target, View source) {
    this.target = target;

    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", NestedScrollWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebPageFragment target = this.target;
    // The first unbind nulls target, so a second unbind ends here with an exception instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
  }
}
