/*
 * Binds the ndn_web_web_layout layout, a RelativeLayout root holding an ImageView under
 * progressImage and a WebView under webView. Both inflate methods funnel into bind, which checks
 * the two IDs in that order and throws, naming the first absent one.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;

public final class NdnWebWebLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView progressImage;

  @NonNull
  public final WebView webView;

  private NdnWebWebLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView progressImage, @NonNull WebView webView) {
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
  public static NdnWebWebLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Not attached and given no parent layout params; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnWebWebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; it must be non-null when attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.ndn_web_web_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnWebWebLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both views are absent the error names progressImage.
      id = R.id.progressImage;
      ImageView progressImage = ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      id = R.id.webView;
      // A view under this ID that is not a WebView throws ClassCastException at this assignment.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast runs after both lookups; a root that is not a RelativeLayout throws
      // ClassCastException.
      return new NdnWebWebLayoutBinding((RelativeLayout) rootView, progressImage, webView);
    }
    // id still holds whichever ID failed; for example R.id.webView when only the web view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
