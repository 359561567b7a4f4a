/*
 * Binds NykaaTVListingActivity's toolbar and search button, and wires debounced clicks on
 * ib_search to onSearchClick and on ib_back to onBackPressed; unbind reverses all of it.
 */
package com.fsn.nykaa.activities.nykaaTV;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class NykaaTVListingActivity_ViewBinding implements Unbinder {
  private NykaaTVListingActivity target;

  private View viewBack;

  private View viewSearch;

  @UiThread
  public NykaaTVListingActivity_ViewBinding(final NykaaTVListingActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_search, "field 'mIBSearch' and method 'onSearchClick'");
    target.mIBSearch = Utils.castView(view, R.id.ib_search, "field 'mIBSearch'", ImageButton.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBackPressed'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws if the bindings were already cleared; otherwise nulls the activity's view fields and
    // detaches both listeners so views and activity no longer reference each other.
    NykaaTVListingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIBSearch = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
