/*
 * Abstract binding for a cart summary block: three constraint layouts, an info image, an items
 * container, a progress bar and three text views, all exposed as public final fields. The
 * constructor passes only the component, root and observed-field count to ViewDataBinding and then
 * stores each view.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CartSummaryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final LinearLayoutCompat itemsLayout;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final TextView tvSubError;

  @NonNull
  public final TextView tvSubValue;

  @NonNull
  public final TextView tvSubtotalError;

  @NonNull
  public final ConstraintLayout totalLayout;

  /**
   * The parameters come in a different order from the fields: root, summary and total layouts
   * first, then the image, items container, progress bar and texts. Subclasses must follow this
   * parameter order.
   */
  protected CartSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ConstraintLayout summaryLayout, ConstraintLayout totalLayout,
      ImageView imgInfo, LinearLayoutCompat itemsLayout, ProgressBar pb, TextView tvSubError,
      TextView tvSubValue, TextView tvSubtotalError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.summaryLayout = summaryLayout;
    this.totalLayout = totalLayout;
    this.imgInfo = imgInfo;
    this.itemsLayout = itemsLayout;
    this.pb = pb;
    this.tvSubError = tvSubError;
    this.tvSubValue = tvSubValue;
    this.tvSubtotalError = tvSubtotalError;
  }
}
