/*
 * Inflates or wraps a fashion item layout and exposes its image, count text, text views and a
 * nested fashion add-to-bag binding as typed fields. Both inflate paths finish in bind. Bind
 * resolves the children in a fixed order and stops at the first one that is absent, reporting its
 * id in a NullPointerException. A successful bind yields a holder whose fields never change and
 * whose root is the view passed in.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;
import com.evleno.ndn_sdk.view.widgets.NdnWidgetTextLayout;

public final class NdnProductGroupWidgetItemFashionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the fashion add-to-bag binding, so the add_to_bag_parent subtree here is read through
   * that class's fields, not the beauty variant's.
   */
  @NonNull
  public final NdnAddToBagFashionLayoutBinding addToBagParent;

  @NonNull
  public final NdnDynamicHeightImageView imageView;

  @NonNull
  public final TextView itemCount;

  /**
   * Refers to the root view itself, not to a separate child.
   */
  @NonNull
  public final LinearLayout textBelowImgGridItem;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final NdnWidgetTextLayout textLayout;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field can be null.
   */
  private NdnProductGroupWidgetItemFashionBinding(@NonNull LinearLayout rootView,
      @NonNull NdnAddToBagFashionLayoutBinding addToBagParent,
      @NonNull NdnDynamicHeightImageView imageView, @NonNull TextView itemCount,
      @NonNull LinearLayout textBelowImgGridItem, @NonNull LinearLayout textContainer,
      @NonNull NdnWidgetTextLayout textLayout) {
    this.rootView = rootView;
    this.addToBagParent = addToBagParent;
    this.imageView = imageView;
    this.itemCount = itemCount;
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
  public static NdnProductGroupWidgetItemFashionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnProductGroupWidgetItemFashionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so the returned view is the item root;
    // parent, when given, only shapes its layout params.
    View root = inflater.inflate(R.layout.ndn_product_group_widget_item_fashion, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnProductGroupWidgetItemFashionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The id is assigned before each lookup so that a break leaves it naming the view that
      // failed.
      id = R.id.add_to_bag_parent;
      View addToBagParent = ViewBindings.findChildViewById(rootView, id);
      if (addToBagParent == null) {
        break missingId;
      }
      // The nested holder is built as soon as its view is found, before the remaining children are
      // checked.
      NdnAddToBagFashionLayoutBinding binding_addToBagParent = NdnAddToBagFashionLayoutBinding.bind(addToBagParent);

      id = R.id.imageView;
      NdnDynamicHeightImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Looked up after imageView, so if both are missing the image id is the one reported.
      id = R.id.item_count;
      TextView itemCount = ViewBindings.findChildViewById(rootView, id);
      if (itemCount == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since findChildViewById looks only beneath
      // rootView; a non-LinearLayout root throws ClassCastException.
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

      // Casts rootView again for the root field, so root and textBelowImgGridItem are one object.
      return new NdnProductGroupWidgetItemFashionBinding((LinearLayout) rootView,
          binding_addToBagParent, imageView, itemCount, textBelowImgGridItem, textContainer,
          textLayout);
    }
    // Reached only by a break, with id set to the first missing view's id; getResourceName
    // supplies its qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
