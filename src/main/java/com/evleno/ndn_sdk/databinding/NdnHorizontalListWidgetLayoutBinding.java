/*
 * Binds a LinearLayout-rooted layout to its single RecyclerView, found by the id
 * sliding_recycler_view. Use inflate to create the tree, or bind for an existing one. bind throws
 * if the RecyclerView is absent.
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

public final class NdnHorizontalListWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView slidingRecyclerView;

  private NdnHorizontalListWidgetLayoutBinding(@NonNull LinearLayout rootView,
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
  public static NdnHorizontalListWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnHorizontalListWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null, which is the one-argument form's case. The view is then inflated with no
    // parent layout params.
    View root = inflater.inflate(R.layout.ndn_horizontal_list_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnHorizontalListWidgetLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the child view that is not found.
    int id;
    missingId: {
      id = R.id.sliding_recycler_view;
      // Searches below rootView only. If the view with this id is not a RecyclerView, a
      // ClassCastException is thrown on assignment.
      RecyclerView slidingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (slidingRecyclerView == null) {
        break missingId;
      }

      return new NdnHorizontalListWidgetLayoutBinding((LinearLayout) rootView,
          slidingRecyclerView);
    }
    // With a single lookup, id can only be sliding_recycler_view when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
