/*
 * Holds the overlay view, close icon, container and label of a relative overlay layout. It has no
 * inflate methods, so instances come only from a concrete subclass calling the protected
 * constructor.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeOverlayBinding extends ViewDataBinding {

  public final View overlay;

  public final ImageView closeIcon;

  public final RelativeLayout container;

  public final TextView label;

  protected RelativeOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View overlay, ImageView closeIcon, RelativeLayout container, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overlay = overlay;
    this.closeIcon = closeIcon;
    this.container = container;
    this.label = label;
  }
}
