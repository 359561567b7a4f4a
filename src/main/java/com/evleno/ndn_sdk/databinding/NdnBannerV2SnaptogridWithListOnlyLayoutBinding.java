/*
 * Binds the views of the ndn_banner_v2_snaptogrid_with_list_only_layout resource, which holds a
 * RecyclerView together with title views and a small marker view. Both inflate overloads end in
 * bind. bind finds five required ids under the root in a fixed order and throws on the first one
 * that is absent, so a binding that is returned never holds a null field. The root must be a
 * LinearLayout, because bind casts it.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;

public final class NdnBannerV2SnaptogridWithListOnlyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final LinearLayout listTitleLayout;

  @NonNull
  public final LinearLayout listTitleWithTag;

  @NonNull
  public final RecyclerView listView;

  /**
   * Typed as a plain View, so only View methods can be called on it without a cast.
   */
  @NonNull
  public final View ovalImg;

  private NdnBannerV2SnaptogridWithListOnlyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listTitle, @NonNull LinearLayout listTitleLayout,
      @NonNull LinearLayout listTitleWithTag, @NonNull RecyclerView listView,
      @NonNull View ovalImg) {
    this.rootView = rootView;
    this.listTitle = listTitle;
    this.listTitleLayout = listTitleLayout;
    this.listTitleWithTag = listTitleWithTag;
    this.listView = listView;
    this.ovalImg = ovalImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnBannerV2SnaptogridWithListOnlyLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnBannerV2SnaptogridWithListOnlyLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout's own root, which is what bind needs;
    // attaching happens below instead.
    View root = inflater.inflate(R.layout.ndn_banner_v2_snaptogrid_with_list_only_layout, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnBannerV2SnaptogridWithListOnlyLayoutBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the required view that was not found.
    int id;
    // Lookups run as list_title, list_title_layout, list_title_with_tag, list_view, oval_img. An
    // earlier missing id is the one reported, even when later ones are missing too.
    missingId: {
      id = R.id.list_title;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.list_title_layout;
      LinearLayout listTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (listTitleLayout == null) {
        break missingId;
      }

      id = R.id.list_title_with_tag;
      LinearLayout listTitleWithTag = ViewBindings.findChildViewById(rootView, id);
      if (listTitleWithTag == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.oval_img;
      View ovalImg = ViewBindings.findChildViewById(rootView, id);
      if (ovalImg == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout, even after all five
      // lookups succeed.
      return new NdnBannerV2SnaptogridWithListOnlyLayoutBinding((LinearLayout) rootView, listTitle,
          listTitleLayout, listTitleWithTag, listView, ovalImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
