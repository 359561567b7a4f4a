/*
 * Binds the views of the ndn_tag_widget_item_layout resource to typed fields. inflate builds the
 * view tree from that layout and hands its root to bind, which finds the one required child, the
 * tag text view, and wraps it together with the top LinearLayout in a binding whose getRoot
 * returns that LinearLayout.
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

public final class NdnTagWidgetItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tag;

  /**
   * Holds the same LinearLayout object as rootView; bind assigns the root here instead of
   * searching its children.
   */
  @NonNull
  public final LinearLayout tagParent;

  private NdnTagWidgetItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tag,
      @NonNull LinearLayout tagParent) {
    this.rootView = rootView;
    this.tag = tag;
    this.tagParent = tagParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnTagWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnTagWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so parent only supplies layout params; attaching, when
    // requested, is done by addView just below.
    View root = inflater.inflate(R.layout.ndn_tag_widget_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnTagWidgetItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break out of this block, it still names the
    // view that was not found and the exception message reports that resource name.
    missingId: {
      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      LinearLayout tagParent = (LinearLayout) rootView;

      return new NdnTagWidgetItemLayoutBinding((LinearLayout) rootView, tag, tagParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
