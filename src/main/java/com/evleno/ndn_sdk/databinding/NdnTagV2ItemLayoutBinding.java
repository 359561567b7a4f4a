/*
 * Binds the ndn_tag_v2_item_layout layout: a LinearLayout root with a required TextView under
 * R.id.tag. The root is exposed as tagParent as well as through getRoot. bind resolves the text
 * view among the root's descendants and reuses the root cast to LinearLayout for the parent field.
 * It throws with the tag ID's resource name if the text view is absent.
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

public final class NdnTagV2ItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tag;

  @NonNull
  public final LinearLayout tagParent;

  private NdnTagV2ItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tag,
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
  public static NdnTagV2ItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnTagV2ItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params while attachment is deferred to the flag. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ndn_tag_v2_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnTagV2ItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup that can fail is the tag text, so a break here always reports R.id.tag.
    missingId: {
      id = R.id.tag;
      // Only descendants are searched, so the root cannot satisfy this ID. The tag parent is
      // therefore taken from rootView directly.
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // The root layout itself is the tag parent.
      LinearLayout tagParent = (LinearLayout) rootView;

      // rootView fills both the root and tagParent slots, so the two references are the same
      // LinearLayout.
      return new NdnTagV2ItemLayoutBinding((LinearLayout) rootView, tag, tagParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
