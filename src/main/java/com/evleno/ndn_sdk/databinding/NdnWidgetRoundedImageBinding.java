/*
 * Wraps the ndn_widget_rounded_image layout in a holder with typed references to its card root and
 * its image child. Both inflate overloads build the view tree from the layout and pass its root to
 * bind, which finds the image child by id and stores both views in final fields. A missing child
 * ends in a NullPointerException that names the resource id.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;

public final class NdnWidgetRoundedImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final NdnDynamicHeightImageView imageView;

  private NdnWidgetRoundedImageBinding(@NonNull CardView rootView,
      @NonNull NdnDynamicHeightImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnWidgetRoundedImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnWidgetRoundedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only takes layout params from parent. Attaching happens on the
    // next lines, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ndn_widget_rounded_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnWidgetRoundedImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the id of the last lookup, so after the break the message below names that view.
    missingId: {
      id = R.id.imageView;
      NdnDynamicHeightImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a root that is not a CardView fails
      // here with a ClassCastException.
      return new NdnWidgetRoundedImageBinding((CardView) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
