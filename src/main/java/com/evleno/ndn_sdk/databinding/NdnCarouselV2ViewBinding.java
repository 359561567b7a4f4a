/*
 * Binds the ndn_carousel_v2_view layout, a LinearLayout root holding one NdnCarouselViewV2 with
 * the ID carousel_view. inflate turns the layout into views and passes the root to bind. bind
 * finds the carousel and returns a holder for both views, or throws a NullPointerException naming
 * carousel_view if it is absent.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnCarouselViewV2;

public final class NdnCarouselV2ViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NdnCarouselViewV2 carouselView;

  private NdnCarouselV2ViewBinding(@NonNull LinearLayout rootView,
      @NonNull NdnCarouselViewV2 carouselView) {
    this.rootView = rootView;
    this.carouselView = carouselView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnCarouselV2ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from its layout_ attributes and is left
    // for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnCarouselV2ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the attachToParent check alone decides adding; a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ndn_carousel_v2_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnCarouselV2ViewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its ID, which the exception below names.
    int id;
    missingId: {
      id = R.id.carousel_view;
      NdnCarouselViewV2 carouselView = ViewBindings.findChildViewById(rootView, id);
      if (carouselView == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after the carousel is found, so a wrong root type
      // surfaces here as a ClassCastException.
      return new NdnCarouselV2ViewBinding((LinearLayout) rootView, carouselView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
