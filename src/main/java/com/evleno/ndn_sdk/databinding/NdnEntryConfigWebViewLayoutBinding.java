/*
 * Binds the ndn_entry_config_web_view_layout tree, a RelativeLayout root holding a progress bar
 * and a platform WebView, to typed fields. The inflate overloads create the tree, attach it if
 * asked, and call bind. bind checks progressImage and then webView, returning the binding only
 * when both exist. Otherwise it throws with the missing ID's resource name.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;

public final class NdnEntryConfigWebViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by R.id.progressImage; if this lookup fails, bind stops before webView is searched.
   */
  @NonNull
  public final ProgressBar progressImage;

  @NonNull
  public final WebView webView;

  private NdnEntryConfigWebViewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressImage, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressImage = progressImage;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnEntryConfigWebViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnEntryConfigWebViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params; attachToParent true with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.ndn_entry_config_web_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnEntryConfigWebViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressImage;
      ProgressBar progressImage = ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new NdnEntryConfigWebViewLayoutBinding((RelativeLayout) rootView, progressImage,
          webView);
    }
    // For example, if only the WebView is absent, id holds R.id.webView at the break and the
    // message names that resource. getResourceName itself throws Resources.NotFoundException if
    // the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
