/*
 * Shows one carousel video as a thumbnail with title, duration and live marker, and reports taps
 * to a VideoSelectionListener. bind tags the video as a carousel source and has NykaaTVVideoBinder
 * fill the views through the VideoPlayerView getters; the getters return null for fields this
 * layout lacks. While attached, the view listens on the default EventBus for updated NykaaTVVideo
 * objects and rebinds when one carries the bound video's id. The playback getters return constants
 * rather than state.
 */
package com.fsn.nykaa.widget.nykaaTV;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.adapter.nykaaTV.NykaaTVVideoBinder;
import com.fsn.nykaa.listeners.VideoPlayerView;
import com.fsn.nykaa.listeners.VideoSelectionListener;
import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVVideo;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NykaaTVCarouselItemView extends FrameLayout implements VideoPlayerView {

  @BindView(R.id.image_view)
  AppCompatImageView mImageView;
  @BindView(R.id.tv_video_title)
  TextView mTitle;
  @BindView(R.id.tv_video_duration)
  TextView mDuration;
  @BindView(R.id.live_indicator)
  TextView mLiveIndicator;
  /**
   * The video currently shown; a matching EventBus update replaces it.
   */
  private NykaaTVVideo video;
  private VideoSelectionListener listener;

  public NykaaTVCarouselItemView(Context context) {
    super(context);
    initViews();
  }

  private void initViews() {
    View layout = inflate(getContext(), R.layout.nykaa_tv_carousel_item_view, this);
    // Binding must come first, because the styling calls below read the bound fields.
    ButterKnife.bind(this, layout);
    applyTextStyle(mTitle, TypographyResolver.TextStyle2.SubtitleMedium);
    applyTextStyle(mDuration, TypographyResolver.TextStyle2.SubtitleMedium);
    applyTextStyle(mLiveIndicator, TypographyResolver.TextStyle2.SubtitleMedium);
  }

  // Applies the typography while keeping the view's own text colors.
  private void applyTextStyle(TextView textView, TypographyResolver.TextStyle2 textStyle2) {
    // A missing view is skipped, so styling does nothing for it.
    if (textView == null) {
      return;
    }
    ColorStateList colors = textView.getTextColors();
    TextStyler.Companion.applyTextStyle(textView, getContext(), textStyle2);
    textView.setTextColor(colors);
  }

  @Override
  public boolean isPlaying() {
    // Fixed at false, just as isFullscreen is false and getQuality is MEDIUM; none of these track
    // any state.
    return false;
  }

  public void bind(NykaaTVVideo video, VideoSelectionListener listener) {
    this.video = video;
    // This sets the tag on the caller's own object, since only the reference is stored, so that
    // instance is marked CAROUSEL too.
    this.video.setVideoSource(NykaaTVVideo.VideoSource.CAROUSEL);
    this.listener = listener;
    // A new binder is built on each bind, so nothing carries over from an earlier video.
    new NykaaTVVideoBinder(getContext(), this.video).bind(this);
  }

  @Override
  public TextView getCategoryView() {
    // Returns null because this layout has no category, description, likes or views field.
    return null;
  }

  @Override
  public TextView getDescriptionView() {
    return null;
  }

  @Override
  public TextView getDurationView() {
    return mDuration;
  }

  @Override
  public AppCompatImageView getImageView() {
    return mImageView;
  }

  @Override
  public TextView getLikesView() {
    return null;
  }

  @Override
  public View getLiveIndicator() {
    return mLiveIndicator;
  }

  @Override
  public TextView getTitleView() {
    return mTitle;
  }

  @Override
  public TextView getViewsView() {
    return null;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The isRegistered guard keeps a reattached view from registering twice, which the default
    // EventBus rejects with an exception.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Unregistering on detach stops updates from reaching a view that is off screen.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Subscribe
  public void onVideoDataChanges(NykaaTVVideo event) {
    // Only an event with the same video id applies. The event object replaces the stored one, so
    // its source tag is whatever the sender set.
    if (event != null && video != null && event.getVideoId().equals(video.getVideoId())) {
      video = event;
      new NykaaTVVideoBinder(getContext(), video).bind(this);
    }
  }

  /**
   * With no ids given, the binding class attaches this to the item container; taps before bind,
   * when no listener is set, are ignored.
   */
  @OnClick
  public void openVideo() {
    if (listener != null) {
      listener.onVideoSelected(video);
    }
  }

  @Override
  public boolean isFullscreen() {
    return false;
  }

  @Override
  public VideoPlayerView.ContentQuality getQuality() {
    return VideoPlayerView.ContentQuality.MEDIUM;
  }
}
