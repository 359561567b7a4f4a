/*
 * Binds ndn_text_grid_beauty_button_outline_layout, a CardView root with an arrow ImageView and a
 * title text view. inflate builds the tree and hands the root to bind, which checks ndn_next_arrow
 * and then txt_title_only. On success it returns a binding holding both views plus the root under
 * two names. A missing child aborts with a NullPointerException naming its id.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;

public final class NdnTextGridBeautyButtonOutlineLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ndnNextArrow;

  /**
   * Holds the same CardView as rootView; bind assigns the root here rather than searching for a
   * child.
   */
  @NonNull
  public final CardView textContainer;

  @NonNull
  public final AppCompatTextView txtTitleOnly;

  private NdnTextGridBeautyButtonOutlineLayoutBinding(@NonNull CardView rootView,
      @NonNull ImageView ndnNextArrow, @NonNull CardView textContainer,
      @NonNull AppCompatTextView txtTitleOnly) {
    this.rootView = rootView;
    this.ndnNextArrow = ndnNextArrow;
    this.textContainer = textContainer;
    this.txtTitleOnly = txtTitleOnly;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnTextGridBeautyButtonOutlineLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnTextGridBeautyButtonOutlineLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only shapes the layout params, and the
    // attach step is left to addView below.
    View root = inflater.inflate(R.layout.ndn_text_grid_beauty_button_outline_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnTextGridBeautyButtonOutlineLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ndn_next_arrow;
      ImageView ndnNextArrow = ViewBindings.findChildViewById(rootView, id);
      if (ndnNextArrow == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so this step cannot break; only the arrow and title
      // checks can reach the exception.
      CardView textContainer = (CardView) rootView;

      id = R.id.txt_title_only;
      AppCompatTextView txtTitleOnly = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleOnly == null) {
        break missingId;
      }

      return new NdnTextGridBeautyButtonOutlineLayoutBinding((CardView) rootView, ndnNextArrow,
          textContainer, txtTitleOnly);
    }
    // getResourceName turns the int id into its package:type/name form, so a failed title check
    // yields a message ending in id/txt_title_only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
