/*
 * Binds the ndn_widget_theme_new_abroad layout to a holder. The holder keeps the card root plus
 * four children: a plain dash view, a dynamic-height image, a LinearLayout text container and a
 * custom text layout. inflate builds the tree and delegates to bind. bind resolves the four
 * children in field order and constructs the holder only when all are present. Otherwise it throws
 * with the first missing child's resource name.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;
import com.evleno.ndn_sdk.view.widgets.NdnWidgetTextLayout;

public final class NdnWidgetThemeNewAbroadBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as a plain View, so any view class in the layout under this id is accepted.
   */
  @NonNull
  public final View dash;

  @NonNull
  public final NdnDynamicHeightImageView imageView;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final NdnWidgetTextLayout textLayout;

  private NdnWidgetThemeNewAbroadBinding(@NonNull CardView rootView, @NonNull View dash,
      @NonNull NdnDynamicHeightImageView imageView, @NonNull LinearLayout textContainer,
      @NonNull NdnWidgetTextLayout textLayout) {
    this.rootView = rootView;
    this.dash = dash;
    this.imageView = imageView;
    this.textContainer = textContainer;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnWidgetThemeNewAbroadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnWidgetThemeNewAbroadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only provides layout params. addView is called on parent when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.ndn_widget_theme_new_abroad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnWidgetThemeNewAbroadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if dash is found but imageView is not, id equals R.id.imageView at the break, and
    // the message names imageView even when later children are also absent.
    missingId: {
      id = R.id.dash;
      View dash = ViewBindings.findChildViewById(rootView, id);
      if (dash == null) {
        break missingId;
      }

      id = R.id.imageView;
      NdnDynamicHeightImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      // Unlike the cast in the single-card holders that store the root twice, this root cast runs
      // only after all four lookups succeed. A non-CardView root is therefore noticed only when
      // every child exists.
      return new NdnWidgetThemeNewAbroadBinding((CardView) rootView, dash, imageView, textContainer,
          textLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
