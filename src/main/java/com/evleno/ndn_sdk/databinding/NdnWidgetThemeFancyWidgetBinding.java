/*
 * Binds the ndn_widget_theme_fancy_widget layout to a holder. The card root is exposed both
 * through getRoot and as textBelowImgGridItem, and the holder adds a FrameLayout text container
 * and a custom text layout. Every inflate call ends in bind. bind looks up the children in a fixed
 * order and stops at the first one missing, turning its id into the exception message.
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

public final class NdnWidgetThemeFancyWidgetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Aliases the root card; no child lookup fills it.
   */
  @NonNull
  public final CardView textBelowImgGridItem;

  @NonNull
  public final FrameLayout textContainer;

  @NonNull
  public final NdnWidgetTextLayout textLayout;

  private NdnWidgetThemeFancyWidgetBinding(@NonNull CardView rootView,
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
  public static NdnWidgetThemeFancyWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnWidgetThemeFancyWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed at false lets parent supply layout params only. The
    // explicit addView below then requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.ndn_widget_theme_fancy_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnWidgetThemeFancyWidgetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast happens before any lookup, so a layout whose root is not a CardView throws a
      // ClassCastException rather than the missing-view error.
      CardView textBelowImgGridItem = (CardView) rootView;

      // Each assignment to id precedes its lookup, so the first absent child in this order is the
      // one reported.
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

      return new NdnWidgetThemeFancyWidgetBinding((CardView) rootView, textBelowImgGridItem,
          textContainer, textLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
