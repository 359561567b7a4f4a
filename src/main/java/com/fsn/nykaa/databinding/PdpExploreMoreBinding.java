/*
 * Binds the explore-more layout without the data binding runtime. inflate creates the view and
 * optionally adds it to the parent. bind then looks up the one required child by id and throws if
 * it is absent.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fsn.nykaa.superstore.R;

/**
 * Typed references to the views of R.layout.layout_pdp_explore_more_v2: the product page's explore-more section.
 */
public final class PdpExploreMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout exploreContainer;

  private PdpExploreMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout exploreContainer) {
    this.rootView = rootView;
    this.exploreContainer = exploreContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpExploreMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpExploreMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind needs; the parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_pdp_explore_more_v2, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpExploreMoreBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the missing view's
    // id.
    missingId: {
      id = R.id.exploreContainer;
      LinearLayout exploreContainer = ViewBindings.findChildViewById(rootView, id);
      if (exploreContainer == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws.
      return new PdpExploreMoreBinding((LinearLayout) rootView, exploreContainer);
    }
    // Resolves the numeric id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
