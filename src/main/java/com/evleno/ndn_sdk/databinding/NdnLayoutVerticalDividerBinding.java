/*
 * Binds a LinearLayout-rooted divider layout. It holds one inner divider found by id and the root
 * itself, exposed as optionDivider. inflate creates the tree without attaching it through the
 * inflater and always goes through bind. bind throws NullPointerException naming the divider id
 * when that child is absent.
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

public final class NdnLayoutVerticalDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout divider;

  /**
   * optionDivider refers to the same object as rootView and getRoot(), because bind fills it from
   * the root and not from a child lookup.
   */
  @NonNull
  public final LinearLayout optionDivider;

  private NdnLayoutVerticalDividerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout divider, @NonNull LinearLayout optionDivider) {
    this.rootView = rootView;
    this.divider = divider;
    this.optionDivider = optionDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnLayoutVerticalDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnLayoutVerticalDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only through addView, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ndn_layout_vertical_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnLayoutVerticalDividerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      LinearLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast runs only after divider is found. A root that is not a LinearLayout but also
      // lacks divider reports the missing id instead of a ClassCastException.
      LinearLayout optionDivider = (LinearLayout) rootView;

      return new NdnLayoutVerticalDividerBinding((LinearLayout) rootView, divider, optionDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
