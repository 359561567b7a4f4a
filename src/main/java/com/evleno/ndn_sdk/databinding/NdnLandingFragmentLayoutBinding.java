/*
 * Binds the FrameLayout-rooted landing layout. It exposes the root twice, as getRoot() and as the
 * parent field, together with its RecyclerView child. inflate creates the view tree without
 * attaching it through the inflater and hands it to bind. bind needs only the recyclerView id to
 * resolve, and throws NullPointerException naming that id when it does not.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;

public final class NdnLandingFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The parent field refers to the same object as rootView, not to whatever ViewGroup the layout
   * was added to.
   */
  @NonNull
  public final FrameLayout parent;

  @NonNull
  public final RecyclerView recyclerView;

  private NdnLandingFragmentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout parent, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.parent = parent;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnLandingFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnLandingFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens in addView rather than in the inflater, so bind always receives the
    // layout's own root. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.ndn_landing_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnLandingFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting before the lookup means that a root which is not a FrameLayout throws
      // ClassCastException even when recyclerView is also missing.
      FrameLayout parent = (FrameLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new NdnLandingFragmentLayoutBinding((FrameLayout) rootView, parent, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
