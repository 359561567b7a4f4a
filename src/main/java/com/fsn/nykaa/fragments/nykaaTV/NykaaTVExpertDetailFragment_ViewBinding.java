/*
 * Connects the expert detail fragment's annotated fields to views in its inflated layout and wires
 * the retry button to onRetry. The constructor looks up each id with findRequiredView or
 * findRequiredViewAsType, which throw with the field name in the message when a view is missing or
 * of another type. unbind reverses this by nulling every field and detaching the click listener.
 */
package com.fsn.nykaa.fragments.nykaaTV;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.ExpandableTextView;
import com.fsn.nykaa.widget.nykaaTV.NykaaTVCategorisedVideoView;

public class NykaaTVExpertDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private NykaaTVExpertDetailFragment target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View retryView;

  @UiThread
  public NykaaTVExpertDetailFragment_ViewBinding(final NykaaTVExpertDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.mIVExpert = Utils.findRequiredViewAsType(source, R.id.iv_expert, "field 'mIVExpert'", AppCompatImageView.class);
    target.mExpertTitle = Utils.findRequiredViewAsType(source, R.id.tv_expert_title, "field 'mExpertTitle'", TextView.class);
    target.mExpertProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'mExpertProfession'", TextView.class);
    target.mExpertDetail = Utils.findRequiredViewAsType(source, R.id.tv_expert_detail, "field 'mExpertDetail'", ExpandableTextView.class);
    target.mAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'mAbout'", TextView.class);
    target.mScrollContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'mScrollContainer'", ScrollView.class);
    target.mFeaturedInView = Utils.findRequiredViewAsType(source, R.id.featured_in_container, "field 'mFeaturedInView'", NykaaTVCategorisedVideoView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mInternetLayout = Utils.findRequiredView(source, R.id.internetLayout, "field 'mInternetLayout'");
    target.mErrorLabel = Utils.findRequiredView(source, R.id.error_label, "field 'mErrorLabel'");
    target.mInternetIV = Utils.findRequiredView(source, R.id.internetIV, "field 'mInternetIV'");
    target.mDescContainer = Utils.findRequiredViewAsType(source, R.id.desc_container, "field 'mDescContainer'", CardView.class);
    // The retry_home view is not stored on the fragment; only its listener calls back into the
    // target.
    view = Utils.findRequiredView(source, R.id.retry_home, "method 'onRetry'");
    retryView = view;
    // DebouncingOnClickListener filters repeated clicks that arrive in quick succession, so rapid
    // taps do not start several reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetry();
      }
    });
  }

  @Override
  public void unbind() {
    NykaaTVExpertDetailFragment target = this.target;
    // A second unbind call throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVExpert = null;
    target.mExpertTitle = null;
    target.mExpertProfession = null;
    target.mExpertDetail = null;
    target.mAbout = null;
    target.mScrollContainer = null;
    target.mFeaturedInView = null;
    target.mProgressBar = null;
    target.mInternetLayout = null;
    target.mErrorLabel = null;
    target.mInternetIV = null;
    target.mDescContainer = null;

    // Clearing the listener drops its reference to the fragment.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
