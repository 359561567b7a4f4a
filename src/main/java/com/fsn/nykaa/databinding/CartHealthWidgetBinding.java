/*
 * Holds direct references to six views of the cart health widget layout and inflates that layout
 * into a binding. Both inflate overloads end in inflateInternal with the same layout resource; the
 * shorter one supplies the default binding component.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public abstract class CartHealthWidgetBinding extends ViewDataBinding {
  public final TextView titleText;

  public final ConstraintLayout contentLayout;

  public final TextView descriptionText;

  public final ConstraintLayout headerLayout;

  public final FrameLayout progressContainer;

  public final TextView tvImproveCartHealth;

  /**
   * Only stores the views a subclass hands over; the local field count passes straight to the base
   * class.
   */
  protected CartHealthWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, ConstraintLayout headerLayout, FrameLayout progressContainer,
      TextView titleText, TextView descriptionText, TextView tvImproveCartHealth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.progressContainer = progressContainer;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.tvImproveCartHealth = tvImproveCartHealth;
  }

  public static CartHealthWidgetBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static CartHealthWidgetBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<CartHealthWidgetBinding>inflateInternal(inflater, R.layout.fragment_cart_health_widget, root, attachToRoot, component);
  }
}
