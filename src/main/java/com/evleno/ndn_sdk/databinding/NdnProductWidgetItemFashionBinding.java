/*
 * Wraps one inflated product grid item layout. It holds typed references to the item's image, tag
 * label and card, text containers and text layout, plus a nested add-to-bag binding. Both inflate
 * overloads end in bind, which resolves every required view once and throws if any is absent. The
 * constructor is private and reached only after all checks pass, so an instance never has a null
 * field. Callers read the public final fields instead of repeating id lookups.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;
import com.evleno.ndn_sdk.view.widgets.NdnWidgetTextLayout;

public final class NdnProductWidgetItemFashionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NdnAddToBagFashionLayoutBinding addToBagParent;

  @NonNull
  public final NdnDynamicHeightImageView imageView;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final CardView tagTextCard;

  /**
   * Same object as rootView: bind casts the root to fill this field rather than looking it up, so
   * it can never be reported missing.
   */
  @NonNull
  public final LinearLayout textBelowImgGridItem;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final NdnWidgetTextLayout textLayout;

  private NdnProductWidgetItemFashionBinding(@NonNull LinearLayout rootView,
      @NonNull NdnAddToBagFashionLayoutBinding addToBagParent,
      @NonNull NdnDynamicHeightImageView imageView, @NonNull TextView tagText,
      @NonNull CardView tagTextCard, @NonNull LinearLayout textBelowImgGridItem,
      @NonNull LinearLayout textContainer, @NonNull NdnWidgetTextLayout textLayout) {
    this.rootView = rootView;
    this.addToBagParent = addToBagParent;
    this.imageView = imageView;
    this.tagText = tagText;
    this.tagTextCard = tagTextCard;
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
  public static NdnProductWidgetItemFashionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnProductWidgetItemFashionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view, which is done explicitly below. If attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.ndn_product_widget_item_fashion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnProductWidgetItemFashionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.add_to_bag_parent;
      View addToBagParent = ViewBindings.findChildViewById(rootView, id);
      if (addToBagParent == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, before the later views are
      // checked.
      NdnAddToBagFashionLayoutBinding binding_addToBagParent = NdnAddToBagFashionLayoutBinding.bind(addToBagParent);

      id = R.id.imageView;
      NdnDynamicHeightImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tag_text;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.tagTextCard;
      CardView tagTextCard = ViewBindings.findChildViewById(rootView, id);
      if (tagTextCard == null) {
        break missingId;
      }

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

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new NdnProductWidgetItemFashionBinding((LinearLayout) rootView, binding_addToBagParent,
          imageView, tagText, tagTextCard, textBelowImgGridItem, textContainer, textLayout);
    }
    // id still holds the first lookup that failed, in the order above. For example, if tag_text
    // and textLayout are both absent, only tag_text is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
