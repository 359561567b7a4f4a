/*
 * Binds the ndn_widget_theme_currated_collection layout to a holder. Its root card doubles as
 * textBelowImgGridItem, and the holder also keeps a FrameLayout text container and a custom text
 * layout. inflate creates the tree and hands it to bind. bind fetches the children one by one and
 * either builds the holder or throws a NullPointerException that carries the missing child's
 * resource name.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnWidgetTextLayout;

public final class NdnWidgetThemeCurratedCollectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the root card itself, so it is the same view as getRoot.
   */
  @NonNull
  public final CardView textBelowImgGridItem;

  @NonNull
  public final FrameLayout textContainer;

  @NonNull
  public final NdnWidgetTextLayout textLayout;

  private NdnWidgetThemeCurratedCollectionBinding(@NonNull CardView rootView,
      @NonNull CardView textBelowImgGridItem, @NonNull FrameLayout textContainer,
      @NonNull NdnWidgetTextLayout textLayout) {
    this.rootView = rootView;
    this.textBelowImgGridItem = textBelowImgGridItem;
    this.textContainer = textContainer;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnWidgetThemeCurratedCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnWidgetThemeCurratedCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; parent only shapes the layout params.
    // Attaching is done explicitly, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.ndn_widget_theme_currated_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnWidgetThemeCurratedCollectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Casting the root first means a non-CardView root throws a ClassCastException before the
      // missing-child check can report anything.
      CardView textBelowImgGridItem = (CardView) rootView;

      // Example: if textContainer exists but textLayout does not, id is R.id.textLayout at the
      // break and the message names textLayout.
      id = R.id.textContainer;
      FrameLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.textLayout;
      NdnWidgetTextLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      return new NdnWidgetThemeCurratedCollectionBinding((CardView) rootView, textBelowImgGridItem,
          textContainer, textLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
