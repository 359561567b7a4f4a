/*
 * Abstract holder for an icon and three text views of one layout; a subclass passes them in and
 * this base only stores them.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {
  public final TextView actionText;

  public final ImageView icon;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * The parameter order differs from the field order, with the icon first.
   */
  protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView actionText, TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.actionText = actionText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
