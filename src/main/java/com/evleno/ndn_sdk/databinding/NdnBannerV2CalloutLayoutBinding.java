/*
 * Binds a callout LinearLayout and its TextView child. The root doubles as callOutLayout, so
 * getRoot() and callOutLayout return the same object. Only callOutText is searched for by id, and
 * bind throws a NullPointerException naming that id when it is absent.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;

public final class NdnBannerV2CalloutLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout callOutLayout;

  @NonNull
  public final TextView callOutText;

  private NdnBannerV2CalloutLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout callOutLayout, @NonNull TextView callOutText) {
    this.rootView = rootView;
    this.callOutLayout = callOutLayout;
    this.callOutText = callOutText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnBannerV2CalloutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnBannerV2CalloutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the new view and not the parent. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.ndn_banner_v2_callout_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnBannerV2CalloutLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast, not looked up, because findChildViewById searches only beneath rootView.
      // A root of another type fails here with ClassCastException before any lookup.
      LinearLayout callOutLayout = (LinearLayout) rootView;

      id = R.id.call_out_text;
      TextView callOutText = ViewBindings.findChildViewById(rootView, id);
      if (callOutText == null) {
        break missingId;
      }

      return new NdnBannerV2CalloutLayoutBinding((LinearLayout) rootView, callOutLayout,
          callOutText);
    }
    // Reached only by the break above, with id equal to the call_out_text id, so the message
    // always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
