/*
 * Wraps the inflated recommendation list layout, keeping its LinearLayout root and the
 * RecyclerView that shows the items. inflate creates the view tree and always passes it to bind.
 * bind can also take a tree inflated elsewhere. It rejects a tree lacking
 * recommendation_recycler_view with a NullPointerException carrying that resource name.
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

public final class NdnRecommendationListWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recommendationRecyclerView;

  private NdnRecommendationListWidgetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recommendationRecyclerView) {
    this.rootView = rootView;
    this.recommendationRecyclerView = recommendationRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnRecommendationListWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnRecommendationListWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets this method choose when the view enters the parent; a true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.ndn_recommendation_list_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnRecommendationListWidgetLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.recommendation_recycler_view;
      RecyclerView recommendationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recommendationRecyclerView == null) {
        break missingId;
      }

      // Reached only when the RecyclerView was found; the root cast assumes the layout's top
      // element is a LinearLayout.
      return new NdnRecommendationListWidgetLayoutBinding((LinearLayout) rootView,
          recommendationRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
