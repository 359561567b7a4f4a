/*
 * Wraps the inflated ndn_sliding_widget_theme_top_categories layout in a ViewBinding. The root is
 * a CardView and no child views are bound. Both inflate overloads end in bind, which only
 * null-checks and casts the root, so the binding holds nothing but that card.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evleno.ndn_sdk.R;

public final class NdnSlidingWidgetThemeTopCategoriesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private NdnSlidingWidgetThemeTopCategoriesBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnSlidingWidgetThemeTopCategoriesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnSlidingWidgetThemeTopCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // and still return the inflated root. The caller's flag then decides attachment, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ndn_sliding_widget_theme_top_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnSlidingWidgetThemeTopCategoriesBinding bind(@NonNull View rootView) {
    // This check turns a null argument into an NPE that names the parameter, before the cast can
    // fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a CardView.
    return new NdnSlidingWidgetThemeTopCategoriesBinding((CardView) rootView);
  }
}
