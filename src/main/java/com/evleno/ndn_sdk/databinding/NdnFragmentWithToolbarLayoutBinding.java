/*
 * Binds the toolbar page layout: a title, back and store controls, a toolbar and a list. inflate
 * produces the view tree and passes it to bind, which finds each child in turn and throws with the
 * resource name of the first missing one. The root LinearLayout doubles as the parent field, so
 * getRoot and parent return the same view.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;

public final class NdnFragmentWithToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final LinearLayout toolbarStore;

  /**
   * Private, so only bind creates instances, after confirming that all five looked-up views exist.
   */
  private NdnFragmentWithToolbarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pageTitle, @NonNull LinearLayout parent,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarBack, @NonNull LinearLayout toolbarStore) {
    this.rootView = rootView;
    this.pageTitle = pageTitle;
    this.parent = parent;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarStore = toolbarStore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnFragmentWithToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnFragmentWithToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with parent used for layout params; attachToParent true
    // then adds it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.ndn_fragment_with_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnFragmentWithToolbarLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error thrown below.
    int id;
    missingId: {
      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      // parent is the root itself, not a looked-up child; the cast throws if the root is not a
      // LinearLayout, and it runs only after pageTitle has been found.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_store;
      LinearLayout toolbarStore = ViewBindings.findChildViewById(rootView, id);
      if (toolbarStore == null) {
        break missingId;
      }

      return new NdnFragmentWithToolbarLayoutBinding((LinearLayout) rootView, pageTitle, parent,
          recyclerView, toolbar, toolbarBack, toolbarStore);
    }
    // id holds whichever lookup failed; if toolbar_back is missing, then page_title, recyclerView
    // and toolbar were already found and the message names toolbar_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
