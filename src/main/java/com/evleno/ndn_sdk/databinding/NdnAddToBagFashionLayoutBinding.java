/*
 * Binds a LinearLayout root to its single TextView child, addToBag. inflate hands the root to
 * bind. bind is the one place where the child is found, or where a NullPointerException naming the
 * missing id is thrown when it is absent.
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

public final class NdnAddToBagFashionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addToBag;

  private NdnAddToBagFashionLayoutBinding(@NonNull LinearLayout rootView,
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
  public static NdnAddToBagFashionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnAddToBagFashionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated view rather than the parent, which is what bind
    // needs. A true attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.ndn_add_to_bag_fashion_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnAddToBagFashionLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.add_to_bag;
      TextView addToBag = ViewBindings.findChildViewById(rootView, id);
      if (addToBag == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here
      // instead of returning a binding.
      return new NdnAddToBagFashionLayoutBinding((LinearLayout) rootView, addToBag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
