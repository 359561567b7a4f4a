/*
 * Inflates or wraps a tagged fashion item layout and keeps typed references to its text views and
 * a nested fashion add-to-bag binding. Inflation always goes through bind. Bind checks the
 * required children in sequence and throws NullPointerException naming the first one that is
 * missing. Otherwise it returns a holder whose root field also serves as textBelowImgGridItem.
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

public final class NdnProductTaggedWidgetItemFashionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested fashion add-to-bag binding, created from the add_to_bag_parent view during bind.
   */
  @NonNull
  public final NdnAddToBagFashionLayoutBinding addToBagParent;

  /**
   * The root view itself, so getRoot() and this field return the same object.
   */
  @NonNull
  public final LinearLayout textBelowImgGridItem;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final NdnWidgetTextLayout textLayout;

  private NdnProductTaggedWidgetItemFashionBinding(@NonNull LinearLayout rootView,
      @NonNull NdnAddToBagFashionLayoutBinding addToBagParent,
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
  public static NdnProductTaggedWidgetItemFashionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are dropped during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnProductTaggedWidgetItemFashionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the inflated root is what bind receives.
    View root = inflater.inflate(R.layout.ndn_product_tagged_widget_item_fashion, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or a NullPointerException is
      // thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnProductTaggedWidgetItemFashionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This id goes first, so it is the one reported if every required view is absent.
      id = R.id.add_to_bag_parent;
      View addToBagParent = ViewBindings.findChildViewById(rootView, id);
      if (addToBagParent == null) {
        break missingId;
      }
      NdnAddToBagFashionLayoutBinding binding_addToBagParent = NdnAddToBagFashionLayoutBinding.bind(addToBagParent);

      // Obtained by casting the root, since findChildViewById does not look at rootView itself; a
      // root of another type throws ClassCastException.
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

      return new NdnProductTaggedWidgetItemFashionBinding((LinearLayout) rootView,
          binding_addToBagParent, textBelowImgGridItem, textContainer, textLayout);
    }
    // id holds the last value assigned before the break, which is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
