/*
 * Binds the ndn_widget_theme_content_widget layout to a holder. The root card is stored twice, as
 * rootView and as textBelowImgGridItem, next to a FrameLayout text container and a custom text
 * layout. Both inflate overloads route through bind. bind resolves the two children in order and
 * returns an immutable holder, or throws with the resource name of the first missing child.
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

public final class NdnWidgetThemeContentWidgetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same object that getRoot returns, not a separate child.
   */
  @NonNull
  public final CardView textBelowImgGridItem;

  @NonNull
  public final FrameLayout textContainer;

  @NonNull
  public final NdnWidgetTextLayout textLayout;

  private NdnWidgetThemeContentWidgetBinding(@NonNull CardView rootView,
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
  public static NdnWidgetThemeContentWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnWidgetThemeContentWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.ndn_widget_theme_content_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnWidgetThemeContentWidgetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself is cast here, so a root that is not a CardView fails with a
      // ClassCastException before any child lookup.
      CardView textBelowImgGridItem = (CardView) rootView;

      // Lookups run in field order. If both children are absent, only textContainer is reported,
      // because id still holds its value at the break.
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

      return new NdnWidgetThemeContentWidgetBinding((CardView) rootView, textBelowImgGridItem,
          textContainer, textLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
