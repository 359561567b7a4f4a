/*
 * Turns a product-group item layout into a holder of typed references, either by inflating it or
 * by wrapping an existing root. The inflate overloads feed bind, which checks each required child
 * in turn. If one is missing, bind throws NullPointerException naming the first id it misses;
 * otherwise it returns a holder whose getRoot is the given view.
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

public final class NdnProductGroupWidgetItemBeautyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NdnAddToBagBeautyLayoutBinding addToBagParent;

  /**
   * Is the same object as the root, so this field and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout textBelowImgGridItem;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final NdnWidgetTextLayout textLayout;

  private NdnProductGroupWidgetItemBeautyBinding(@NonNull LinearLayout rootView,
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
  public static NdnProductGroupWidgetItemBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnProductGroupWidgetItemBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ndn_product_group_widget_item_beauty, parent, false);
    // A true flag with a null parent fails here with NullPointerException; the inflater call above
    // never attaches, so the view is added only once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnProductGroupWidgetItemBeautyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Checked first, so a layout missing several views reports this id.
      id = R.id.add_to_bag_parent;
      View addToBagParent = ViewBindings.findChildViewById(rootView, id);
      if (addToBagParent == null) {
        break missingId;
      }
      // Wraps the found view in its own binding; any check on that subtree happens inside that
      // class's bind.
      NdnAddToBagBeautyLayoutBinding binding_addToBagParent = NdnAddToBagBeautyLayoutBinding.bind(addToBagParent);

      // Taken from the root by cast rather than by id, because findChildViewById only searches
      // below rootView; a root that is not a LinearLayout throws ClassCastException here.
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

      return new NdnProductGroupWidgetItemBeautyBinding((LinearLayout) rootView,
          binding_addToBagParent, textBelowImgGridItem, textContainer, textLayout);
    }
    // id still holds the value set before the failed lookup; for example, a missing textLayout
    // reports the name of R.id.textLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
