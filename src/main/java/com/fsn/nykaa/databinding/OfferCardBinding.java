/*
 * Abstract binding for an offer card: a root ConstraintLayout holding left and right images and an
 * offer text view. Subclasses pass the views in the order root, left image, right image, text. The
 * constructor forwards component, root and field count to ViewDataBinding and keeps each view in a
 * public final field.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class OfferCardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView leftImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView rightImage;

  @NonNull
  public final AppCompatTextView tvOfferText;

  protected OfferCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView leftImage, AppCompatImageView rightImage,
      AppCompatTextView tvOfferText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.tvOfferText = tvOfferText;
  }
}
