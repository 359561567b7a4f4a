/*
 * Connects the four fields of NykaaTVCarouselItemView to views in its layout and sends taps on the
 * item container to openVideo. The container is kept so that unbind can remove its click listener
 * after nulling the fields. unbind throws on a second call because the target is already cleared.
 */
package com.fsn.nykaa.widget.nykaaTV;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class NykaaTVCarouselItemView_ViewBinding implements Unbinder {
  private NykaaTVCarouselItemView target;

  /**
   * Held only so that unbind can remove the click listener.
   */
  private View containerView;

  @UiThread
  public NykaaTVCarouselItemView_ViewBinding(final NykaaTVCarouselItemView target, View source) {
    this.target = target;

    View view;
    target.mImageView = ((AppCompatImageView) Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", AppCompatImageView.class));
    target.mTitle = ((TextView) Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'mTitle'", TextView.class));
    target.mDuration = ((TextView) Utils.findRequiredViewAsType(source, R.id.tv_video_duration, "field 'mDuration'", TextView.class));
    target.mLiveIndicator = ((TextView) Utils.findRequiredViewAsType(source, R.id.live_indicator, "field 'mLiveIndicator'", TextView.class));
    // The container is not a field of the target, so it is looked up untyped, just to receive the
    // click.
    view = Utils.findRequiredView(source, R.id.carousel_item_container, "method 'openVideo'");
    containerView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls openVideo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openVideo();
      }
    });
  }

  @Override
  public void unbind() {
    NykaaTVCarouselItemView target = this.target;
    // Clearing target at once makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTitle = null;
    target.mDuration = null;
    target.mLiveIndicator = null;

    // Removing the listener drops the anonymous class and its reference to the target.
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
