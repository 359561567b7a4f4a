/*
 * Binds the views of the ndn_banner_v2_snaptogrid_full_list_layout resource: a RecyclerView,
 * footer views, a divider and an embedded banner that is bound with
 * NdnBannerV2RegularVerticalLayoutBinding. inflate builds the view and hands it to bind. bind
 * looks up each required id in turn, binds the embedded banner through the nested class's own
 * bind, and throws on the first view that is absent. A binding that is returned therefore already
 * has the embedded banner's fields resolved, reachable through fullSnapToGridFirstBanner.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;

public final class NdnBannerV2SnaptogridFullListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView footerArrow;

  @NonNull
  public final RelativeLayout footerBtn;

  @NonNull
  public final TextView footerText;

  /**
   * Holds a binding object rather than a view. The banner subtree is bound once inside bind, and
   * its root view is reached through getRoot on this field.
   */
  @NonNull
  public final NdnBannerV2RegularVerticalLayoutBinding fullSnapToGridFirstBanner;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View listBtnDivider;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final CardView snapToGridFullListParent;

  private NdnBannerV2SnaptogridFullListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView footerArrow, @NonNull RelativeLayout footerBtn,
      @NonNull TextView footerText,
      @NonNull NdnBannerV2RegularVerticalLayoutBinding fullSnapToGridFirstBanner,
      @NonNull View listBtnDivider, @NonNull RecyclerView listView,
      @NonNull CardView snapToGridFullListParent) {
    this.rootView = rootView;
    this.footerArrow = footerArrow;
    this.footerBtn = footerBtn;
    this.footerText = footerText;
    this.fullSnapToGridFirstBanner = fullSnapToGridFirstBanner;
    this.listBtnDivider = listBtnDivider;
    this.listView = listView;
    this.snapToGridFullListParent = snapToGridFullListParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnBannerV2SnaptogridFullListLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnBannerV2SnaptogridFullListLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false; the view is added by hand below, so bind receives the inflated root
    // and not the parent.
    View root = inflater.inflate(R.layout.ndn_banner_v2_snaptogrid_full_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnBannerV2SnaptogridFullListLayoutBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the required view that was not found.
    int id;
    missingId: {
      id = R.id.footer_arrow;
      ImageView footerArrow = ViewBindings.findChildViewById(rootView, id);
      if (footerArrow == null) {
        break missingId;
      }

      id = R.id.footer_btn;
      RelativeLayout footerBtn = ViewBindings.findChildViewById(rootView, id);
      if (footerBtn == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The view with this id is the root of the embedded banner. Only its presence is checked
      // here; its own children are checked by the nested bind.
      id = R.id.fullSnapToGridFirstBanner;
      View fullSnapToGridFirstBanner = ViewBindings.findChildViewById(rootView, id);
      if (fullSnapToGridFirstBanner == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException naming the missing inner id. That
      // exception passes straight out of this method and skips the error path below. The nested
      // bind also requires the embedded root to be a LinearLayout.
      NdnBannerV2RegularVerticalLayoutBinding binding_fullSnapToGridFirstBanner = NdnBannerV2RegularVerticalLayoutBinding.bind(fullSnapToGridFirstBanner);

      id = R.id.list_btn_divider;
      View listBtnDivider = ViewBindings.findChildViewById(rootView, id);
      if (listBtnDivider == null) {
        break missingId;
      }

      id = R.id.list_view;
      // list_view is also an id in the with-list-only layout. The search is made under this
      // rootView, so each binding finds its own list.
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.snap_to_grid_full_list_parent;
      CardView snapToGridFullListParent = ViewBindings.findChildViewById(rootView, id);
      if (snapToGridFullListParent == null) {
        break missingId;
      }

      return new NdnBannerV2SnaptogridFullListLayoutBinding((LinearLayout) rootView, footerArrow,
          footerBtn, footerText, binding_fullSnapToGridFirstBanner, listBtnDivider, listView,
          snapToGridFullListParent);
    }
    // Reached only through a break, so id names the first absent view in lookup order; for
    // example, it is footer_arrow when the footer arrow is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
