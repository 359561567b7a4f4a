/*
 * Holds typed references to the LinearLayout root of the ndn_column_grid_layout resource and its
 * five named children: an image, a top card with its text, and a lower container with its text.
 * Callers reach those views without doing their own lookups. Both inflate overloads build the view
 * tree and hand it to bind. bind resolves every child by ID and either returns a fully populated
 * binding or throws. All fields are final and set once in the private constructor, so a binding
 * keeps pointing at the same views for its whole life.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;
import com.evleno.ndn_sdk.view.widgets.NdnWidgetTextLayout;

public final class NdnColumnGridLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NdnDynamicHeightImageView imageView;

  @NonNull
  public final LinearLayout textContainerBelow;

  @NonNull
  public final CardView textContainerTop;

  @NonNull
  public final NdnWidgetTextLayout textLayoutBelow;

  @NonNull
  public final NdnWidgetTextLayout textLayoutTop;

  private NdnColumnGridLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NdnDynamicHeightImageView imageView, @NonNull LinearLayout textContainerBelow,
      @NonNull CardView textContainerTop, @NonNull NdnWidgetTextLayout textLayoutBelow,
      @NonNull NdnWidgetTextLayout textLayoutTop) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textContainerBelow = textContainerBelow;
    this.textContainerTop = textContainerTop;
    this.textLayoutBelow = textLayoutBelow;
    this.textLayoutTop = textLayoutTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnColumnGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params against, so the XML
    // layout params on the root are dropped. A caller adding this root to a container later must
    // supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnColumnGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the root's XML layout params are resolved against it.
    // Attaching is done by hand below, and when attachToParent is true the parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ndn_column_grid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnColumnGridLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break therefore leaves id naming the first
    // missing view, in the order image, lower container, top card, lower text, top text. Only when
    // all five are found does the block return.
    missingId: {
      id = R.id.imageView;
      NdnDynamicHeightImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textContainerBelow;
      LinearLayout textContainerBelow = ViewBindings.findChildViewById(rootView, id);
      if (textContainerBelow == null) {
        break missingId;
      }

      id = R.id.textContainerTop;
      CardView textContainerTop = ViewBindings.findChildViewById(rootView, id);
      if (textContainerTop == null) {
        break missingId;
      }

      id = R.id.textLayoutBelow;
      NdnWidgetTextLayout textLayoutBelow = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutBelow == null) {
        break missingId;
      }

      id = R.id.textLayoutTop;
      NdnWidgetTextLayout textLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a LinearLayout.
      return new NdnColumnGridLayoutBinding((LinearLayout) rootView, imageView, textContainerBelow,
          textContainerTop, textLayoutBelow, textLayoutTop);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name for the message. For example, if only the top text layout is absent, id still holds
    // R.id.textLayoutTop and the message ends in id/textLayoutTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
