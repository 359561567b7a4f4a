/*
 * Binding for an image card. It keeps the card's container and image views as final fields, set
 * once in the constructor after the base class has received the root view and local field count.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageCardBinding extends ViewDataBinding {
  public final ConstraintLayout imageContainer;

  public final AppCompatImageView categoryImage;

  protected ImageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout imageContainer, AppCompatImageView categoryImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageContainer = imageContainer;
    this.categoryImage = categoryImage;
  }
}
