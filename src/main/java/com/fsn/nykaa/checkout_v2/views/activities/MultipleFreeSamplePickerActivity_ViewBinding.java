/*
 * Connects the activity's annotated fields to views found by id in the source view, and wires the
 * Done and retry views to onDoneClicked and onTryAgainClicked through ButterKnife's debouncing
 * click listeners, which ignore rapid repeat clicks. unbind reverses this: it nulls every field,
 * detaches both listeners, and throws if it is called a second time.
 */
package com.fsn.nykaa.checkout_v2.views.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class MultipleFreeSamplePickerActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a second unbind is detected.
   */
  private MultipleFreeSamplePickerActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View doneView;

  private View retryView;

  @UiThread
  public MultipleFreeSamplePickerActivity_ViewBinding(final MultipleFreeSamplePickerActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mRlViewContainer = Utils.findRequiredViewAsType(source, R.id.rlViewContainer, "field 'mRlViewContainer'", RelativeLayout.class);
    target.mRvMultipleFreeSamples = Utils.findRequiredViewAsType(source, R.id.rvMultipleFreeSamples, "field 'mRvMultipleFreeSamples'", RecyclerView.class);
    // Looked up as a plain View first because the same view serves both as the mTvDone field and
    // as the click target.
    view = Utils.findRequiredView(source, R.id.tvDone, "field 'mTvDone' and method 'onDoneClicked'");
    target.mTvDone = Utils.castView(view, R.id.tvDone, "field 'mTvDone'", TextView.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDoneClicked();
      }
    });
    target.mNoInternetLayout = Utils.findRequiredViewAsType(source, R.id.noInternetLayout, "field 'mNoInternetLayout'", RelativeLayout.class);
    target.mWvInternetLayout = Utils.findRequiredViewAsType(source, R.id.webViewInternerLayout, "field 'mWvInternetLayout'", WebView.class);
    target.mIvNoInternet = Utils.findRequiredViewAsType(source, R.id.internetIV, "field 'mIvNoInternet'", ImageView.class);
    // The retry view has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.retry_home, "method 'onTryAgainClicked'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTryAgainClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MultipleFreeSamplePickerActivity target = this.target;
    // Everything is cleared on the local copy after the target field is nulled, so a repeat call
    // fails fast instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvToolbarTitle = null;
    target.mRlViewContainer = null;
    target.mRvMultipleFreeSamples = null;
    target.mTvDone = null;
    target.mNoInternetLayout = null;
    target.mWvInternetLayout = null;
    target.mIvNoInternet = null;

    doneView.setOnClickListener(null);
    doneView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
