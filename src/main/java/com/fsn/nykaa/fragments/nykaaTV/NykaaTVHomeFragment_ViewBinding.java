/*
 * Looks up the home fragment's list, progress, error and empty-state views in an inflated tree and
 * stores them in the fragment's fields, then sends clicks on retry_home to onRetry. unbind nulls
 * those fields and removes the listener. It may run once only: after the first call the target is
 * null, so a second call throws.
 */
package com.fsn.nykaa.fragments.nykaaTV;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.nykaaTV.NKExoPlayerVideoRecyclerView;

public class NykaaTVHomeFragment_ViewBinding implements Unbinder {
  private NykaaTVHomeFragment target;

  /**
   * Kept so that unbind can take back the click listener.
   */
  private View retryHomeView;

  @UiThread
  public NykaaTVHomeFragment_ViewBinding(final NykaaTVHomeFragment target, View source) {
    this.target = target;

    // The typed lookup throws if rv_home is missing or is not an NKExoPlayerVideoRecyclerView. The
    // quoted text names the field in the error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'mRecyclerView'", NKExoPlayerVideoRecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mInternetLayout = Utils.findRequiredView(source, R.id.internetLayout, "field 'mInternetLayout'");
    target.mErrorLabel = Utils.findRequiredView(source, R.id.error_label, "field 'mErrorLabel'");
    target.mInternetIV = Utils.findRequiredView(source, R.id.internetIV, "field 'mInternetIV'");
    target.mNoVideosFound = Utils.findRequiredViewAsType(source, R.id.tv_no_videos_found, "field 'mNoVideosFound'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.retry_home, "method 'onRetry'");
    retryHomeView = view;
    // Clicks go to onRetry through a debouncing listener, so rapid repeat taps are held back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetry();
      }
    });
  }

  @Override
  public void unbind() {
    NykaaTVHomeFragment target = this.target;
    // Clearing target first makes any second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mInternetLayout = null;
    target.mErrorLabel = null;
    target.mInternetIV = null;
    target.mNoVideosFound = null;

    // Detaching the listener stops the retry view from calling into the fragment after unbind.
    retryHomeView.setOnClickListener(null);
    retryHomeView = null;
  }
}
