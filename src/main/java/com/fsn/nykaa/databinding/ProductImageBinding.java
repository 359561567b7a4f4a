/*
 * Abstract binding for a product image cell, an image view inside a root ConstraintLayout. Besides
 * the two views it declares three variable fields for a subclass to fill and bind: an image id, a
 * ProductActions handler and a Product item. No setters are declared here.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.nykaabase.product.ProductActions;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.widget.NykaaImageView;

public abstract class ProductImageBinding extends ViewDataBinding {
  @NonNull
  public final NykaaImageView productImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  protected Integer mImageId;

  protected ProductActions mHandler;

  protected Product mItem;

  protected ProductImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NykaaImageView productImage, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productImage = productImage;
    this.rootLayout = rootLayout;
  }
}
