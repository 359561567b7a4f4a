/*
 * Wires the six fields of NykaaTVCategorisedVideoItemView to views in its layout and sends taps on
 * both the title and the thumbnail container to openVideo. The title is both a field and a click
 * target, so it is found once and then cast. The binding keeps both click targets so that unbind
 * can remove their listeners after nulling the fields. A second unbind throws because the target
 * is already cleared.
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

public class NykaaTVCategorisedVideoItemView_ViewBinding implements Unbinder {
  private NykaaTVCategorisedVideoItemView target;

  /**
   * These two are held only so that unbind can remove the click listeners.
   */
  private View titleView;
  private View thumbView;

  @UiThread
  public NykaaTVCategorisedVideoItemView_ViewBinding(final NykaaTVCategorisedVideoItemView target, View source) {
    this.target = target;

    View view;
    target.mImageView = ((AppCompatImageView) Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", AppCompatImageView.class));
    // The view is looked up untyped first, because it is needed as a View for the listener;
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_video_title, "field 'mTitle' and method 'openVideo'");
    target.mTitle = ((TextView) Utils.castView(view, R.id.tv_video_title, "field 'mTitle'", TextView.class));
    titleView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap opens the video once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openVideo();
      }
    });
    target.mDuration = ((TextView) Utils.findRequiredViewAsType(source, R.id.tv_video_duration, "field 'mDuration'", TextView.class));
    target.mTotalView = ((TextView) Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'mTotalView'", TextView.class));
    target.mLikes = ((TextView) Utils.findRequiredViewAsType(source, R.id.tv_likes, "field 'mLikes'", TextView.class));
    target.mLiveIndicator = ((TextView) Utils.findRequiredViewAsType(source, R.id.live_indicator, "field 'mLiveIndicator'", TextView.class));
    // The thumbnail container is not a field of the target; it is found only so that it can
    // receive clicks.
    view = Utils.findRequiredView(source, R.id.thumb_container, "method 'openVideo'");
    thumbView = view;
    // Each click target gets its own listener, and both call the same openVideo.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openVideo();
      }
    });
  }

  @Override
  public void unbind() {
    NykaaTVCategorisedVideoItemView target = this.target;
    // Clearing target at once makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTitle = null;
    target.mDuration = null;
    target.mTotalView = null;
    target.mLikes = null;
    target.mLiveIndicator = null;

    // Removing the listeners drops the anonymous classes and their references to the target.
    titleView.setOnClickListener(null);
    titleView = null;
    thumbView.setOnClickListener(null);
    thumbView = null;
  }
}
