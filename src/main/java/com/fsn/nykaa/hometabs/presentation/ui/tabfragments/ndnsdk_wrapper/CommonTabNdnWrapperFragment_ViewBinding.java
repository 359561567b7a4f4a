package com.fsn.nykaa.hometabs.presentation.ui.tabfragments.ndnsdk_wrapper;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.fsn.nykaa.superstore.R;

/**
 * Wires the retry and close clicks to the fragment. unbind() must be called exactly once to release
 * them.
 */
public class CommonTabNdnWrapperFragment_ViewBinding implements Unbinder {
  private CommonTabNdnWrapperFragment target;

  private View retryButton;

  private View closeButton;

  @UiThread
  public CommonTabNdnWrapperFragment_ViewBinding(
      final CommonTabNdnWrapperFragment target, View source) {
    this.target = target;

    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.retry_home, "method 'onRetryClick'");
    retryButton = view;
    // The listener captures target, so the view keeps the fragment reachable until unbind() clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRetryClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.buttonClose, "method 'onCloseClick'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws, so unbinding is one-shot. Clearing the listeners drops the views' hold
    // on the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    retryButton.setOnClickListener(null);
    retryButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
