/*
 * Binds the ndn_entry_config_popup_layout tree to typed fields: a RelativeLayout root containing a
 * close icon, a close-dialog container and a custom popup web view. inflate creates the tree and
 * bind resolves the three children in the order close, close_dialog, web_view. bind either returns
 * a complete binding or throws with the first missing name.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnEntryConfigPopUpWebView;

public final class NdnEntryConfigPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ImageView found by R.id.close; separate from closeDialog, which is a LinearLayout found by
   * R.id.close_dialog.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout closeDialog;

  @NonNull
  public final NdnEntryConfigPopUpWebView webView;

  private NdnEntryConfigPopupLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView close, @NonNull LinearLayout closeDialog,
      @NonNull NdnEntryConfigPopUpWebView webView) {
    this.rootView = rootView;
    this.close = close;
    this.closeDialog = closeDialog;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnEntryConfigPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnEntryConfigPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ndn_entry_config_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnEntryConfigPopupLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search. For example, when close exists but close_dialog is missing,
      // the break leaves id at R.id.close_dialog and web_view is never searched.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.close_dialog;
      LinearLayout closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.web_view;
      NdnEntryConfigPopUpWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new NdnEntryConfigPopupLayoutBinding((RelativeLayout) rootView, close, closeDialog,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
