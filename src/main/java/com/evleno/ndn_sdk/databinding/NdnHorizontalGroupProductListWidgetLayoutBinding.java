/*
 * Binds a LinearLayout-rooted layout that holds a footer made of arrow, button container and text,
 * plus a RecyclerView for products. inflate creates the tree and hands it to bind. bind finds the
 * four views by id, or throws naming the first id it could not find, and then builds the binding
 * with the root and those views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;

public final class NdnHorizontalGroupProductListWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView footerArrow;

  @NonNull
  public final RelativeLayout footerBtn;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RecyclerView productRecyclerView;

  private NdnHorizontalGroupProductListWidgetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView footerArrow, @NonNull RelativeLayout footerBtn,
      @NonNull TextView footerText, @NonNull RecyclerView productRecyclerView) {
    this.rootView = rootView;
    this.footerArrow = footerArrow;
    this.footerBtn = footerBtn;
    this.footerText = footerText;
    this.productRecyclerView = productRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnHorizontalGroupProductListWidgetLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnHorizontalGroupProductListWidgetLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching to it is a separate step, so the view
    // passed to bind is always the LinearLayout root and not the parent.
    View root = inflater.inflate(R.layout.ndn_horizontal_group_product_list_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order footer_arrow, footer_btn, footer_text, product_recycler_view. A tree
   * missing both footer_text and product_recycler_view is reported as missing footer_text.
   */
  @NonNull
  public static NdnHorizontalGroupProductListWidgetLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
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

      id = R.id.product_recycler_view;
      RecyclerView productRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productRecyclerView == null) {
        break missingId;
      }

      // The root cast comes after the child lookups, so a wrong root type throws
      // ClassCastException only when all four children were found.
      return new NdnHorizontalGroupProductListWidgetLayoutBinding((LinearLayout) rootView,
          footerArrow, footerBtn, footerText, productRecyclerView);
    }
    // Converts the failing id into its resource name so the exception message identifies the view.
    // This line is reached only through a break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
