/*
 * Holds a RelativeLayout, a FrameLayout and the ToolbarTextBinding of an included layout, all
 * passed in by a subclass constructor and fixed for the life of the binding.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RelativeFrameLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Holds a nested binding rather than a view; the included layout's own views are reached through
   * it.
   */
  @NonNull
  public final ToolbarTextBinding includedBinding;

  protected RelativeFrameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout relativeContainer, FrameLayout frameContainer,
      ToolbarTextBinding includedBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.relativeContainer = relativeContainer;
    this.frameContainer = frameContainer;
    this.includedBinding = includedBinding;
  }
}
