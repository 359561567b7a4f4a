/*
 * Binds the ndn_widget_item_in_focus_gird_item layout, whose root CardView is exposed both through
 * getRoot and as textBelowImgGridItem. Inside it bind looks up a LinearLayout under textContainer
 * and an NdnWidgetTextLayout under textLayout, in that order. Both inflate methods end in bind,
 * which throws, naming the first absent ID.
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
import com.evleno.ndn_sdk.view.widgets.NdnWidgetTextLayout;

public final class NdnWidgetItemInFocusGirdItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView; both are set from the one view passed to bind.
   */
  @NonNull
  public final CardView textBelowImgGridItem;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final NdnWidgetTextLayout textLayout;

  private NdnWidgetItemInFocusGirdItemBinding(@NonNull CardView rootView,
      @NonNull CardView textBelowImgGridItem, @NonNull LinearLayout textContainer,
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
  public static NdnWidgetItemInFocusGirdItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Not attached and without parent layout params; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnWidgetItemInFocusGirdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ndn_widget_item_in_focus_gird_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnWidgetItemInFocusGirdItemBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that is not a CardView throws ClassCastException before
    // either child is searched.
    CardView textBelowImgGridItem = (CardView) rootView;

    int id;
    missingId: {
      // Checked first, so if both children are absent the error names textContainer.
      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.textLayout;
      // The view under this ID must be an NdnWidgetTextLayout; another class throws
      // ClassCastException at this assignment.
      NdnWidgetTextLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      return new NdnWidgetItemInFocusGirdItemBinding((CardView) rootView, textBelowImgGridItem,
          textContainer, textLayout);
    }
    // id holds the ID that failed; for example R.id.textLayout when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
