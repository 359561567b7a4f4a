/*
 * Wraps one inflated layout that holds a footer row, two RecyclerViews and a loading container,
 * giving typed access to six child views. inflate builds the view tree from the layout resource
 * and always passes it to bind. bind looks up each child by id in a fixed order, stops at the
 * first one that is absent and throws with that id's resource name. The root must be a
 * LinearLayout or the cast in bind fails. Instances never change after construction, and getRoot
 * returns the same root view that bind received.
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

public final class NdnHorizontalTaggedProductListWidgetLayoutBinding implements ViewBinding {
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

  /**
   * progressBar is typed as a LinearLayout, so it is a container found under the progressBar id,
   * not a ProgressBar widget.
   */
  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final RecyclerView tagRecyclerView;

  private NdnHorizontalTaggedProductListWidgetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView footerArrow, @NonNull RelativeLayout footerBtn,
      @NonNull TextView footerText, @NonNull RecyclerView productRecyclerView,
      @NonNull LinearLayout progressBar, @NonNull RecyclerView tagRecyclerView) {
    this.rootView = rootView;
    this.footerArrow = footerArrow;
    this.footerBtn = footerBtn;
    this.footerText = footerText;
    this.productRecyclerView = productRecyclerView;
    this.progressBar = progressBar;
    this.tagRecyclerView = tagRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnHorizontalTaggedProductListWidgetLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and false, the view is inflated without layout params from any parent and
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnHorizontalTaggedProductListWidgetLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent only supplies layout params, and attaching happens
    // in the addView call below, so bind still gets the layout's own root rather than the parent.
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ndn_horizontal_tagged_product_list_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnHorizontalTaggedProductListWidgetLayoutBinding bind(@NonNull View rootView) {
    // id always holds the id that was tried last, so after a break it names the view that is
    // missing.
    int id;
    // A null lookup breaks out of this labeled block, and the code after the block builds the
    // error. For example, if footer_arrow is found but footer_btn is not, id is R.id.footer_btn at
    // the break, and footer_text and the later views are never searched.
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

      id = R.id.progressBar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tag_recycler_view;
      RecyclerView tagRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagRecyclerView == null) {
        break missingId;
      }

      return new NdnHorizontalTaggedProductListWidgetLayoutBinding((LinearLayout) rootView,
          footerArrow, footerBtn, footerText, productRecyclerView, progressBar, tagRecyclerView);
    }
    // getResourceName returns a name in the form "package:id/entry", so the example message ends
    // in ":id/footer_btn". It throws Resources.NotFoundException instead if the id has no resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
