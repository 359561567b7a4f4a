/*
 * Binds the ndn_button_grid_layout layout, whose LinearLayout root must hold a TextView with the
 * ID button_gird_text. inflate builds the tree and passes its root to bind. bind looks up that one
 * child and wraps both views in the holder, or throws a NullPointerException naming the ID if the
 * child is absent.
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

public final class NdnButtonGridLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonGirdText;

  private NdnButtonGridLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonGirdText) {
    this.rootView = rootView;
    this.buttonGirdText = buttonGirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnButtonGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnButtonGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the attachToParent flag alone decides attaching. A
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ndn_button_grid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnButtonGridLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its ID, which the exception below names.
    int id;
    missingId: {
      id = R.id.button_gird_text;
      TextView buttonGirdText = ViewBindings.findChildViewById(rootView, id);
      if (buttonGirdText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type gives a
      // ClassCastException.
      return new NdnButtonGridLayoutBinding((LinearLayout) rootView, buttonGirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
