/*
 * Wraps an inflated add-to-bag view whose root is a LinearLayout and exposes its TextView child as
 * addToBag. Both inflate overloads pass the new root to bind. bind looks the child up by id and
 * either returns a binding that holds both references or throws, so an existing binding always has
 * both fields set.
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

public final class NdnAddToBagBeautyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addToBag;

  private NdnAddToBagBeautyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addToBag) {
    this.rootView = rootView;
    this.addToBag = addToBag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnAddToBagBeautyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnAddToBagBeautyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated view itself as the result, while parent still shapes its
    // layout params; attaching is done just below. With attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ndn_add_to_bag_beauty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnAddToBagBeautyLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.add_to_bag;
      TextView addToBag = ViewBindings.findChildViewById(rootView, id);
      if (addToBag == null) {
        break missingId;
      }

      return new NdnAddToBagBeautyLayoutBinding((LinearLayout) rootView, addToBag);
    }
    // id still holds the id whose lookup failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
