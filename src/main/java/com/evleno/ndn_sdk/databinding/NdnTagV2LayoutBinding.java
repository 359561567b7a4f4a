/*
 * Binds the ndn_tag_v2_layout layout, whose RelativeLayout root must hold a CardView and two
 * TextViews. The binding exposes the card as tagLayout, the two texts as tagLeftText and
 * tagRightText, and the root again as tagParentLayout. bind resolves the three children in a fixed
 * order, assigning id before each lookup. The first missing one ends binding with an NPE naming
 * its resource ID, so a returned binding always has every field set.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;

public final class NdnTagV2LayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView tagLayout;

  @NonNull
  public final TextView tagLeftText;

  @NonNull
  public final RelativeLayout tagParentLayout;

  @NonNull
  public final TextView tagRightText;

  private NdnTagV2LayoutBinding(@NonNull RelativeLayout rootView, @NonNull CardView tagLayout,
      @NonNull TextView tagLeftText, @NonNull RelativeLayout tagParentLayout,
      @NonNull TextView tagRightText) {
    this.rootView = rootView;
    this.tagLayout = tagLayout;
    this.tagLeftText = tagLeftText;
    this.tagParentLayout = tagParentLayout;
    this.tagRightText = tagRightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnTagV2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnTagV2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tag is inflated with parent's layout params but left detached. Attaching is done below
    // only when the flag is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.ndn_tag_v2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnTagV2LayoutBinding bind(@NonNull View rootView) {
    int id;
    // A lookup failure anywhere in this block jumps past the return to the throw. Because id is
    // updated before each lookup, the error always names the first view that was not found.
    missingId: {
      id = R.id.tag_layout;
      // The card is looked up among descendants; a child with this ID that is not a CardView
      // throws ClassCastException instead.
      CardView tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      // From here on, a failure reports tag_left_text. If both the card and this text are missing,
      // only the card's ID is reported, since its failure breaks out first.
      id = R.id.tag_left_text;
      TextView tagLeftText = ViewBindings.findChildViewById(rootView, id);
      if (tagLeftText == null) {
        break missingId;
      }

      // The root layout itself is the tag parent layout.
      RelativeLayout tagParentLayout = (RelativeLayout) rootView;

      // The right text is checked last. A layout lacking only this view fails here after the card
      // and left text were already found.
      id = R.id.tag_right_text;
      TextView tagRightText = ViewBindings.findChildViewById(rootView, id);
      if (tagRightText == null) {
        break missingId;
      }

      // rootView is passed twice, so getRoot() and tagParentLayout return the same RelativeLayout.
      return new NdnTagV2LayoutBinding((RelativeLayout) rootView, tagLayout, tagLeftText,
          tagParentLayout, tagRightText);
    }
    // id can be tag_layout, tag_left_text or tag_right_text, matching the lookup that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
