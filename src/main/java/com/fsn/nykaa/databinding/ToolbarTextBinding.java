/*
 * Abstract data binding for a layout with a Toolbar and a title TextView; the constructor hands
 * the first three arguments to ViewDataBinding and keeps both views in final fields.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarTextBinding extends ViewDataBinding {
  public final Toolbar toolbar;

  public final TextView titleView;

  protected ToolbarTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.titleView = titleView;
  }
}
