/*
 * Binds a LinearLayout-rooted layout to one RecyclerView with id sliding_recycler_view, the same
 * id the non-v2 binding looks up. The two bindings differ in which layout inflate creates. Their
 * bind checks are the same: a LinearLayout root and that child id.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;

public final class NdnHorizontalListWidgetv2LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView slidingRecyclerView;

  private NdnHorizontalListWidgetv2LayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView slidingRecyclerView) {
    this.rootView = rootView;
    this.slidingRecyclerView = slidingRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnHorizontalListWidgetv2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnHorizontalListWidgetv2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the v2 layout detached, using parent, if given, only for layout params. The root is
    // added to the parent in a separate step.
    View root = inflater.inflate(R.layout.ndn_horizontal_list_widgetv2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnHorizontalListWidgetv2LayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the child view that is not found.
    int id;
    missingId: {
      id = R.id.sliding_recycler_view;
      // Only the id and the RecyclerView type are checked, not which layout the tree came from.
      RecyclerView slidingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (slidingRecyclerView == null) {
        break missingId;
      }

      return new NdnHorizontalListWidgetv2LayoutBinding((LinearLayout) rootView,
          slidingRecyclerView);
    }
    // Reached only when the RecyclerView lookup returned null. The id is turned into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
