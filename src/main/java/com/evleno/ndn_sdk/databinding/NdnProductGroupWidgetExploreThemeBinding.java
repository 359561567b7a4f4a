/*
 * Inflates or wraps a product-group view tree rooted at a LinearLayout and keeps typed references
 * to its card, image, icon and text children, plus a nested add-to-bag binding. Both inflate
 * overloads end in bind. Bind looks up each required child by id and either builds an immutable
 * holder or throws, naming the first id it could not find. getRoot hands back the same view that
 * bind received.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;
import com.evleno.ndn_sdk.view.widgets.NdnWidgetTextLayout;

public final class NdnProductGroupWidgetExploreThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a second binding built over the add_to_bag_parent view rather than the view itself, so
   * that subtree's parts are reached through that binding's fields.
   */
  @NonNull
  public final NdnAddToBagBeautyLayoutBinding addToBagParent;

  @NonNull
  public final CardView imageCardView;

  @NonNull
  public final NdnDynamicHeightImageView imageView;

  @NonNull
  public final ImageView ndnExplorePlayIcon;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final NdnWidgetTextLayout textLayout;

  /**
   * Private, so bind is the only way in, and bind passes each value only after its null check;
   * every public field is therefore non-null.
   */
  private NdnProductGroupWidgetExploreThemeBinding(@NonNull LinearLayout rootView,
      @NonNull NdnAddToBagBeautyLayoutBinding addToBagParent, @NonNull CardView imageCardView,
      @NonNull NdnDynamicHeightImageView imageView, @NonNull ImageView ndnExplorePlayIcon,
      @NonNull LinearLayout textContainer, @NonNull NdnWidgetTextLayout textLayout) {
    this.rootView = rootView;
    this.addToBagParent = addToBagParent;
    this.imageCardView = imageCardView;
    this.imageView = imageView;
    this.ndnExplorePlayIcon = ndnExplorePlayIcon;
    this.textContainer = textContainer;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnProductGroupWidgetExploreThemeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to resolve against;
    // callers that need them should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnProductGroupWidgetExploreThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params while the returned view
    // stays the inflated root rather than parent.
    View root = inflater.inflate(R.layout.ndn_product_group_widget_explore_theme, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must pass a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnProductGroupWidgetExploreThemeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break it names the absent view; checks run
      // in this order and only the first missing id is reported.
      id = R.id.add_to_bag_parent;
      // findChildViewById searches the views beneath rootView, never rootView itself.
      View addToBagParent = ViewBindings.findChildViewById(rootView, id);
      if (addToBagParent == null) {
        break missingId;
      }
      NdnAddToBagBeautyLayoutBinding binding_addToBagParent = NdnAddToBagBeautyLayoutBinding.bind(addToBagParent);

      id = R.id.image_card_view;
      CardView imageCardView = ViewBindings.findChildViewById(rootView, id);
      if (imageCardView == null) {
        break missingId;
      }

      id = R.id.imageView;
      NdnDynamicHeightImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ndn_explore_play_icon;
      ImageView ndnExplorePlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ndnExplorePlayIcon == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new NdnProductGroupWidgetExploreThemeBinding((LinearLayout) rootView,
          binding_addToBagParent, imageCardView, imageView, ndnExplorePlayIcon, textContainer,
          textLayout);
    }
    // getResourceName gives the qualified package:id/name form that ends up in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
