/*
 * Holds one LinearLayout, passed in by a subclass constructor and fixed for the life of the
 * binding; no variables are declared.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearContainerBinding5 extends ViewDataBinding {
  @NonNull
  public final LinearLayout shimmerBackground;

  protected LinearContainerBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout shimmerBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shimmerBackground = shimmerBackground;
  }
}
