/*
 * Binds ndn_text_grid_page_tile_theme_fashion_layout, a LinearLayout root with subtitle and title
 * text views. inflate turns the layout into views and delegates to bind. bind reuses the root as
 * textContainer and requires both text views, checking the subtitle first. Callers read and update
 * the views only through the public fields of the returned binding.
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

public final class NdnTextGridPageTileThemeFashionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same LinearLayout object as rootView; bind gets it by casting the root rather than by
   * searching children.
   */
  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final AppCompatTextView txtSubtitle;

  @NonNull
  public final AppCompatTextView txtTitleOnly;

  private NdnTextGridPageTileThemeFashionLayoutBinding(@NonNull LinearLayout rootView,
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
  public static NdnTextGridPageTileThemeFashionLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnTextGridPageTileThemeFashionLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only provides layout params because attachToRoot is false; the view
    // joins parent only through the addView call below.
    View root = inflater.inflate(R.layout.ndn_text_grid_page_tile_theme_fashion_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnTextGridPageTileThemeFashionLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast has no null check and no id, so it can never trigger the missing-view exception;
      // a wrong root type surfaces as ClassCastException instead.
      LinearLayout textContainer = (LinearLayout) rootView;

      id = R.id.txt_subtitle;
      AppCompatTextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      // Reached only after the subtitle was found; if the title is missing, id now holds
      // txt_title_only and the message names it.
      id = R.id.txt_title_only;
      AppCompatTextView txtTitleOnly = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleOnly == null) {
        break missingId;
      }

      return new NdnTextGridPageTileThemeFashionLayoutBinding((LinearLayout) rootView,
          textContainer, txtSubtitle, txtTitleOnly);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
