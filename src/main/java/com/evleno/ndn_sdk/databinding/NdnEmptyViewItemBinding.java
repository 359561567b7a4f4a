/*
 * Wraps the ndn_empty_view_item layout, whose LinearLayout root has no bound children, so the
 * binding carries only the root. bind does no ID lookups and fails only on a null root or one that
 * is not a LinearLayout.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evleno.ndn_sdk.R;

public final class NdnEmptyViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NdnEmptyViewItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnEmptyViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnEmptyViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.ndn_empty_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnEmptyViewItemBinding bind(@NonNull View rootView) {
    // A cast of null succeeds, so without this check a null root would yield a binding whose
    // getRoot returns null despite @NonNull. Here it fails at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NdnEmptyViewItemBinding((LinearLayout) rootView);
  }
}
