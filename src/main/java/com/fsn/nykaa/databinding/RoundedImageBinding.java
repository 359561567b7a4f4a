/*
 * Holds the root ConstraintLayout, an AppCompatImageView and a RoundedCornerLayout for a layout
 * binding. It has no inflate helper, so a subclass locates the views and passes them to the
 * protected constructor, which only stores them.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.widget.RoundedCornerLayout;

public abstract class RoundedImageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final RoundedCornerLayout cornerLayout;

  protected RoundedImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView image, RoundedCornerLayout cornerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.image = image;
    this.cornerLayout = cornerLayout;
  }
}
