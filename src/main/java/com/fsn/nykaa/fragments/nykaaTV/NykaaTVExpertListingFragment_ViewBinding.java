/*
 * Looks up the expert listing fragment's views in an inflated view tree, stores them in the
 * fragment's fields, and sends clicks on the retry view to the fragment's onRetry. unbind undoes
 * this by nulling every field and removing the click listener. The constructor must run before the
 * fragment reads those fields. unbind works once only: a second call finds the target already
 * cleared and throws.
 */
package com.fsn.nykaa.fragments.nykaaTV;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.nykaaTV.NykaaTVFilterBar;

public class NykaaTVExpertListingFragment_ViewBinding implements Unbinder {
  private NykaaTVExpertListingFragment target;

  /**
   * Kept so that unbind can remove the click listener that the constructor installs.
   */
  private View retryHomeView;

  @UiThread
  public NykaaTVExpertListingFragment_ViewBinding(final NykaaTVExpertListingFragment target,
      View source) {
    this.target = target;

    // Each required lookup throws if source lacks the id, and the typed variant also throws if the
    // view has another class. The quoted text names the field in that error.
    target.mRVExperts = Utils.findRequiredViewAsType(source, R.id.rv_experts, "field 'mRVExperts'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mInternetLayout = Utils.findRequiredView(source, R.id.internetLayout, "field 'mInternetLayout'");
    target.mErrorLabel = Utils.findRequiredView(source, R.id.error_label, "field 'mErrorLabel'");
    target.mInternetIV = Utils.findRequiredView(source, R.id.internetIV, "field 'mInternetIV'");
    target.mFilterBar = Utils.findRequiredViewAsType(source, R.id.filter_view, "field 'mFilterBar'", NykaaTVFilterBar.class);
    target.mExpertsView = Utils.findRequiredView(source, R.id.ll_experts, "field 'mExpertsView'");
    target.mNoDataView = Utils.findRequiredView(source, R.id.no_data_view, "field 'mNoDataView'");
    View view = Utils.findRequiredView(source, R.id.retry_home, "method 'onRetry'");
    retryHomeView = view;
    // The debouncing listener forwards a click to the fragment's onRetry and holds back rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetry();
      }
    });
  }

  @Override
  public void unbind() {
    NykaaTVExpertListingFragment target = this.target;
    // target is nulled before the fields are cleared, so any later unbind fails fast instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRVExperts = null;
    target.mProgressBar = null;
    target.mInternetLayout = null;
    target.mErrorLabel = null;
    target.mInternetIV = null;
    target.mFilterBar = null;
    target.mExpertsView = null;
    target.mNoDataView = null;

    // Removing the listener stops the retained view from calling into the fragment after unbind.
    retryHomeView.setOnClickListener(null);
    retryHomeView = null;
  }
}
