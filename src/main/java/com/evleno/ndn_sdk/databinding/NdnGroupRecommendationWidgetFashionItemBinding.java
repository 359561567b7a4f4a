/*
 * Binds R.layout.ndn_group_recommendation_widget_fashion_item: a LinearLayout root that holds an
 * image, a tag text inside a card, a text container with an NdnWidgetTextLayout, and an add-to-bag
 * part. The add-to-bag part is exposed as its own NdnAddToBagFashionLayoutBinding rather than as a
 * View, built by passing the found view to that class's bind, so its children are reached through
 * a nested binding. inflate delegates to bind, which returns a complete binding or throws.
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

public final class NdnGroupRecommendationWidgetFashionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view; its root is the view with id add_to_bag_parent, found under this
   * layout's root.
   */
  @NonNull
  public final NdnAddToBagFashionLayoutBinding addToBagParent;

  @NonNull
  public final NdnDynamicHeightImageView imageView;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final CardView tagTextCard;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout textBelowImgGridItem;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final NdnWidgetTextLayout textLayout;

  private NdnGroupRecommendationWidgetFashionItemBinding(@NonNull LinearLayout rootView,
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
  public static NdnGroupRecommendationWidgetFashionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnGroupRecommendationWidgetFashionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true, parent must be non-null for the
    // addView call below.
    View root = inflater.inflate(R.layout.ndn_group_recommendation_widget_fashion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnGroupRecommendationWidgetFashionItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.add_to_bag_parent;
      // Fetched as a plain View and handed to NdnAddToBagFashionLayoutBinding.bind on the next
      // step; the null check comes first, so the nested bind never receives null.
      View addToBagParent = ViewBindings.findChildViewById(rootView, id);
      if (addToBagParent == null) {
        break missingId;
      }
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

      // Cast from the root rather than looked up; this step leaves id unchanged, so if
      // textContainer is missing next, the error names textContainer, not the root.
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

      // Reached only after all six child lookups succeed; the nested binding is passed in place of
      // the raw add_to_bag_parent view.
      return new NdnGroupRecommendationWidgetFashionItemBinding((LinearLayout) rootView,
          binding_addToBagParent, imageView, tagText, tagTextCard, textBelowImgGridItem,
          textContainer, textLayout);
    }
    // If the break came from the first step, the name reported is add_to_bag_parent, and
    // NdnAddToBagFashionLayoutBinding.bind was never called.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
