/*
 * Binds the ndn_custom_header_v2 layout to typed fields; its RelativeLayout root is itself the
 * header. The fields cover a filter chip list, a text area, two right-side text views, and a title
 * and subtitle. bind takes the header from the root and looks up the other six children in a fixed
 * order. It either constructs the binding or throws naming the first missing ID. The inflate
 * overloads only create the tree and delegate to bind. rootView and componentHeader refer to the
 * same object, so either one can be used to change the whole header.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;

public final class NdnCustomHeaderV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root view; bind assigns it from rootView instead of searching for it by ID.
   */
  @NonNull
  public final RelativeLayout componentHeader;

  @NonNull
  public final RecyclerView filterChipRecyclerView;

  @NonNull
  public final RelativeLayout headerTextParent;

  @NonNull
  public final AppCompatTextView rightActionButton;

  @NonNull
  public final AppCompatTextView rightActionView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView titleView;

  private NdnCustomHeaderV2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout componentHeader, @NonNull RecyclerView filterChipRecyclerView,
      @NonNull RelativeLayout headerTextParent, @NonNull AppCompatTextView rightActionButton,
      @NonNull AppCompatTextView rightActionView, @NonNull AppCompatTextView subtitleView,
      @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.componentHeader = componentHeader;
    this.filterChipRecyclerView = filterChipRecyclerView;
    this.headerTextParent = headerTextParent;
    this.rightActionButton = rightActionButton;
    this.rightActionView = rightActionView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnCustomHeaderV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnCustomHeaderV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only shapes layout params. With attachToParent true
    // a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.ndn_custom_header_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnCustomHeaderV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root itself, so this entry can never trigger the missing-ID exception. The
      // cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout componentHeader = (RelativeLayout) rootView;

      // From here id is updated before each search so the failure message names the right view.
      // The search order is chip list, text parent, right button, right view, subtitle, title, and
      // it decides which ID is reported when several are absent.
      id = R.id.filter_chip_recycler_view;
      RecyclerView filterChipRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filterChipRecyclerView == null) {
        break missingId;
      }

      id = R.id.header_text_parent;
      RelativeLayout headerTextParent = ViewBindings.findChildViewById(rootView, id);
      if (headerTextParent == null) {
        break missingId;
      }

      id = R.id.right_action_button;
      AppCompatTextView rightActionButton = ViewBindings.findChildViewById(rootView, id);
      if (rightActionButton == null) {
        break missingId;
      }

      id = R.id.right_action_view;
      AppCompatTextView rightActionView = ViewBindings.findChildViewById(rootView, id);
      if (rightActionView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new NdnCustomHeaderV2Binding((RelativeLayout) rootView, componentHeader,
          filterChipRecyclerView, headerTextParent, rightActionButton, rightActionView,
          subtitleView, titleView);
    }
    // Reached only through a break. For example, if both subtitleView and titleView are absent, id
    // holds R.id.subtitleView because that one is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
