/*
 * Binds ndn_text_grid_page_tile_theme_beauty_layout: a LinearLayout root holding a subtitle and a
 * title text view. inflate builds the tree and passes its root to bind. bind treats the root
 * itself as textContainer, then looks up txt_subtitle and txt_title_only in that order, failing at
 * the first one absent. The binding exposes the root under two names plus both text views.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;

public final class NdnTextGridPageTileThemeBeautyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout as rootView; it comes from casting the root, not from an id
   * lookup.
   */
  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final AppCompatTextView txtSubtitle;

  @NonNull
  public final AppCompatTextView txtTitleOnly;

  private NdnTextGridPageTileThemeBeautyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout textContainer, @NonNull AppCompatTextView txtSubtitle,
      @NonNull AppCompatTextView txtTitleOnly) {
    this.rootView = rootView;
    this.textContainer = textContainer;
    this.txtSubtitle = txtSubtitle;
    this.txtTitleOnly = txtTitleOnly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnTextGridPageTileThemeBeautyLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnTextGridPageTileThemeBeautyLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // needs for its casts; attaching is done separately by addView.
    View root = inflater.inflate(R.layout.ndn_text_grid_page_tile_theme_beauty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnTextGridPageTileThemeBeautyLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout textContainer = (LinearLayout) rootView;

      // The subtitle is checked before the title. If both are missing, the break happens here and
      // the message names txt_subtitle only.
      id = R.id.txt_subtitle;
      AppCompatTextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txt_title_only;
      AppCompatTextView txtTitleOnly = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleOnly == null) {
        break missingId;
      }

      // Both root casts target LinearLayout, so rootView and textContainer are one object; a root
      // of another type would raise ClassCastException at the earlier cast, before any lookup.
      return new NdnTextGridPageTileThemeBeautyLayoutBinding((LinearLayout) rootView, textContainer,
          txtSubtitle, txtTitleOnly);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
