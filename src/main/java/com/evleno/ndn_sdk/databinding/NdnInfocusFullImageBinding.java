/*
 * Binds a CardView-rooted layout that has a single NdnDynamicHeightImageView child. inflate
 * creates the view tree without attaching it and passes it to bind. bind finds imageView by id and
 * returns the binding, or throws NullPointerException naming that id's resource when the view is
 * absent.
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

public final class NdnInfocusFullImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final NdnDynamicHeightImageView imageView;

  private NdnInfocusFullImageBinding(@NonNull CardView rootView,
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
  public static NdnInfocusFullImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnInfocusFullImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives only layout params. If attachToParent is true, parent must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.ndn_infocus_full_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnInfocusFullImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      NdnDynamicHeightImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast only after imageView is found. A root that is not a CardView therefore
      // fails with ClassCastException, while a missing image reports the missing id first.
      return new NdnInfocusFullImageBinding((CardView) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
