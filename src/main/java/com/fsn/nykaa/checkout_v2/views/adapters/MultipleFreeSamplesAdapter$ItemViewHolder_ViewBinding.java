/*
 * Copies the single HorizontalScrollingWidget of a MultipleFreeSamplesAdapter.ItemViewHolder from
 * its item view by resource id, and nulls it again on unbind. A second unbind throws
 * IllegalStateException.
 */
package com.fsn.nykaa.checkout_v2.views.adapters;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.checkout_v2.widgets.HorizontalScrollingWidget;
import com.fsn.nykaa.superstore.R;

public class MultipleFreeSamplesAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MultipleFreeSamplesAdapter.ItemViewHolder target;

  @UiThread
  public MultipleFreeSamplesAdapter$ItemViewHolder_ViewBinding(
      MultipleFreeSamplesAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view there is not a HorizontalScrollingWidget.
    target.mHorizontalScrollingWidget = Utils.findRequiredViewAsType(source, R.id.horizontalScrollingWidget, "field 'mHorizontalScrollingWidget'", HorizontalScrollingWidget.class);
  }

  @Override
  public void unbind() {
    MultipleFreeSamplesAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHorizontalScrollingWidget = null;
  }
}
