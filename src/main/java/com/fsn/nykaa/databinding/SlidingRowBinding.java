/*
 * Base binding that holds a rounded-corner container and a sliding single-row widget as final
 * fields, assigned once by the constructor from views that subclasses locate and pass in.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.plp.view.ui.SlidingWidgetSingleRow;
import com.fsn.nykaa.widget.RoundedCornerLayout;

public abstract class SlidingRowBinding extends ViewDataBinding {
  @NonNull
  public final RoundedCornerLayout roundedContainer;

  @NonNull
  public final SlidingWidgetSingleRow slidingRow;

  protected SlidingRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedCornerLayout roundedContainer, SlidingWidgetSingleRow slidingRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.roundedContainer = roundedContainer;
    this.slidingRow = slidingRow;
  }

}
