/*
 * Builds a typed holder over a product-group item layout whose LinearLayout root contains an
 * image, a play icon, text views and an add-to-bag subtree. The inflate overloads produce the root
 * and pass it to bind. Bind walks the required ids in order and returns the holder only when all
 * are present. Otherwise it throws NullPointerException carrying the name of the first missing id.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;
import com.evleno.ndn_sdk.view.widgets.NdnWidgetTextLayout;

public final class NdnProductGroupWidgetItemNewAbroadThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested beauty add-to-bag binding over the add_to_bag_parent view; its parts are accessed
   * through it rather than through this class.
   */
  @NonNull
  public final NdnAddToBagBeautyLayoutBinding addToBagParent;

  @NonNull
  public final NdnDynamicHeightImageView imageView;

  @NonNull
  public final ImageView ndnExplorePlayIcon;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final NdnWidgetTextLayout textLayout;

  /**
   * Reachable only from bind, which supplies each argument after a non-null check.
   */
  private NdnProductGroupWidgetItemNewAbroadThemeBinding(@NonNull LinearLayout rootView,
      @NonNull NdnAddToBagBeautyLayoutBinding addToBagParent,
      @NonNull NdnDynamicHeightImageView imageView, @NonNull ImageView ndnExplorePlayIcon,
      @NonNull LinearLayout textContainer, @NonNull NdnWidgetTextLayout textLayout) {
    this.rootView = rootView;
    this.addToBagParent = addToBagParent;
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
  public static NdnProductGroupWidgetItemNewAbroadThemeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching, leaving root layout params unset.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnProductGroupWidgetItemNewAbroadThemeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below, so inflate returns the item root even when a parent
    // is given.
    View root = inflater.inflate(R.layout.ndn_product_group_widget_item_new_abroad_theme, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnProductGroupWidgetItemNewAbroadThemeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Setting id before the lookup means a break leaves the variable holding the id that was not
      // found.
      id = R.id.add_to_bag_parent;
      // findChildViewById checks the children under rootView and their descendants, not rootView
      // itself.
      View addToBagParent = ViewBindings.findChildViewById(rootView, id);
      if (addToBagParent == null) {
        break missingId;
      }
      // Builds the nested binding right away from the found view.
      NdnAddToBagBeautyLayoutBinding binding_addToBagParent = NdnAddToBagBeautyLayoutBinding.bind(addToBagParent);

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

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new NdnProductGroupWidgetItemNewAbroadThemeBinding((LinearLayout) rootView,
          binding_addToBagParent, imageView, ndnExplorePlayIcon, textContainer, textLayout);
    }
    // Converts the integer id to its qualified resource name for the exception message, e.g. a
    // missing icon reports the name of R.id.ndn_explore_play_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
