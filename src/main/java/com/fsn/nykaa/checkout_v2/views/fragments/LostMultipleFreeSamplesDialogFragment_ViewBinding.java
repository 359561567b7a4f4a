/*
 * Binds three text views of the dialog by id and wires two click handlers: tvDecline to
 * onDeclineFreebiesClicked and tvRestoreBag to onRestoreBagClicked. Each handler is a ButterKnife
 * DebouncingOnClickListener, which ignores rapid repeat clicks. The clicked views are kept in
 * fields so that unbind can detach their listeners. unbind nulls the text view fields and removes
 * both listeners.
 */
package com.fsn.nykaa.checkout_v2.views.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fsn.nykaa.superstore.R;

public class LostMultipleFreeSamplesDialogFragment_ViewBinding implements Unbinder
{
  private LostMultipleFreeSamplesDialogFragment target;

  /**
   * tvDecline is both a bound field and a click target, so it is found once, cast for the field,
   * and kept here for unbind.
   */
  private View declineView;

  private View restoreBagView;

  @UiThread public LostMultipleFreeSamplesDialogFragment_ViewBinding(final LostMultipleFreeSamplesDialogFragment target, View source) {
    this.target = target;

    target.mTvMessage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'mTvMessage'", TextView.class);
    target.mTvRemovedItems = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvRemovedItems, "field 'mTvRemovedItems'", TextView.class);
    View view = butterknife.internal.Utils.findRequiredView(source, R.id.tvDecline, "field 'mTvDecline' and method 'onDeclineFreebiesClicked'");
    target.mTvDecline = butterknife.internal.Utils.castView(view, R.id.tvDecline, "field 'mTvDecline'", TextView.class);
    declineView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDeclineFreebiesClicked();
      }
    });
    // tvRestoreBag has no field in the fragment, only a click handler, so it is looked up without
    // a cast.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvRestoreBag, "method 'onRestoreBagClicked'");
    restoreBagView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRestoreBagClicked();
      }
    });
  }

  @Override public void unbind() {
    LostMultipleFreeSamplesDialogFragment target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMessage = null;
    target.mTvRemovedItems = null;
    target.mTvDecline = null;

    declineView.setOnClickListener(null);
    declineView = null;
    restoreBagView.setOnClickListener(null);
    restoreBagView = null;
  }
}
