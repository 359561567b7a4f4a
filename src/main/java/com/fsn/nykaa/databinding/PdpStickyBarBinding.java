/*
 * Binds the sticky add-to-bag layout to four typed view fields and its LinearLayout root. Both
 * inflate overloads inflate the layout unattached, optionally add it to a parent, and pass the
 * root to bind. bind looks up each required child by id in a fixed order and stops at the first
 * one that is absent. On success it returns a binding that holds all four views; otherwise it
 * throws a NullPointerException naming the missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.CustomButton;

/**
 * Typed references to the views of R.layout.layout_pdp_sticky_bar: the product page's add-to-bag and wishlist bar (shown sticky and in the page).
 */
public final class PdpStickyBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnAddToBag;

  @NonNull
  public final ImageView ivWishlist;

  @NonNull
  public final TextView tvWishlist;

  @NonNull
  public final LinearLayout wishlistButton;

  /**
   * Private, so bind is the only way to build one, and every view it receives has already been
   * checked for null.
   */
  private PdpStickyBarBinding(@NonNull LinearLayout rootView, @NonNull CustomButton btnAddToBag, @NonNull ImageView ivWishlist, @NonNull TextView tvWishlist, @NonNull LinearLayout wishlistButton) {
    this.rootView = rootView;
    this.btnAddToBag = btnAddToBag;
    this.ivWishlist = ivWishlist;
    this.tvWishlist = tvWishlist;
    this.wishlistButton = wishlistButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpStickyBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpStickyBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // while a non-null parent still supplies layout params; attachToParent true needs a non-null
    // parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_pdp_sticky_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpStickyBarBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so a break leaves the failing one in it; e.g. if
    // tvWishlist is absent, the message ends in the resource name of R.id.tvWishlist and
    // wishlistButton is never checked.
    missingId: {
      id = R.id.btnAddToBag;
      CustomButton btnAddToBag = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToBag == null) {
        break missingId;
      }

      id = R.id.ivWishlist;
      ImageView ivWishlist = ViewBindings.findChildViewById(rootView, id);
      if (ivWishlist == null) {
        break missingId;
      }

      id = R.id.tvWishlist;
      TextView tvWishlist = ViewBindings.findChildViewById(rootView, id);
      if (tvWishlist == null) {
        break missingId;
      }

      id = R.id.wishlistButton;
      LinearLayout wishlistButton = ViewBindings.findChildViewById(rootView, id);
      if (wishlistButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a LinearLayout.
      return new PdpStickyBarBinding((LinearLayout) rootView, btnAddToBag, ivWishlist, tvWishlist, wishlistButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
