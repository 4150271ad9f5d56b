/*
 * Butter Knife binding for InfoListPageFragment with a single view. The constructor fills
 * recyclerView, failing with IllegalStateException if the layout lacks it. unbind nulls that field
 * and throws if called a second time.
 */
package com.tornenor.wuxian.browser.view.fragment.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.tornenor.wuxian.browser.R;

public class InfoListPageFragment_ViewBinding implements Unbinder {
  private InfoListPageFragment target;

  @UiThread
  public InfoListPageFragment_ViewBinding(InfoListPageFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, which marks this binding as already used.
    this.target = null;

    target.recyclerView = null;
  }
}
