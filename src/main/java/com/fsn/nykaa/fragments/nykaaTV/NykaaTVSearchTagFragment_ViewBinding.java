/*
 * Binds the views of NykaaTVSearchTagFragment for ButterKnife. The constructor finds each required
 * view in the inflated layout, assigns it to the fragment's fields, and wires the retry and back
 * buttons to onRetry and onBackPressed through debouncing click listeners. unbind reverses this by
 * nulling the fields and detaching both listeners, and it can run only once per binding.
 */
package com.fsn.nykaa.fragments.nykaaTV;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class NykaaTVSearchTagFragment_ViewBinding implements Unbinder {
  private NykaaTVSearchTagFragment target;

  /**
   * Saved so that unbind can detach the click listeners set in the constructor.
   */
  private View retryView;
  private View backView;

  @UiThread
  public NykaaTVSearchTagFragment_ViewBinding(final NykaaTVSearchTagFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // each listed view must exist.
    target.mNoResultFound = Utils.findRequiredView(source, R.id.tv_no_videos_found, "field 'mNoResultFound'");
    target.mTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mTitle'", TextView.class);
    target.mProgressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mRVResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'mRVResult'", RecyclerView.class);
    target.mInternetLayout = Utils.findRequiredView(source, R.id.internetLayout, "field 'mInternetLayout'");
    target.mErrorLabel = Utils.findRequiredView(source, R.id.error_label, "field 'mErrorLabel'");
    target.mInternetIV = Utils.findRequiredView(source, R.id.internetIV, "field 'mInternetIV'");
    view = Utils.findRequiredView(source, R.id.retry_home, "method 'onRetry'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBackPressed'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NykaaTVSearchTagFragment target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoResultFound = null;
    target.mTitle = null;
    target.mProgressBar = null;
    target.mRVResult = null;
    target.mInternetLayout = null;
    target.mErrorLabel = null;
    target.mInternetIV = null;

    // The anonymous listeners capture target, so they are removed from the saved views after the
    // fields are nulled.
    retryView.setOnClickListener(null);
    retryView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
