/*
 * Binds the rating and quantity row without the data binding runtime. inflate creates the row and
 * adds it to the parent only on request. bind then looks up six required children in a fixed
 * order. The first one missing stops the search and its id goes into the exception; otherwise all
 * six and the root go into the private constructor.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fsn.nykaa.superstore.R;

/**
 * Typed references to the views of R.layout.layout_pdp_rating_quantity: the product page's rating, review count and minimum quantity row.
 */
public final class PdpRatingQuantityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ratingContainer;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final View reviewDivider;

  @NonNull
  public final LinearLayout reviewsContainer;

  @NonNull
  public final TextView reviewCountText;

  @NonNull
  public final TextView minQtyText;

  private PdpRatingQuantityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ratingContainer, @NonNull TextView ratingText, @NonNull View reviewDivider, @NonNull LinearLayout reviewsContainer, @NonNull TextView reviewCountText, @NonNull TextView minQtyText) {
    this.rootView = rootView;
    this.ratingContainer = ratingContainer;
    this.ratingText = ratingText;
    this.reviewDivider = reviewDivider;
    this.reviewsContainer = reviewsContainer;
    this.reviewCountText = reviewCountText;
    this.minQtyText = minQtyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpRatingQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpRatingQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the layout's root is what bind receives; the parent still
    // shapes layout parameters.
    View root = inflater.inflate(R.layout.layout_pdp_rating_quantity, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpRatingQuantityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the view that was missing.
    missingId: {
      id = R.id.ratingContainer;
      LinearLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      id = R.id.ratingText;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.reviewDivider;
      // Typed as plain View, so a view of any type with this id passes.
      View reviewDivider = ViewBindings.findChildViewById(rootView, id);
      // For example, if reviewDivider is absent, the two earlier lookups have succeeded, id is
      // R.id.reviewDivider, and the exception names that view.
      if (reviewDivider == null) {
        break missingId;
      }

      id = R.id.reviewsContainer;
      LinearLayout reviewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (reviewsContainer == null) {
        break missingId;
      }

      id = R.id.reviewCountText;
      TextView reviewCountText = ViewBindings.findChildViewById(rootView, id);
      if (reviewCountText == null) {
        break missingId;
      }

      id = R.id.minQtyText;
      TextView minQtyText = ViewBindings.findChildViewById(rootView, id);
      if (minQtyText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new PdpRatingQuantityBinding((LinearLayout) rootView, ratingContainer, ratingText, reviewDivider, reviewsContainer, reviewCountText, minQtyText);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown as a NullPointerException, so callers catching other exception types
    // will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
