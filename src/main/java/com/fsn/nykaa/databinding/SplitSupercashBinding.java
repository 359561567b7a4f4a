/*
 * Binding for the split supercash screen. It holds a submit button, a content container, a close
 * icon, a logo image, a list and four text views as final fields. The static inflate helpers build
 * it from the fragment_split_supercash layout into an optional parent.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.superstore.R;

public abstract class SplitSupercashBinding extends ViewDataBinding {
  public final Button submitButton;

  public final ConstraintLayout contentLayout;

  public final ImageView closeIcon;

  public final AppCompatImageView logoImage;

  public final RecyclerView listView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView amountText;

  public final TextView footerText;

  /**
   * Field order follows the parameter order, and each view is assigned once after the base
   * constructor has received the root and local field count.
   */
  protected SplitSupercashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, ConstraintLayout contentLayout, ImageView closeIcon,
      AppCompatImageView logoImage, RecyclerView listView, TextView titleText, TextView subtitleText,
      TextView amountText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.contentLayout = contentLayout;
    this.closeIcon = closeIcon;
    this.logoImage = logoImage;
    this.listView = listView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.footerText = footerText;
  }

  public static SplitSupercashBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default binding component, so callers that need no custom component can
    // skip that argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SplitSupercashBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates fragment_split_supercash into root, attaching it only when attachToRoot is true;
    // the cast holds only if that layout maps to this type.
    return (SplitSupercashBinding)inflateInternal(inflater, R.layout.fragment_split_supercash, root, attachToRoot, component);
  }
}
