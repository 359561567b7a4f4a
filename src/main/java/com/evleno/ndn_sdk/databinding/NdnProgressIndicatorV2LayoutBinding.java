/*
 * Wraps the inflated progress indicator layout, exposing its ProgressBar alongside the
 * LinearLayout root. Inflation always goes through bind, which looks up indicator_progress_bar
 * once. If that view is absent, bind throws a NullPointerException naming the id, so callers never
 * hold a binding with a null bar.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;

public final class NdnProgressIndicatorV2LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar indicatorProgressBar;

  private NdnProgressIndicatorV2LayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar indicatorProgressBar) {
    this.rootView = rootView;
    this.indicatorProgressBar = indicatorProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnProgressIndicatorV2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attachment; the resulting root carries no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnProgressIndicatorV2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ndn_progress_indicator_v2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnProgressIndicatorV2LayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.indicator_progress_bar;
      // findChildViewById is generic, so if a view with this id exists but is not a ProgressBar,
      // the assignment throws ClassCastException instead of taking the missing-view path.
      ProgressBar indicatorProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (indicatorProgressBar == null) {
        break missingId;
      }

      return new NdnProgressIndicatorV2LayoutBinding((LinearLayout) rootView, indicatorProgressBar
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
