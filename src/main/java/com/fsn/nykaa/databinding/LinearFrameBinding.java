/*
 * Abstract base that keeps a LinearLayout and a FrameLayout handed in by a subclass, exposing them
 * as final fields after the standard binding setup in ViewDataBinding.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearFrameBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout frameLayout;

  protected LinearFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.frameLayout = frameLayout;
  }
}
