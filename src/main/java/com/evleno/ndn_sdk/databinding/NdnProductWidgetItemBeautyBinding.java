/*
 * Wraps a beauty product item layout in a holder of typed references to its text views and a
 * nested beauty add-to-bag binding. Either inflate overload inflates the layout and hands the root
 * to bind. Bind resolves each required child by id in a fixed order and throws
 * NullPointerException naming the first missing one. Once built, the holder's fields stay fixed,
 * and its root doubles as textBelowImgGridItem.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnWidgetTextLayout;

public final class NdnProductWidgetItemBeautyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding over the add_to_bag_parent view, not the view itself.
   */
  @NonNull
  public final NdnAddToBagBeautyLayoutBinding addToBagParent;

  /**
   * Same object as the root, set by casting rootView in bind.
   */
  @NonNull
  public final LinearLayout textBelowImgGridItem;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final NdnWidgetTextLayout textLayout;

  /**
   * Only bind calls this, after every required view has been found.
   */
  private NdnProductWidgetItemBeautyBinding(@NonNull LinearLayout rootView,
      @NonNull NdnAddToBagBeautyLayoutBinding addToBagParent,
      @NonNull LinearLayout textBelowImgGridItem, @NonNull LinearLayout textContainer,
      @NonNull NdnWidgetTextLayout textLayout) {
    this.rootView = rootView;
    this.addToBagParent = addToBagParent;
    this.textBelowImgGridItem = textBelowImgGridItem;
    this.textContainer = textContainer;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnProductWidgetItemBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are derived for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnProductWidgetItemBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so that the returned view is the item root, not the parent.
    View root = inflater.inflate(R.layout.ndn_product_widget_item_beauty, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnProductWidgetItemBeautyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is updated before each lookup so a failed lookup can be reported by name after the
      // break.
      id = R.id.add_to_bag_parent;
      View addToBagParent = ViewBindings.findChildViewById(rootView, id);
      if (addToBagParent == null) {
        break missingId;
      }
      NdnAddToBagBeautyLayoutBinding binding_addToBagParent = NdnAddToBagBeautyLayoutBinding.bind(addToBagParent);

      // Cast instead of searched for, because findChildViewById only looks below rootView; a
      // non-LinearLayout root throws ClassCastException.
      LinearLayout textBelowImgGridItem = (LinearLayout) rootView;

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.textLayout;
      NdnWidgetTextLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      return new NdnProductWidgetItemBeautyBinding((LinearLayout) rootView, binding_addToBagParent,
          textBelowImgGridItem, textContainer, textLayout);
    }
    // Reached only after a break; getResourceName turns the stored id into the qualified name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
