/*
 * Binds a RelativeLayout-rooted page indicator whose single child is an NdnProgressIndicatorV2.
 * inflate builds the tree without attaching it through the inflater and always calls bind. bind
 * finds ndn_progress_indicator by id and either returns the binding or throws NullPointerException
 * carrying that id's resource name.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnProgressIndicatorV2;

public final class NdnListItemPageIndicatorV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NdnProgressIndicatorV2 ndnProgressIndicator;

  private NdnListItemPageIndicatorV2Binding(@NonNull RelativeLayout rootView,
      @NonNull NdnProgressIndicatorV2 ndnProgressIndicator) {
    this.rootView = rootView;
    this.ndnProgressIndicator = ndnProgressIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnListItemPageIndicatorV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnListItemPageIndicatorV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. addView below does that instead, and it needs parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ndn_list_item_page_indicator_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnListItemPageIndicatorV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child, so it is the only id a missing-view error from this
      // binding can name.
      id = R.id.ndn_progress_indicator;
      NdnProgressIndicatorV2 ndnProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ndnProgressIndicator == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs after the lookup succeeds. Any other root type throws
      // ClassCastException at this point.
      return new NdnListItemPageIndicatorV2Binding((RelativeLayout) rootView, ndnProgressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
