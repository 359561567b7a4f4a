/*
 * Connects HelpCenterAllTicketsActivity's toolbar, filter text and ticket list fields to views
 * found in a source view, and routes clicks on the filter text to filterTickets. unbind nulls
 * those fields and removes the click listener, and a second call throws.
 */
package com.fsn.nykaa.help_center.views.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class HelpCenterAllTicketsActivity_ViewBinding implements Unbinder {
  private HelpCenterAllTicketsActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View viewFilterTickets;

  @UiThread
  public HelpCenterAllTicketsActivity_ViewBinding(final HelpCenterAllTicketsActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_filter_tickets, "field 'mTvFilterTickets' and method 'filterTickets'");
    target.mTvFilterTickets = Utils.castView(view, R.id.tv_filter_tickets, "field 'mTvFilterTickets'", TextView.class);
    viewFilterTickets = view;
    // The debouncing listener ignores a repeat click arriving before the first is handled, so
    // quick taps do not open several filter dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterTickets();
      }
    });
    target.mRvTickets = Utils.findRequiredViewAsType(source, R.id.rv_tickets, "field 'mRvTickets'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HelpCenterAllTicketsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvFilterTickets = null;
    target.mRvTickets = null;

    // Clearing the listener stops the view from keeping a reference to the activity.
    viewFilterTickets.setOnClickListener(null);
    viewFilterTickets = null;
  }
}
