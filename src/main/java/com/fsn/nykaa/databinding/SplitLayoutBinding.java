/*
 * Base binding that exposes a divider view and left and right linear layout containers as final
 * fields, assigned once by the constructor from views that subclasses locate and pass in.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SplitLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final LinearLayout rightContainer;

  protected SplitLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, LinearLayout leftContainer, LinearLayout rightContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
  }

}
