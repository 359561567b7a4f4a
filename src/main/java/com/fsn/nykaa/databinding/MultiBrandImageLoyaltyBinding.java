/*
 * Holds the root ConstraintLayout and the AppCompatImageView of the item_multi_brand_image_loyalty
 * layout, and inflates that layout through the data binding library. The constructor only stores
 * views that a subclass has located.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public abstract class MultiBrandImageLoyaltyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView image;

  protected MultiBrandImageLoyaltyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, AppCompatImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.image = image;
  }

  /**
   * Uses DataBindingUtil's default component; with attachToRoot false, a non-null parent only
   * supplies layout parameters.
   */
  @NonNull
  public static MultiBrandImageLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the fixed layout id to inflateInternal, which returns the binding created for that
   * layout.
   */
  @NonNull
  public static MultiBrandImageLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MultiBrandImageLoyaltyBinding>inflateInternal(inflater, R.layout.item_multi_brand_image_loyalty, root, attachToRoot, component);
  }
}
