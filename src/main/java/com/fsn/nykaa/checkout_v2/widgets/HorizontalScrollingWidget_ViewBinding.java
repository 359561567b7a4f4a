/*
 * Assigns the widget's three view fields from the source view in the constructor, and nulls them
 * in unbind. A missing id or wrong view type makes findRequiredViewAsType throw, naming the field
 * in its message.
 */
package com.fsn.nykaa.checkout_v2.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class HorizontalScrollingWidget_ViewBinding implements Unbinder {
  private HorizontalScrollingWidget target;

  @UiThread
  public HorizontalScrollingWidget_ViewBinding(HorizontalScrollingWidget target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'mTvSubTitle'", TextView.class);
    target.mRvItems = Utils.findRequiredViewAsType(source, R.id.rvItems, "field 'mRvItems'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HorizontalScrollingWidget target = this.target;
    // Clearing target makes a second unbind call throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvSubTitle = null;
    target.mRvItems = null;
  }
}
