/*
 * Abstract binding for a list inside a LinearLayoutCompat container, with title and subtitle
 * texts, a footer action text and a divider. The constructor forwards component, root and field
 * count to ViewDataBinding and stores each view. Its parameter order is container, list, title,
 * subtitle, action, divider, which differs from the field order, so subclasses must follow the
 * parameters.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListWithFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  protected ListWithFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat container, RecyclerView itemList, TextView titleText,
      TextView subtitleText, TextView actionText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.itemList = itemList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.divider = divider;
  }
}
