/*
 * Binds ndn_text_grid_item_layout, a CardView root with a single required title text view. inflate
 * builds the tree and passes its root to bind. bind reuses the root as textContainer and looks up
 * txt_title_only, so that one lookup is the only way bind can fail with a NullPointerException.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;

public final class NdnTextGridItemLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; bind assigns the cast root rather than finding a separate child.
   */
  @NonNull
  public final CardView textContainer;

  @NonNull
  public final AppCompatTextView txtTitleOnly;

  private NdnTextGridItemLayoutBinding(@NonNull CardView rootView,
      @NonNull CardView textContainer, @NonNull AppCompatTextView txtTitleOnly) {
    this.rootView = rootView;
    this.textContainer = textContainer;
    this.txtTitleOnly = txtTitleOnly;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnTextGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnTextGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root view; with true it
    // would return parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.ndn_text_grid_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnTextGridItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is still unassigned at this point, but the only break follows the assignment of
      // txt_title_only, so the code after the block has an id to name.
      CardView textContainer = (CardView) rootView;

      id = R.id.txt_title_only;
      AppCompatTextView txtTitleOnly = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleOnly == null) {
        break missingId;
      }

      // Reached only when the title view was found, so every field of the new binding is non-null.
      return new NdnTextGridItemLayoutBinding((CardView) rootView, textContainer, txtTitleOnly);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
