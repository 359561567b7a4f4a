/*
 * Binds the fragment's seven annotated views. The constructor looks up each id in the inflated
 * root and assigns it to the matching field, and it fails if a view is missing or has the wrong
 * type. unbind nulls the same fields and can run only once.
 */
package com.fsn.nykaa.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class V2MyAccountFragment_ViewBinding implements Unbinder {
  private V2MyAccountFragment target;

  @UiThread
  public V2MyAccountFragment_ViewBinding(V2MyAccountFragment target, View source) {
    this.target = target;

    target.mRlMyAccountsContainer = Utils.findRequiredViewAsType(source, R.id.rlMyAccountsContainer, "field 'mRlMyAccountsContainer'", RelativeLayout.class);
    target.mRvMyAccounts = Utils.findRequiredViewAsType(source, R.id.rvMyAccounts, "field 'mRvMyAccounts'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, com.razorpay.R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.rlVerifyMobile = Utils.findRequiredViewAsType(source, R.id.rl_verify_mobile, "field 'rlVerifyMobile'", RelativeLayout.class);
    target.tvVerifyMobileNow = Utils.findRequiredViewAsType(source, R.id.tv_verify_now, "field 'tvVerifyMobileNow'", TextView.class);
    target.tvInfoTextStrip = Utils.findRequiredViewAsType(source, R.id.tv_info_text, "field 'tvInfoTextStrip'", TextView.class);
    target.llLogout = Utils.findRequiredViewAsType(source, R.id.cvLogout, "field 'llLogout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    V2MyAccountFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlMyAccountsContainer = null;
    target.mRvMyAccounts = null;
    target.mProgressBar = null;
    target.rlVerifyMobile = null;
    target.tvVerifyMobileNow = null;
    target.tvInfoTextStrip = null;
    target.llLogout = null;
  }
}
