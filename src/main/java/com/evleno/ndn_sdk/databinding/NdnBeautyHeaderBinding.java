/*
 * Binds the ndn_beauty_header layout to typed fields. inflate builds the view tree from that
 * layout and hands its root to bind, which looks up each required child by ID and then constructs
 * the holder. The root doubles as componentHeader, so getRoot and that field return the same
 * RelativeLayout. bind either fills every field or throws a NullPointerException naming the first
 * absent child, so a returned binding never holds a null view.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;

public final class NdnBeautyHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout componentHeader;

  @NonNull
  public final LinearLayout headerTextParent;

  @NonNull
  public final TextView rightActionView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  private NdnBeautyHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout componentHeader, @NonNull LinearLayout headerTextParent,
      @NonNull TextView rightActionView, @NonNull TextView subtitleView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.componentHeader = componentHeader;
    this.headerTextParent = headerTextParent;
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
  public static NdnBeautyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root are not turned into
    // LayoutParams, and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnBeautyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build LayoutParams that fit it. attachToRoot
    // stays false and adding is done below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.ndn_beauty_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnBeautyHeaderBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its ID, which the exception below names.
    int id;
    missingId: {
      // The root is the component header itself. This cast throws ClassCastException if the view
      // passed to bind is not a RelativeLayout.
      RelativeLayout componentHeader = (RelativeLayout) rootView;

      id = R.id.header_text_parent;
      LinearLayout headerTextParent = ViewBindings.findChildViewById(rootView, id);
      if (headerTextParent == null) {
        break missingId;
      }

      // Children are checked in this order, and the first one missing decides the reported ID. For
      // example, if header_text_parent is found but right_action_view is not, id still holds
      // R.id.right_action_view when the block is left.
      id = R.id.right_action_view;
      TextView rightActionView = ViewBindings.findChildViewById(rootView, id);
      if (rightActionView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new NdnBeautyHeaderBinding((RelativeLayout) rootView, componentHeader,
          headerTextParent, rightActionView, subtitleView, titleView);
    }
    // getResourceName turns the int ID into its package:type/name form, so the message shows a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
