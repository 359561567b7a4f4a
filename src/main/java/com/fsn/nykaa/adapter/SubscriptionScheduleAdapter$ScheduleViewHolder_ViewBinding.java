/*
 * Connects a subscription schedule row's SubscriptionDetailsBox to the view holder's field and
 * clears it on unbind. The constructor requires that id in the source view with that type. A
 * second unbind throws IllegalStateException, because target is already null.
 */
package com.fsn.nykaa.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.SubscriptionDetailsBox;

public class SubscriptionScheduleAdapter$ScheduleViewHolder_ViewBinding implements Unbinder {
  private SubscriptionScheduleAdapter.ScheduleViewHolder target;

  @UiThread
  public SubscriptionScheduleAdapter$ScheduleViewHolder_ViewBinding(
      SubscriptionScheduleAdapter.ScheduleViewHolder target, View source) {
    this.target = target;

    target.subscriptionDetailsBox = Utils.findRequiredViewAsType(source, R.id.layout_subscription_details, "field 'subscriptionDetailsBox'", SubscriptionDetailsBox.class);
  }

  @Override
  public void unbind() {
    SubscriptionScheduleAdapter.ScheduleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeat unbind fail.
    this.target = null;

    target.subscriptionDetailsBox = null;
  }
}
