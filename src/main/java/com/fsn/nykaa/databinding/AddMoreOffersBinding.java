/*
 * Holds typed references to three TextViews and one ImageView. A subclass constructor hands them
 * in, and they stay fixed for the life of the binding. The class declares no bindable variables.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AddMoreOffersBinding extends ViewDataBinding {
  @NonNull
  public final TextView worthMoreText;

  @NonNull
  public final ImageView appliedImage;

  @NonNull
  public final TextView offersText;

  @NonNull
  public final TextView addMoreText;

  /**
   * Each argument becomes a final field exactly as passed, so the caller's argument order decides
   * which inflated view lands in which TextView field.
   */
  protected AddMoreOffersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView worthMoreText, ImageView appliedImage, TextView offersText, TextView addMoreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.worthMoreText = worthMoreText;
    this.appliedImage = appliedImage;
    this.offersText = offersText;
    this.addMoreText = addMoreText;
  }
}
