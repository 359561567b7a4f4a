/*
 * Connects NykaaTVFiltersActivity's fields and click handlers to the views in the given source:
 * the constructor looks up each id as a required view, stores the matching fields and attaches
 * debounced click listeners that call applyFilters, clearFilters, onRetry and closeFilters. The
 * clickable views are also kept in fields so unbind can detach their listeners.
 */
package com.fsn.nykaa.activities.nykaaTV;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class NykaaTVFiltersActivity_ViewBinding implements Unbinder {
  private NykaaTVFiltersActivity target;

  private View viewApplyFilters;

  private View viewClearFilters;

  private View viewRetry;

  private View viewCloseFilters;

  @UiThread
  public NykaaTVFiltersActivity_ViewBinding(final NykaaTVFiltersActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_apply_filters, "field 'btnApplyFilters' and method 'applyFilters'");
    target.btnApplyFilters = Utils.castView(view, R.id.btn_apply_filters, "field 'btnApplyFilters'", Button.class);
    viewApplyFilters = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.applyFilters();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_filters, "field 'btnClearFilters' and method 'clearFilters'");
    target.btnClearFilters = Utils.castView(view, R.id.btn_clear_filters, "field 'btnClearFilters'", Button.class);
    viewClearFilters = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearFilters();
      }
    });
    target.txtScreenTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtScreenTitle'", TextView.class);
    target.mRVFilters = Utils.findRequiredViewAsType(source, R.id.rv_filters, "field 'mRVFilters'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mInternetLayout = Utils.findRequiredView(source, R.id.internetLayout, "field 'mInternetLayout'");
    target.mErrorLabel = Utils.findRequiredView(source, R.id.error_label, "field 'mErrorLabel'");
    target.mInternetIV = Utils.findRequiredView(source, R.id.internetIV, "field 'mInternetIV'");
    view = Utils.findRequiredView(source, R.id.retry_home, "method 'onRetry'");
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close_filters, "method 'closeFilters'");
    viewCloseFilters = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeFilters();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call fails because target is cleared first. Nulling the activity's fields and
    // detaching every listener drops the references between the views and the activity.
    NykaaTVFiltersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnApplyFilters = null;
    target.btnClearFilters = null;
    target.txtScreenTitle = null;
    target.mRVFilters = null;
    target.mProgressBar = null;
    target.mInternetLayout = null;
    target.mErrorLabel = null;
    target.mInternetIV = null;

    viewApplyFilters.setOnClickListener(null);
    viewApplyFilters = null;
    viewClearFilters.setOnClickListener(null);
    viewClearFilters = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewCloseFilters.setOnClickListener(null);
    viewCloseFilters = null;
  }
}
