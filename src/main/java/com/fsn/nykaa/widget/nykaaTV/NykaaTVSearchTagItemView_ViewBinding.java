/*
 * Binds a tag row's title and divider fields to its inflated layout and routes clicks on the
 * container view to openVideo, debounced against repeat taps. unbind clears those fields and the
 * click listener, and it throws if called a second time.
 */
package com.fsn.nykaa.widget.nykaaTV;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NykaaTVSearchTagItemView_ViewBinding implements Unbinder {
  private NykaaTVSearchTagItemView target;

  private View containerView;

  @UiThread
  public NykaaTVSearchTagItemView_ViewBinding(final NykaaTVSearchTagItemView target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTitle'", TextView.class);
    // Looked up as a plain View because the row only changes its visibility.
    target.mDivider = Utils.findRequiredView(source, com.fsn.nykaa.superstore.R.id.divider, "field 'mDivider'");

    view = Utils.findRequiredView(source, com.evleno.ndn_sdk.R.id.container, "method 'openVideo'");
    // Held so unbind can remove the click listener.
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openVideo();
      }
    });
  }

  @Override
  public void unbind() {
    NykaaTVSearchTagItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDivider = null;

    containerView.setOnClickListener(null);
    containerView = null;
  }
}
