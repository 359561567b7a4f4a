/*
 * Binds the product page toolbar layout to six typed view fields and its LinearLayout root. The
 * inflate overloads inflate layout_pdp_toolbar_v2 unattached, add it to a parent only on request,
 * and then call bind. bind resolves the children one by one in the order toolbar, tvTitle,
 * tvSubtitle, ratingIcon, offersButton, offersBadge. It returns a binding only if every lookup
 * succeeds.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fsn.nykaa.superstore.R;

/**
 * Typed references to the views of R.layout.layout_pdp_toolbar_v2: the product page's toolbar with its title, price subtitle, rating icon and offers button.
 */
public final class PdpToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final ImageView ratingIcon;

  @NonNull
  public final ImageView offersButton;

  @NonNull
  public final TextView offersBadge;

  /**
   * Private, so bind is the only caller and every view it receives is already non-null.
   */
  private PdpToolbarLayoutBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle, @NonNull ImageView ratingIcon, @NonNull ImageView offersButton, @NonNull TextView offersBadge) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.ratingIcon = ratingIcon;
    this.offersButton = offersButton;
    this.offersBadge = offersBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root view is always inflated with attachToRoot false so that the inflater returns it
    // rather than the parent; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_pdp_toolbar_v2, parent, false);
    if (attachToParent) {
      // Only safe with a non-null parent: with parent null and attachToParent true, addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpToolbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves the failing id in it; e.g. if
    // ratingIcon is absent, toolbar, tvTitle and tvSubtitle were found, id is R.id.ratingIcon, and
    // offersButton and offersBadge are never looked up.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.ratingIcon;
      ImageView ratingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ratingIcon == null) {
        break missingId;
      }

      id = R.id.offersButton;
      ImageView offersButton = ViewBindings.findChildViewById(rootView, id);
      if (offersButton == null) {
        break missingId;
      }

      id = R.id.offersBadge;
      TextView offersBadge = ViewBindings.findChildViewById(rootView, id);
      if (offersBadge == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new PdpToolbarLayoutBinding((LinearLayout) rootView, toolbar, tvTitle, tvSubtitle, ratingIcon, offersButton, offersBadge);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
