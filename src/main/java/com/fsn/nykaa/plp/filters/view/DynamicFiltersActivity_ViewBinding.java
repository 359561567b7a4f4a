/*
 * Binds DynamicFiltersActivity's apply button, clear button and title text to its fields, and
 * routes clicks on apply, clear and the close area to the matching activity methods. The
 * constructor does all lookups and wiring, and unbind undoes them and may run only once. Clicks
 * pass through ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks.
 */
package com.fsn.nykaa.plp.filters.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class DynamicFiltersActivity_ViewBinding implements Unbinder {
  private DynamicFiltersActivity target;

  /**
   * These views are kept so unbind can detach their click listeners. The close area gets a
   * listener but has no matching field on the activity.
   */
  private View applyFiltersView;

  private View clearFiltersView;

  private View closeFiltersView;

  @UiThread
  public DynamicFiltersActivity_ViewBinding(final DynamicFiltersActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_apply_filters, "field 'btnApplyFilters' and method 'applyFilters'");
    target.btnApplyFilters = Utils.castView(view, R.id.btn_apply_filters, "field 'btnApplyFilters'", Button.class);
    applyFiltersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.applyFilters();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_filters, "field 'btnClearFilters' and method 'clearFilters'");
    target.btnClearFilters = Utils.castView(view, R.id.btn_clear_filters, "field 'btnClearFilters'", Button.class);
    clearFiltersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearFilters();
      }
    });
    target.txtScreenTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtScreenTitle'", TextView.class);
    // The close area is looked up only to attach a click handler.
    view = Utils.findRequiredView(source, R.id.rl_close_filters, "method 'closeFilters'");
    closeFiltersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeFilters();
      }
    });
  }

  @Override
  public void unbind() {
    DynamicFiltersActivity target = this.target;
    // A second unbind fails at once instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnApplyFilters = null;
    target.btnClearFilters = null;
    target.txtScreenTitle = null;

    // Removing the listeners stops these views from holding handlers that reference the activity.
    applyFiltersView.setOnClickListener(null);
    applyFiltersView = null;
    clearFiltersView.setOnClickListener(null);
    clearFiltersView = null;
    closeFiltersView.setOnClickListener(null);
    closeFiltersView = null;
  }
}
