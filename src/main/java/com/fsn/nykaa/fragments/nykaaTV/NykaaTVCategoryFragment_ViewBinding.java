/*
 * Connects the category fragment to its layout. The constructor assigns all eight annotated fields
 * by id, failing on a missing view or a wrong type, and routes taps on the retry button to
 * onRetry. unbind undoes this and may run only once.
 */
package com.fsn.nykaa.fragments.nykaaTV;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.nykaaTV.NykaaTVFilterBar;

public class NykaaTVCategoryFragment_ViewBinding implements Unbinder {
  private NykaaTVCategoryFragment target;

  private View retryView;

  @UiThread
  public NykaaTVCategoryFragment_ViewBinding(final NykaaTVCategoryFragment target, View source) {
    this.target = target;

    // Typed lookups cast the found view to the field's class; mInternetLayout, mErrorLabel and
    // mInternetIV are plain View fields, so they use the untyped lookup.
    target.mFilterBar = Utils.findRequiredViewAsType(source, R.id.filter_view, "field 'mFilterBar'", NykaaTVFilterBar.class);
    target.mRVCategoryVideos = Utils.findRequiredViewAsType(source, R.id.rv_category_videos, "field 'mRVCategoryVideos'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mInternetLayout = Utils.findRequiredView(source, R.id.internetLayout, "field 'mInternetLayout'");
    target.mErrorLabel = Utils.findRequiredView(source, R.id.error_label, "field 'mErrorLabel'");
    target.mInternetIV = Utils.findRequiredView(source, R.id.internetIV, "field 'mInternetIV'");
    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'mParentLayout'", FrameLayout.class);
    target.mNoVideosFound = Utils.findRequiredViewAsType(source, R.id.tv_no_videos_found, "field 'mNoVideosFound'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.retry_home, "method 'onRetry'");
    retryView = view;
    // DebouncingOnClickListener ignores a repeat tap until the main thread has handled the
    // previous one, which helps keep a quick double tap on retry from starting two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetry();
      }
    });
  }

  /**
   * Nulls all eight fields and removes the retry listener so the views can be released; calling it
   * again throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    NykaaTVCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterBar = null;
    target.mRVCategoryVideos = null;
    target.mProgressBar = null;
    target.mInternetLayout = null;
    target.mErrorLabel = null;
    target.mInternetIV = null;
    target.mParentLayout = null;
    target.mNoVideosFound = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
