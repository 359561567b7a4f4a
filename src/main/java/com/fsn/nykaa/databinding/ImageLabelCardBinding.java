/*
 * Binding for a card showing an image with a label. It holds the container, the image and the
 * label text view as final fields assigned once at construction.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageLabelCardBinding extends ViewDataBinding {
  public final ConstraintLayout imageContainer;

  public final AppCompatImageView categoryImage;

  public final TextView categoryLabel;

  protected ImageLabelCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout imageContainer, AppCompatImageView categoryImage, TextView categoryLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageContainer = imageContainer;
    this.categoryImage = categoryImage;
    // The label is a plain TextView, so any text set on it comes from the caller or a subclass,
    // not from this class.
    this.categoryLabel = categoryLabel;
  }
}
