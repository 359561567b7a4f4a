/*
 * Binds the ndn_widget_item_button_outline layout, whose root FrameLayout is itself exposed as
 * textContainer and holds one TextView under txt_title_only. bind casts the root first, then looks
 * up the text view, and throws, naming the ID, if it is absent.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;

public final class NdnWidgetItemButtonOutlineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, so getRoot() and textContainer always point at one view.
   */
  @NonNull
  public final FrameLayout textContainer;

  @NonNull
  public final TextView txtTitleOnly;

  private NdnWidgetItemButtonOutlineBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout textContainer, @NonNull TextView txtTitleOnly) {
    this.rootView = rootView;
    this.textContainer = textContainer;
    this.txtTitleOnly = txtTitleOnly;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnWidgetItemButtonOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached and no parent layout params are applied; the caller adds getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnWidgetItemButtonOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ndn_widget_item_button_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnWidgetItemButtonOutlineBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that is not a FrameLayout throws ClassCastException before
    // the child search.
    FrameLayout textContainer = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.txt_title_only;
      // This is the only child lookup, so it is the only way to reach the throw below.
      TextView txtTitleOnly = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleOnly == null) {
        break missingId;
      }

      return new NdnWidgetItemButtonOutlineBinding((FrameLayout) rootView, textContainer,
          txtTitleOnly);
    }
    // Only reached when txt_title_only is absent, so id always holds R.id.txt_title_only here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
