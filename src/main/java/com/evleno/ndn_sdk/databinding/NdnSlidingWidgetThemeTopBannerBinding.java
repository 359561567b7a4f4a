/*
 * Wraps the ndn_sliding_widget_theme_top_banner layout, which exposes only its CardView root,
 * because bind resolves no child views. inflate creates the view and bind wraps it. The binding
 * mainly gives a typed root and the standard inflate and attach path.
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

public final class NdnSlidingWidgetThemeTopBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private NdnSlidingWidgetThemeTopBannerBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnSlidingWidgetThemeTopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnSlidingWidgetThemeTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached with parent used only for layout params. Attaching is done
    // below on request and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.ndn_sliding_widget_theme_top_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnSlidingWidgetThemeTopBannerBinding bind(@NonNull View rootView) {
    // No child lookup dereferences rootView here. Without this check, a null root would cast
    // without error, and the binding would hold null despite the non-null annotation on getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a CardView. It is the only
    // structural check this binding makes.
    return new NdnSlidingWidgetThemeTopBannerBinding((CardView) rootView);
  }
}
