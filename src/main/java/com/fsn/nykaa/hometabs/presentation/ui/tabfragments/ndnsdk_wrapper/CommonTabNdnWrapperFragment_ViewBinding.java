package com.fsn.nykaa.hometabs.presentation.ui.tabfragments.ndnsdk_wrapper;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.b;

import com.fsn.nykaa.superstore.R;

/**
 * Wires the retry and close clicks to the fragment. a() must be called exactly once to release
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
    view = butterknife.internal.c.d(source, R.id.retry_home, "method 'onRetryClick'");
    retryButton = view;
    // The listener captures target, so the view keeps the fragment reachable until a() clears it.
    view.setOnClickListener(new b() {
      @Override
      public void b(View clicked) {
        target.onRetryClick();
      }
    });
    view = butterknife.internal.c.d(source, R.id.buttonClose, "method 'onCloseClick'");
    closeButton = view;
    view.setOnClickListener(new b() {
      @Override
      public void b(View clicked) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void a() {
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
