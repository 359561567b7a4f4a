/*
 * Binds a layout with a RelativeLayout root to the binding of its single regular vertical
 * sub-layout. inflate builds the tree from the layout resource and passes it to bind, which finds
 * the sub-layout by ID, binds it and throws if it is absent.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;

public final class NdnBannerV2LayoutRegularBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NdnBannerV2RegularVerticalLayoutBinding regularVerticalLayout;

  private NdnBannerV2LayoutRegularBinding(@NonNull RelativeLayout rootView,
      @NonNull NdnBannerV2RegularVerticalLayoutBinding regularVerticalLayout) {
    this.rootView = rootView;
    this.regularVerticalLayout = regularVerticalLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnBannerV2LayoutRegularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnBannerV2LayoutRegularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so this call returns the new root, not the parent; the parent only
    // supplies layout params. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.ndn_banner_v2_layout_regular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnBannerV2LayoutRegularBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.regular_vertical_layout;
      View regularVerticalLayout = ViewBindings.findChildViewById(rootView, id);
      if (regularVerticalLayout == null) {
        break missingId;
      }
      // The nested bind may throw for a view missing inside the sub-layout, naming that inner ID
      // instead.
      NdnBannerV2RegularVerticalLayoutBinding binding_regularVerticalLayout = NdnBannerV2RegularVerticalLayoutBinding.bind(regularVerticalLayout);

      return new NdnBannerV2LayoutRegularBinding((RelativeLayout) rootView,
          binding_regularVerticalLayout);
    }
    // Reached only through the break above, when the sub-layout ID was not found under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
