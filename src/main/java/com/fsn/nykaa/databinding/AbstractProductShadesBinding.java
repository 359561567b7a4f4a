/*
 * Base binding for the add-rating screen that finds its own views instead of receiving them as
 * constructor arguments. The constructor looks up each field by id under the given root with
 * findViewById, and wraps the included toolbar through RatingToolbarBinding.bind. The screen
 * object is the only variable: it is held in mActivity and set through the abstract setActivity,
 * which the implementation provides. There are no inflate or bind factories here, so instances
 * come from the implementation's constructor.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.pdp.rateandreview.views.AddRatingReviewActivity;
import com.fsn.nykaa.superstore.R;

/**
 * Base for the add-rating screen (R.layout.layout_ratings_reviews): the toolbar, the product and
 * its price, the shade list, the star buttons and the rating text; the screen is its variable.
 */
public abstract class AbstractProductShadesBinding extends ViewDataBinding {

  @NonNull
  public final RatingToolbarBinding toolbarLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final android.view.View toolbarShadow;

  @NonNull
  public final android.widget.ImageView ivProduct;

  @NonNull
  public final android.widget.TextView tvProductName;

  @NonNull
  public final android.widget.TextView tvOptionName;

  @NonNull
  public final android.widget.TextView tvPackSize;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView tvDiscount;

  @NonNull
  public final android.widget.LinearLayout shadesHeader;

  @NonNull
  public final android.widget.TextView tvShadeCount;

  @NonNull
  public final android.widget.LinearLayout shadesContainer;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvShades;

  @NonNull
  public final android.view.View shadesDivider;

  @NonNull
  public final com.fsn.nykaa.pdp.widgets.PDPRatingsButton ratingsButton;

  @NonNull
  public final android.widget.TextView tvRatingText;

  /**
   * Nothing in this class assigns it; it is left to the implementation and stays null until then.
   */
  @Nullable
  protected AddRatingReviewActivity mActivity;

  protected AbstractProductShadesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
    // The toolbar comes from an included layout, so its id points at the include's root view, and
    // the nested binding is built from that view.
    this.toolbarLayout = RatingToolbarBinding.bind(_root.findViewById(R.id.toolbarLayout));
    // Each id must exist under _root for its field to hold a view; findViewById checks _root
    // itself and then all its descendants.
    this.rootLayout = _root.findViewById(R.id.rootLayout);
    this.toolbarShadow = _root.findViewById(R.id.toolbarShadow);
    this.ivProduct = _root.findViewById(R.id.ivProduct);
    this.tvProductName = _root.findViewById(R.id.tvProductName);
    this.tvOptionName = _root.findViewById(R.id.tvOptionName);
    this.tvPackSize = _root.findViewById(R.id.tvPackSize);
    this.tvPrice = _root.findViewById(R.id.tvPrice);
    this.tvDiscount = _root.findViewById(R.id.tvDiscount);
    this.shadesHeader = _root.findViewById(R.id.shadesHeader);
    this.tvShadeCount = _root.findViewById(R.id.tvShadeCount);
    this.shadesContainer = _root.findViewById(R.id.shadesContainer);
    this.rvShades = _root.findViewById(R.id.rvShades);
    this.shadesDivider = _root.findViewById(R.id.shadesDivider);
    this.ratingsButton = _root.findViewById(R.id.ratingsButton);
    this.tvRatingText = _root.findViewById(R.id.tvRatingText);
  }

  /**
   * Implemented by the generated class, which decides how the activity reaches the views.
   */
  public abstract void setActivity(@Nullable AddRatingReviewActivity activity);
}
