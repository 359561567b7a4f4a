/*
 * Wraps the ndn_recommendation_widget_mynykaa_item layout in typed, final view fields so callers
 * skip repeated ID lookups. Both inflate overloads inflate the layout and pass its root to bind.
 * bind finds each required child by ID, wraps the add-to-bag subtree in its own nested binding,
 * and builds the holder. bind can also be called on a view inflated elsewhere, as long as it has
 * the same structure.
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

public final class NdnRecommendationWidgetMynykaaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the add_to_bag_parent subtree, so its inner views are reached through
   * this object without another lookup.
   */
  @NonNull
  public final NdnAddToBagBeautyLayoutBinding addToBagParent;

  /**
   * This is the same object as rootView, because bind casts the root into this field instead of
   * searching for a child.
   */
  @NonNull
  public final LinearLayout textBelowImgGridItem;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final NdnWidgetTextLayout textLayout;

  private NdnRecommendationWidgetMynykaaItemBinding(@NonNull LinearLayout rootView,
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
  public static NdnRecommendationWidgetMynykaaItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnRecommendationWidgetMynykaaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent passed as false, the inflater can build layout params from parent
    // without adding the view. Attaching happens separately below, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.ndn_recommendation_widget_mynykaa_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnRecommendationWidgetMynykaaItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. If add_to_bag_parent and
      // textLayout are both absent, only add_to_bag_parent is named in the error.
      id = R.id.add_to_bag_parent;
      View addToBagParent = ViewBindings.findChildViewById(rootView, id);
      if (addToBagParent == null) {
        break missingId;
      }
      NdnAddToBagBeautyLayoutBinding binding_addToBagParent = NdnAddToBagBeautyLayoutBinding.bind(addToBagParent);

      // The cast fails with ClassCastException if the root is not a LinearLayout, and it runs
      // before textContainer is looked up.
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

      return new NdnRecommendationWidgetMynykaaItemBinding((LinearLayout) rootView,
          binding_addToBagParent, textBelowImgGridItem, textContainer, textLayout);
    }
    // Converts the kept numeric ID into its resource name, giving a message such as "Missing
    // required view with ID: <package>:id/textContainer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
