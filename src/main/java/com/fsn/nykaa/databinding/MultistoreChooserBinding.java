/*
 * Abstract binding for the multistore chooser screen. It exposes a brand list, a cancel image, two
 * title texts and a top layout, plus an activity variable held in mActivity. The constructor
 * stores the views after ViewDataBinding's setup. setActivity is abstract, so the concrete
 * subclass decides how mActivity is updated and bound.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.multistore.MultistoreChooserActivity;

public abstract class MultistoreChooserBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView brandList;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout topBottomLayout;

  protected MultistoreChooserActivity mActivity;

  /**
   * Views arrive in the order top layout, cancel image, brand list, title, title text, which
   * subclasses must follow.
   */
  protected MultistoreChooserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout topBottomLayout, ImageView cancelImage, RecyclerView brandList, TextView title,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBottomLayout = topBottomLayout;
    this.cancelImage = cancelImage;
    this.brandList = brandList;
    this.title = title;
    this.titleText = titleText;
  }

  public abstract void setActivity(@Nullable MultistoreChooserActivity activity);
}
