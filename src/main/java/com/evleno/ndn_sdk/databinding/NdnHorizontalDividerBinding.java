/*
 * Gives a LinearLayout-rooted layout a ViewBinding wrapper. bind does not look up any child view,
 * so the wrapper holds the root and nothing else.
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

public final class NdnHorizontalDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NdnHorizontalDividerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnHorizontalDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnHorizontalDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params. Adding the view to the
    // parent, if requested, happens on the next line.
    View root = inflater.inflate(R.layout.ndn_horizontal_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnHorizontalDividerBinding bind(@NonNull View rootView) {
    // Explicit null guard: @NonNull only annotates and does not stop a null, so the failure
    // message here reads "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any LinearLayout is accepted, whatever layout it came from, because there are no child ids
    // to confirm it.
    return new NdnHorizontalDividerBinding((LinearLayout) rootView);
  }
}
