/*
 * Base binding for a layout whose only referenced view is a LinearLayout, stored as rootLayout; it
 * has no inflate helper, so a subclass supplies the view.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearContainerBinding4 extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  protected LinearContainerBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
