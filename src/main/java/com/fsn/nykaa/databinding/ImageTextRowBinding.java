/*
 * Binding for a row pairing an image with text. It keeps the image container, the image view and
 * the text view as final fields, assigned once after the base constructor receives the root and
 * local field count.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextRowBinding extends ViewDataBinding {
  public final ConstraintLayout tcCardImageContainer;

  public final AppCompatImageView tcCardIv;

  public final AppCompatTextView tcCardTv;

  protected ImageTextRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout tcCardImageContainer, AppCompatImageView tcCardIv,
      AppCompatTextView tcCardTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tcCardImageContainer = tcCardImageContainer;
    this.tcCardIv = tcCardIv;
    this.tcCardTv = tcCardTv;
  }
}
